// Stand-in for the support library's page view (outside code, not in any served package).
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one page of its adapter at a time, laid out over the pager's whole area. Moves are
 * immediate (no scrolling or animation).
 */
public class ViewPager extends ViewGroup {

	private PagerAdapter adapter;
	private dn listener;
	private int curItem;
	private Object curObject;

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the adapter and shows its page 0. */
	public void setAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
		adapter.a(this);
		curItem = 0;
		curObject = adapter.instantiateItem(this, 0);
		adapter.b(this);
	}

	public void setOnPageChangeListener(dn listener) {
		this.listener = listener;
	}

	/**
	 * Shows page item in place of the current one and tells the listener; does nothing for the
	 * current page or a page out of range. smoothScroll is ignored.
	 */
	public void a(int item, boolean smoothScroll) {
		if (item < 0 || item >= adapter.getCount() || item == curItem) {
			return;
		}
		adapter.a(this);
		adapter.destroyItem(this, curItem, curObject);
		curObject = adapter.instantiateItem(this, item);
		curItem = item;
		adapter.b(this);
		if (listener != null) {
			listener.a(item);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, 0, r - l, b - t);
		}
	}
}
