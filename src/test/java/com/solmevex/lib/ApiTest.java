/*
 * Checks Api and VkSession against a VkServer serving 40 posts, numbered 40 down to 1. Post 38 has
 * no photos, and every other post id has 1 + id % 3 photos, so post 40 has two. Paging is traced
 * on this list: offset 35 with count 35 yields list positions 35 to 39, the ids 5 to 1. Offset 40
 * is clamped to the list's end, so that page is empty.
 */
package com.solmevex.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.misatix.anatomy.StandInWall;
import com.solmevex.lib.social.VkSession;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.VkServer;

/** The rules the feed, the favourites and the sharing rest on. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private VkServer server;
	private final Api api = Api.getINSTANCE();

	@Before
	public void serve() throws Exception {
		server = StandInWall.serve(dir.getRoot(), 40);
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("vk.server");
	}

	private static ArrayList<String> ids(ArrayList<Post> posts) {
		ArrayList<String> ids = new ArrayList<String>();
		for (Post post : posts) {
			ids.add(post.getId());
		}
		return ids;
	}

	@Test
	public void pagesFollowOffsetAndCountAndKeysTheirOrder() throws Exception {
		assertEquals(Arrays.asList("5", "4", "3", "2", "1"), ids(api.getPosts(Api.Groups.RECEPIES, 35, 35)));
		assertEquals(0, api.getPosts(Api.Groups.RECEPIES, 40, 35).size());
		// The unknown key -1_99 is dropped, and the rest keep the order of the keys, not the order
		// of the wall.
		assertEquals(Arrays.asList("2", "40", "7"), ids(api.getWallPostsByIds("-1_2,-1_40,-1_7,-1_99")));
	}

	@Test
	public void postSurvivesItsJsonRoundTrip() throws Exception {
		ArrayList<Post> posts = api.getPosts(Api.Groups.RECEPIES, 0, 3);
		Post post = Post.parse(new JSONObject(posts.get(0).toString()));
		assertEquals("40", post.getId());
		assertEquals("-1", post.getFromId());
		assertEquals(StandInWall.text(40), post.getText());
		// 40 % 3 = 1, so post 40 has 1 + 1 = 2 photos.
		assertEquals(2, post.getPhotos().size());
		assertEquals("Рисунок 40", post.getPhotos().get(0).getText());
		ArrayList<String> smallestFirst = new ArrayList<String>();
		for (int size = 0; size < 3; size++) {
			smallestFirst.add(StandInWall.photo(dir.getRoot(), 40, 1, size).toURI().toString());
		}
		assertEquals(smallestFirst, post.getPhotos().get(1).getPhotoUrls());
		// The third post on the wall is post 38, the one without photos.
		assertEquals(0, Post.parse(new JSONObject(posts.get(2).toString())).getPhotos().size());
	}

	@Test
	public void errorAnswersAndARefusedTokenThrowVKException() throws Exception {
		try {
			// An empty posts parameter misses the wall.getById branch and falls to error 100.
			api.getWallPostsByIds("");
			fail();
		} catch (VKException e) {
			assertTrue(e.getMessage().contains("100"));
		}
		try {
			api.postToWall(api.getPosts(Api.Groups.RECEPIES, 0, 1).get(0), "not-given-out", "1");
			fail();
		} catch (VKException e) {
			assertTrue(e.getMessage().contains("User authorization failed"));
		}
	}

	@Test
	public void sessionReadsTheSignInAnswerAndExpires() {
		VkSession session = VkSession.getINSTANCE(RuntimeEnvironment.getApplication());
		assertFalse(session.isConnected());
		String[] answer = session.getAccessToken("https://oauth.vk.com/blank.html#user_id=7&access_token=abc&expires_in=0");
		// The answer is ordered token, expires_in, user id, the order saveAccessToken takes.
		assertArrayEquals(new String[] { "abc", "0", "7" }, answer);
		session.saveAccessToken(answer[0], answer[1], answer[2]);
		assertTrue(VkSession.getINSTANCE(RuntimeEnvironment.getApplication()).isConnected());
		assertEquals("7", session.getUserId());
		// expires_in 0 leaves the session connected, while -1 disconnects it.
		session.saveAccessToken("abc", "-1", "7");
		assertFalse(session.isConnected());
	}
}
