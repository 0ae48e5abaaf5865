// Stand-in for the multipart form library's request entity (outside code, not in any served package).
package a.a.a.a.a;

import a.a.a.a.a.a.c;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * multipart/form-data request entity. httpmime's MultipartEntityBuilder writes it; the entity is
 * built on first use after the last part was added.
 */
public class h implements HttpEntity {

	private final MultipartEntityBuilder builder;
	private HttpEntity entity;

	public h(e mode) {
		builder = MultipartEntityBuilder.create().setMode(mode.mode);
	}

	/** Adds a part named name. */
	public void a(String name, c body) {
		builder.addPart(name, body);
		entity = null;
	}

	private HttpEntity entity() {
		if (entity == null) {
			entity = builder.build();
		}
		return entity;
	}

	@Override
	public boolean isRepeatable() {
		return entity().isRepeatable();
	}

	@Override
	public boolean isChunked() {
		return entity().isChunked();
	}

	@Override
	public long getContentLength() {
		return entity().getContentLength();
	}

	@Override
	public Header getContentType() {
		return entity().getContentType();
	}

	@Override
	public Header getContentEncoding() {
		return entity().getContentEncoding();
	}

	@Override
	public InputStream getContent() throws IOException {
		return entity().getContent();
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		entity().writeTo(out);
	}

	@Override
	public boolean isStreaming() {
		return entity().isStreaming();
	}

	@Override
	@Deprecated
	public void consumeContent() throws IOException {
		entity().consumeContent();
	}
}
