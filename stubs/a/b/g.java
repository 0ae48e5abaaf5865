// Stand-in for the JSON library's exception (outside code, not in any served package).
package a.b;

/**
 * Checked JSON exception.
 */
public class g extends Exception {

	public g(String message) {
		super(message);
	}
}
