// Stand-in for the support library's pager adapter (outside code, not in any served package).
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;

/**
 * Supplies the pages of a {@link ViewPager}. Each page is an object returned by instantiateItem;
 * a(container) and b(container) bracket every change of the pages shown.
 */
public abstract class PagerAdapter {

	/** Number of pages. */
	public abstract int getCount();

	/** Whether view is the view of the page object obj. */
	public abstract boolean isViewFromObject(View view, Object obj);

	/** State to keep across a restore, or null. */
	public abstract Parcelable saveState();

	/** Restores state returned by saveState. */
	public abstract void restoreState(Parcelable state, ClassLoader loader);

	/** Start of an update of the pages shown in container. */
	public abstract void a(View container);

	/** Creates page position, adds its view to container and returns its page object. */
	public abstract Object instantiateItem(View container, int position);

	/** Removes page position, whose page object is obj, from container. */
	public abstract void destroyItem(View container, int position, Object obj);

	/** End of an update of the pages shown in container. */
	public abstract void b(View container);
}
