package com.solmevex.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A photo attached to a post: its caption and the links of its sizes.
 */
public class Photo {
	private ArrayList<String> photoUrls = new ArrayList<String>();
	private String text;

	/**
	 * Parses VK's photo object; its "sizes" come in no set order, so they are sorted by width.
	 */
	public static Photo parse(JSONObject json) throws JSONException {
		Photo photo = new Photo();
		photo.text = json.optString("text");
		JSONArray array = json.getJSONArray("sizes");
		ArrayList<JSONObject> sizes = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			sizes.add(array.getJSONObject(i));
		}
		Collections.sort(sizes, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return a.optInt("width") - b.optInt("width");
			}
		});
		for (JSONObject size : sizes) {
			photo.photoUrls.add(size.getString("url"));
		}
		return photo;
	}

	/**
	 * @return the links of the photo's sizes, from the smallest to the largest
	 */
	public ArrayList<String> getPhotoUrls() {
		return photoUrls;
	}

	public String getText() {
		return text;
	}
}
