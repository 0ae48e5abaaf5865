// Stand-in for the support library's pager page-change listener (outside code, not in any served package).
package android.support.v4.view;

/**
 * Page-change listener of {@link ViewPager}.
 */
public interface dn {

	/** A page became the selected one. */
	void a(int position);

	/** The pages scrolled; position is the first page shown, offset how far the next one is in. */
	void a(int position, float positionOffset, int positionOffsetPixels);

	/** The scroll state changed. */
	void b(int state);
}
