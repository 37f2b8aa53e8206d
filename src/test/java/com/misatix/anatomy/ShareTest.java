package com.misatix.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.solmevex.lib.social.VkDialog;
import com.solmevex.lib.social.VkSession;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.VkServer;

/** Sharing a post to the user's VK wall, signing in first. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Exact toast texts the app shows after wall.post succeeds or fails; toast() compares against
	 * them with equals.
	 */
	private static final String POSTED = "Запись успешно добавлена на стену";
	private static final String FAILED = "Ошибка. Не получилось выполнить запрос";
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private VkServer server;
	private MainActivity activity;
	private View vkButton;

	@Before
	public void showPreview() throws Exception {
		// With three posts served newest first, item 0 is post 3, which is why the shared post's
		// text and wall id are checked against 3.
		server = StandInWall.serve(dir.getRoot(), 3);
		activity = StandInWall.showFeed();
		ListView list = (ListView) activity.findViewById(R.id.list_parent_main);
		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		// Lets the item click's posted work run so the preview and its share button exist before
		// the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		vkButton = activity.findViewById(R.id.share_vk);
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("vk.server");
	}

	/**
	 * Checks only the latest toast, so a toast left over from an earlier step would satisfy it at
	 * once; the second post resets toasts first for that reason.
	 */
	private static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/** Taps the VK button and gives the sign-in dialog's page. */
	private WebView signInPage() {
		vkButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof VkDialog && dialog.isShowing());
		return (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The user's wall on the stand-in. */
	private JSONObject wall(String userId) throws Exception {
		InputStream in = new URL(server.url() + "/method/wall.get?owner_id=" + userId).openStream();
		// The \A delimiter makes the whole stream a single token, so next() returns the entire
		// body.
		return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("response");
	}

	@Test
	public void signInThenPostToTheWallAndPostAtOnceNextTime() throws Exception {
		WebView page = signInPage();
		HttpURLConnection signIn = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
		// Redirects are not followed, so the Location header carrying the new token can be given
		// to the WebViewClient as a WebView would.
		signIn.setInstanceFollowRedirects(false);
		assertEquals(302, signIn.getResponseCode());
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, signIn.getHeaderField("Location")));
		StandInWall.waitFor(toast(POSTED));

		VkSession session = VkSession.getINSTANCE(activity);
		assertTrue(session.isConnected());
		// Items come newest first, so index 0 is the post the app just made on the signed-in
		// user's wall.
		JSONObject post = wall(session.getUserId()).getJSONArray("items").getJSONObject(0);
		assertEquals(StandInWall.text(3), post.getString("text"));
		assertEquals("3", post.getJSONArray("attachments").getJSONObject(0).getJSONObject("wall").getString("id"));

		Dialog signInDialog = ShadowDialog.getLatestDialog();
		ShadowToast.reset();
		vkButton.performClick();
		StandInWall.waitFor(toast(POSTED));
		// The second tap must post with the saved session and open no new sign-in dialog.
		assertSame(signInDialog, ShadowDialog.getLatestDialog());
		assertEquals(2, wall(session.getUserId()).getInt("count"));
	}

	@Test
	public void refusedPostAndSignInErrorAreToldToTheUser() throws Exception {
		WebView page = signInPage();
		// Imitates VK's redirect when the user refuses access.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				server.url() + "/blank.html#error=access_denied&error_reason=user_denied&error_description=User%20denied%20your%20request");
		assertEquals("Error: User denied your request", ShadowToast.getTextOfLatestToast());
		assertFalse(VkSession.getINSTANCE(activity).isConnected());

		VkSession.getINSTANCE(activity).saveAccessToken("not-given-out", "0", "1");
		vkButton.performClick();
		StandInWall.waitFor(toast(FAILED));
		assertEquals(0, wall("1").getInt("count"));
	}
}
