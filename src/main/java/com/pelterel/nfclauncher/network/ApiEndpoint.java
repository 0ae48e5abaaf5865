package com.pelterel.nfclauncher.network;

/**
 * The server calls the app makes: each with its path and the Korean text shown while it runs.
 */
public enum ApiEndpoint {
	/**
	 * getWeather sends GET_WEATHER to the weather host; request sends whichever endpoint it is
	 * given to the service host.
	 */
	GET_WEATHER("/weather/current/hourly", "날씨를 조회 중입니다."),
	GetPromotion("/promotion/check", "프로모션을 조회 중입니다."),
	uploadExecute("/serial/upload", "시리얼을 전송 중입니다.");

	private final String path;
	private final String description;

	ApiEndpoint(String path, String description) {
		this.path = path;
		this.description = description;
	}

	public String getPath() {
		return path;
	}

	public String getDescription() {
		return description;
	}
}
