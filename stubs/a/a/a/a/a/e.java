// Stand-in for the multipart form library's multipart mode (outside code, not in any served package).
package a.a.a.a.a;

import org.apache.http.entity.mime.HttpMultipartMode;

/**
 * How part headers are written; maps onto httpmime's HttpMultipartMode.
 */
public enum e {
	BROWSER_COMPATIBLE(HttpMultipartMode.BROWSER_COMPATIBLE);

	final HttpMultipartMode mode;

	e(HttpMultipartMode mode) {
		this.mode = mode;
	}
}
