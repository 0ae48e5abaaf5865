// Stand-in for the JSON library's object (outside code, not in any served package).
package a.b;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object, on the platform's org.json; toString gives the JSON text.
 */
public class i extends JSONObject {

	/** Puts value under key (a null value removes key). */
	public void c(String key, Object value) throws g {
		try {
			put(key, value);
		} catch (JSONException e) {
			throw new g(e.getMessage());
		}
	}
}
