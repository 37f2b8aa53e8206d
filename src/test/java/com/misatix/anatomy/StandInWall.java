package com.misatix.anatomy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import standin.VkServer;

/**
 * Writes a wall of posts for the VK stand-in, serves it, points the app at it, and waits for what
 * the app does off the main thread.
 */
public final class StandInWall {
	/** PNGs of 1, 2 and 3 pixels a side: a photo's small, middle and large size. */
	public static final String[] SIZES = { "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mP4z8AAAAMBAQD3A0FDAAAAAElFTkSuQmCC",
			"iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAD0lEQVR42mNg+M8AQhAKABvyA/3ULwSAAAAAAElFTkSuQmCC",
			"iVBORw0KGgoAAAANSUhEUgAAAAMAAAADCAIAAADZSiLoAAAAD0lEQVR42mNgYPgPQ5gsAH2gCPimIH9kAAAAAElFTkSuQmCC" };

	private StandInWall() {
	}

	/** Text of post id: over 300 characters. */
	public static String text(int id) {
		StringBuilder text = new StringBuilder("Пост " + id + ".");
		while (text.length() < 400) {
			text.append(" Строение тела человека.");
		}
		return text.toString();
	}

	/** The file of a photo's size: p(id)_(n)_(size).png. */
	public static File photo(File dir, int id, int n, int size) {
		return new File(dir, "p" + id + "_" + n + "_" + size + ".png");
	}

	/**
	 * Serves posts count to 1 of the group's wall, newest first: post 38 without photos, post id
	 * with 1 + id % 3 photos whose sizes are listed largest first, the first of them captioned.
	 */
	public static VkServer serve(File dir, int count) throws Exception {
		JSONArray wall = new JSONArray();
		for (int id = count; id >= 1; id--) {
			JSONArray attachments = new JSONArray();
			for (int n = 0; id != 38 && n < 1 + id % 3; n++) {
				JSONArray sizes = new JSONArray();
				for (int size = 2; size >= 0; size--) {
					FileOutputStream out = new FileOutputStream(photo(dir, id, n, size));
					out.write(Base64.decode(SIZES[size], Base64.DEFAULT));
					out.close();
					sizes.put(new JSONObject().put("type", "smx".charAt(size) + "").put("width", 75 << size)
							.put("url", photo(dir, id, n, size).toURI().toString()));
				}
				JSONObject photo = new JSONObject().put("id", id * 10 + n).put("text", n == 0 ? "Рисунок " + id : "").put("sizes", sizes);
				attachments.put(new JSONObject().put("type", "photo").put("photo", photo));
			}
			wall.put(new JSONObject().put("id", id).put("owner_id", -1).put("from_id", -1).put("text", text(id)).put("attachments", attachments));
		}
		File file = new File(dir, "wall.json");
		FileOutputStream out = new FileOutputStream(file);
		out.write(wall.toString().getBytes("UTF-8"));
		out.close();
		VkServer server = new VkServer(file, 0);
		System.setProperty("vk.server", server.url());
		return server;
	}

	/** Launches MainActivity and opens the posts feed; gives the activity once posts are listed. */
	public static MainActivity showFeed() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.startSolmeVex();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView list = (ListView) activity.findViewById(R.id.list_parent_main);
				return list != null && list.getAdapter() != null;
			}
		});
		return activity;
	}

	/** Runs the main looper until done holds, for ten seconds at most. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out", done.call());
	}
}
