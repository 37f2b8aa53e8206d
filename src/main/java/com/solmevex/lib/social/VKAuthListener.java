package com.solmevex.lib.social;

/**
 * Told how the VK sign-in of VkDialog ended.
 */
public interface VKAuthListener {

	/**
	 * @param response the address VK redirected to, holding the token, its expiry and the user id
	 */
	void onComplete(String response);

	void onError(String error);
}
