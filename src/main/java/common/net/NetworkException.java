package common.net;

/**
 * Thrown by the API layer when a server reply can't be read (not JSON, or fields missing).
 */
public class NetworkException extends Exception {

	/** Error code for a reply that could not be parsed. */
	public static final String INVALID_RESPONSE = "INVALID_RESPONSE";

	private static final long serialVersionUID = 1L;
	/**
	 * A text code, unlike ApiException's numeric status; RequestResult passes it to onError
	 * unchanged.
	 */
	private final String code;

	public NetworkException(String code, String message) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
