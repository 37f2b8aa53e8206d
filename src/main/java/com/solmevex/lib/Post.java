package com.solmevex.lib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A wall post as VK's API gives it. toString() gives back the JSON it was parsed from.
 */
public class Post {
	private final JSONObject json;
	private String id;
	private String fromId;
	private String text;
	private ArrayList<Photo> photos = new ArrayList<Photo>();

	private Post(JSONObject json) {
		this.json = json;
	}

	public static Post parse(JSONObject json) throws JSONException {
		Post post = new Post(json);
		post.id = json.getString("id");
		post.fromId = json.getString("from_id");
		post.text = json.optString("text");
		JSONArray attachments = json.optJSONArray("attachments");
		for (int i = 0; attachments != null && i < attachments.length(); i++) {
			JSONObject attachment = attachments.getJSONObject(i);
			if ("photo".equals(attachment.getString("type"))) {
				post.photos.add(Photo.parse(attachment.getJSONObject("photo")));
			}
		}
		return post;
	}

	public String getId() {
		return id;
	}

	public String getFromId() {
		return fromId;
	}

	public String getText() {
		return text;
	}

	/**
	 * @return the attached photos, an empty list when there are none
	 */
	public ArrayList<Photo> getPhotos() {
		return photos;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
