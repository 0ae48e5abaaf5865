// Stand-in for the multipart form library's part body (outside code, not in any served package).
package a.a.a.a.a.a;

import org.apache.http.entity.mime.content.ContentBody;

/**
 * Body of one multipart part, an httpmime ContentBody.
 */
public interface c extends ContentBody {

	default String a() { return getMimeType(); }

	default String b() { return getMediaType(); }

	default String c() { return getSubType(); }

	default String d() { return getCharset(); }

	default String e() { return getTransferEncoding(); }

	default long f() { return getContentLength(); }

	default String g() { return getFilename(); }
}
