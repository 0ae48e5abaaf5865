// Stand-in for the multipart form library's file part (outside code, not in any served package).
package a.a.a.a.a.a;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ByteArrayBody;

/**
 * File part: bytes sent with a content type and a file name.
 */
public class b extends ByteArrayBody implements c {

	public b(byte[] data, String mimeType, String fileName) {
		super(data, ContentType.create(mimeType), fileName);
	}
}
