// Stand-in for the JSON library's array (outside code, not in any served package).
package a.b;

import org.json.JSONArray;

/**
 * JSON array, on the platform's org.json; toString gives the JSON text.
 */
public class f extends JSONArray {

	/** Appends value. */
	public void a(Object value) {
		put(value);
	}
}
