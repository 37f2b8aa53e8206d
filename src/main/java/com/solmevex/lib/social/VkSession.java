package com.solmevex.lib.social;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in VK user: token, expiry and user id, kept in the app's preferences.
 */
public class VkSession {
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires";
	private static final String USER_ID = "user_id";

	private final SharedPreferences prefs;

	private VkSession(Context context) {
		prefs = context.getSharedPreferences(context.getPackageName() + ":VkSession", Context.MODE_PRIVATE);
	}

	public static VkSession getINSTANCE(Context context) {
		return new VkSession(context);
	}

	/**
	 * @return whether a token is stored that has not expired
	 */
	public boolean isConnected() {
		long expires = prefs.getLong(EXPIRES, 0);
		return getAccessToken() != null && (expires == 0 || System.currentTimeMillis() < expires);
	}

	public String getAccessToken() {
		return prefs.getString(TOKEN, null);
	}

	public String getUserId() {
		return prefs.getString(USER_ID, null);
	}

	/**
	 * @param expiresIn seconds the token lasts, "0" for a token that does not expire
	 */
	public void saveAccessToken(String accessToken, String expiresIn, String userId) {
		long seconds = Long.parseLong(expiresIn);
		prefs.edit().putString(TOKEN, accessToken).putLong(EXPIRES, seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000)
				.putString(USER_ID, userId).commit();
	}

	/**
	 * @param response the sign-in answer: an address whose fragment holds
	 *            access_token=..&amp;expires_in=..&amp;user_id=..
	 * @return the token, its expiry and the user id, in that order
	 */
	public String[] getAccessToken(String response) {
		String[] values = new String[3];
		for (String param : response.substring(response.indexOf('#') + 1).split("&")) {
			String[] pair = param.split("=", 2);
			if (pair.length == 2) {
				if (TOKEN.equals(pair[0])) {
					values[0] = pair[1];
				} else if ("expires_in".equals(pair[0])) {
					values[1] = pair[1];
				} else if (USER_ID.equals(pair[0])) {
					values[2] = pair[1];
				}
			}
		}
		return values;
	}
}
