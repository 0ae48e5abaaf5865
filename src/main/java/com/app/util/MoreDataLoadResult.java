package com.app.util;

/**
 * What a MoreDataSource hands back from one load: an error code (0 for none) with its message,
 * and the total and loaded item counts.
 */
public class MoreDataLoadResult {

	private final int errorCode;
	private final String errorMessage;
	private final int totalItemCount;
	private final int loadedItemCount;

	/**
	 * Values are stored as given; nothing checks that loadedItemCount stays within totalItemCount,
	 * or that code 0 comes without a message.
	 */
	public MoreDataLoadResult(int errorCode, String errorMessage, int totalItemCount, int loadedItemCount) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.totalItemCount = totalItemCount;
		this.loadedItemCount = loadedItemCount;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getTotalItemCount() {
		return totalItemCount;
	}

	public int getLoadedItemCount() {
		return loadedItemCount;
	}
}
