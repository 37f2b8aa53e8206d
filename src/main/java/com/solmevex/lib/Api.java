package com.solmevex.lib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks VK's API for the group posts and posts to a user's wall. The system property "vk.server"
 * (for example http://127.0.0.1:8765) points the API and the sign-in of VkDialog at another
 * server; without it they address VK.
 */
public class Api {

	public static final String VERSION = "5.131";

	/**
	 * The groups whose walls are read, each with the owner id of its wall.
	 */
	public enum Groups {
		RECEPIES(-1);

		private final int ownerId;

		Groups(int ownerId) {
			this.ownerId = ownerId;
		}
	}

	private static Api INSTANCE;

	public static synchronized Api getINSTANCE() {
		if (INSTANCE == null) {
			INSTANCE = new Api();
		}
		return INSTANCE;
	}

	/**
	 * @return the server set by "vk.server", else the given VK address
	 */
	public static String server(String vkAddress) {
		return System.getProperty("vk.server", vkAddress);
	}

	/**
	 * wall.get: count posts of the group's wall, from offset on, newest first.
	 */
	public ArrayList<Post> getPosts(Groups group, Integer offset, int count) throws JSONException, IOException, VKException {
		JSONObject response = (JSONObject) call("wall.get", "owner_id=" + group.ownerId + "&offset=" + offset + "&count=" + count);
		return parsePosts(response.getJSONArray("items"));
	}

	/**
	 * wall.getById: the posts of the comma-separated fromId_postId keys, in their order.
	 */
	public ArrayList<Post> getWallPostsByIds(String posts) throws JSONException, IOException, VKException {
		return parsePosts((JSONArray) call("wall.getById", "posts=" + encode(posts)));
	}

	/**
	 * wall.post: the post's text on the user's wall, with the post itself attached.
	 */
	public void postToWall(Post post, String accessToken, String userId) throws JSONException, IOException, VKException {
		call("wall.post", "owner_id=" + encode(userId) + "&message=" + encode(post.getText()) + "&attachments=wall" + post.getFromId() + "_"
				+ post.getId() + "&access_token=" + encode(accessToken));
	}

	private ArrayList<Post> parsePosts(JSONArray items) throws JSONException {
		ArrayList<Post> posts = new ArrayList<Post>();
		for (int i = 0; i < items.length(); i++) {
			posts.add(Post.parse(items.getJSONObject(i)));
		}
		return posts;
	}

	private static String encode(String value) throws IOException {
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}

	/**
	 * Posts the parameters to the method and gives its "response", or throws the answer's error.
	 */
	private Object call(String method, String params) throws IOException, JSONException, VKException {
		HttpURLConnection connection = (HttpURLConnection) new URL(server("https://api.vk.com") + "/method/" + method).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		out.write((params + "&v=" + VERSION).getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			body.write(buffer, 0, len);
		}
		in.close();
		JSONObject answer = new JSONObject(body.toString("UTF-8"));
		if (answer.has("error")) {
			JSONObject error = answer.getJSONObject("error");
			throw new VKException(error.getInt("error_code"), error.getString("error_msg"));
		}
		return answer.get("response");
	}
}
