package com.solmevex.lib;

/**
 * The error of a VK API answer: {"error":{"error_code":..,"error_msg":..}}.
 */
public class VKException extends Exception {

	private static final long serialVersionUID = 1L;

	public VKException(int code, String message) {
		super("VK error " + code + ": " + message);
	}
}
