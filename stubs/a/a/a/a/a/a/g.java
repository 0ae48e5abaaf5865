// Stand-in for the multipart form library's text part (outside code, not in any served package).
package a.a.a.a.a.a;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;

import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Text part, sent as text/plain.
 */
public class g extends StringBody implements c {

	/** Text in US-ASCII. */
	public g(String text) {
		super(text, ContentType.create("text/plain", Consts.ASCII));
	}

	public g(String text, Charset charset) throws UnsupportedEncodingException {
		super(text, ContentType.create("text/plain", charset));
	}

	/** Reader of the text. */
	public Reader h() {
		return getReader();
	}
}
