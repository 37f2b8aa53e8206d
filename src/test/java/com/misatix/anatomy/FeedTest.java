/*
 * Drives MainActivity's feed against the server that StandInWall.serve starts on a temporary
 * folder with 40 posts. The tests check the first page, paging on scroll, the end of the wall,
 * load errors, a retry after a failed page and a fragment restored from saved state. Loading runs
 * off the main thread, so each test polls a Callable with StandInWall.waitFor, and every read
 * idles the main looper first so posted list updates have run. stop() ends the server and clears
 * "vk.server" after each test so no address carries over.
 */
package com.misatix.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solmevex.lib.Post;
import com.solmevex.lib.Preferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.VkServer;

/** The group's posts, page by page, from the VK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
	/**
	 * The folder is handed to StandInWall.serve, and the rule deletes it after each test.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private VkServer server;

	@After
	public void stop() {
		// Some tests never assign server, such as the error-dialog test, which stops its server at
		// once.
		if (server != null) {
			server.stop();
		}
		System.clearProperty("vk.server");
	}

	private static ListView feed(MainActivity activity) {
		// Idling runs posted work such as adapter swaps before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.list_parent_main);
	}

	private static Callable<Boolean> rows(final MainActivity activity, final int count) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView list = feed(activity);
				// True once an adapter exists with exactly count rows, e.g. 35 after the first
				// page and 40 after the second.
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		};
	}

	/** Scrolls the feed to its last row. */
	private static void scrollToEnd(MainActivity activity) {
		ListView list = feed(activity);
		// Selecting the last row and laying out again is what the tests rely on to bring the next
		// page.
		list.setSelection(list.getAdapter().getCount() - 1);
		list.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void feedShowsThePostsAndLoadsTheNextPageAtTheEnd() throws Exception {
		// The first page holds 35 posts, newest first, so rows 0 to 34 are posts 40 down to 6, and
		// posts 5 to 1 need a second page.
		server = StandInWall.serve(dir.getRoot(), 40);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.startSolmeVex();
		StandInWall.waitFor(rows(activity, 35));
		// Keeping the screen on is the default when no preference is stored.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		ListView list = feed(activity);
		assertEquals("40", ((Post) list.getAdapter().getItem(0)).getId());
		ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
		// A row shows only the first 300 characters of a longer text, followed by "...".
		assertEquals(StandInWall.text(40).substring(0, 300) + "...", ((TextView) row.findViewById(R.id.text_post_Adapter)).getText().toString());
		// post 40 has two photos: the first above, the other in the row below
		assertEquals(1, ((LinearLayout) row.findViewById(R.id.photos)).getChildCount());

		scrollToEnd(activity);
		StandInWall.waitFor(rows(activity, 40));
		// The second page starts where the first ended: row 34 is post 6 and row 35 is post 5.
		assertEquals("6", ((Post) feed(activity).getAdapter().getItem(34)).getId());
		assertEquals("5", ((Post) feed(activity).getAdapter().getItem(35)).getId());

		// at the wall's end one more page comes back empty, and then nothing more is asked for
		Set<Adapter> adapters = new HashSet<Adapter>();
		// About a second of scrolling at the end may bring one more adapter for the empty page,
		// but no further one, and the count stays at 40.
		for (int i = 0; i < 20; i++) {
			scrollToEnd(activity);
			adapters.add(feed(activity).getAdapter());
			Thread.sleep(50);
		}
		assertTrue(adapters.size() <= 2);
		assertEquals(40, feed(activity).getAdapter().getCount());
	}

	@Test
	public void rowShowsAnExtraPhotoThatHasOneSize() throws Exception {
		// A photo with a single 75-pixel size, attached twice so the post has two photos.
		JSONObject photo = new JSONObject().put("type", "photo").put("photo", new JSONObject().put("sizes",
				new JSONArray().put(new JSONObject().put("width", 75).put("url", "file:/none.png"))));
		ArrayList<Post> posts = new ArrayList<Post>();
		posts.add(Post.parse(new JSONObject().put("id", 1).put("from_id", -1).put("attachments", new JSONArray().put(photo).put(photo))));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup row = (ViewGroup) new PostAdapter(posts, activity).getView(0, null, new ListView(activity));
		// The row's photos layout holds one child, as it does for post 40's two photos.
		assertEquals(1, ((LinearLayout) row.findViewById(R.id.photos)).getChildCount());
	}

	@Test
	public void feedShowsTheErrorDialogWhenLoadingFails() throws Exception {
		// The server is stopped before the feed starts, so the very first load fails.
		StandInWall.serve(dir.getRoot(), 40).stop();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.startSolmeVex();
		StandInWall.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.error_popup_title), shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void aPageThatFailedToLoadIsAskedForAgainOnTheNextScroll() throws Exception {
		server = StandInWall.serve(dir.getRoot(), 40);
		final MainActivity activity = StandInWall.showFeed();
		server.stop();
		// Dialogs shown so far; the next one, at this index, belongs to the page load that fails.
		int shown = ShadowDialog.getShownDialogs().size();
		scrollToEnd(activity);
		StandInWall.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		// the failed page's progress dialog is gone; a layout pass may already have started a retry
		Dialog loading = ShadowDialog.getShownDialogs().get(shown);
		assertTrue(loading instanceof ProgressDialog);
		assertFalse(loading.isShowing());

		// A new server on the same folder serves the same 40 posts again; the poll scrolls each
		// time because the retry is asked for on a scroll.
		server = StandInWall.serve(dir.getRoot(), 40);
		StandInWall.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				scrollToEnd(activity);
				return rows(activity, 40).call();
			}
		});
		assertEquals("5", ((Post) feed(activity).getAdapter().getItem(35)).getId());
	}

	@Test
	public void restoredFeedKeepsItsPostsAndGoesOnPaging() throws Exception {
		server = StandInWall.serve(dir.getRoot(), 40);
		// A first activity gives the default preferences a context, and keep-screen-on is switched
		// off before the measured activity starts.
		PreferenceManager.getDefaultSharedPreferences(Robolectric.setupActivity(MainActivity.class)).edit()
				.putBoolean(Preferences.TURN_ON_SCREEN_KEY, false).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.startSolmeVex();
		StandInWall.waitFor(rows(activity, 35));
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_to_change);
		// The state is saved while the server still runs and the server is stopped afterwards, so
		// the restored fragment's 35 rows come from that state; no error dialog means it made no
		// failing request.
		Fragment.SavedState state = activity.getSupportFragmentManager().saveFragmentInstanceState(shown);
		server.stop();
		FragmentParentMain restored = new FragmentParentMain();
		restored.setInitialSavedState(state);
		activity.showView(restored);
		StandInWall.waitFor(rows(activity, 35));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		server = StandInWall.serve(dir.getRoot(), 40);
		// Paging goes on from the restored 35 rows to 40, ending with post 1.
		scrollToEnd(activity);
		StandInWall.waitFor(rows(activity, 40));
		assertEquals("1", ((Post) feed(activity).getAdapter().getItem(39)).getId());
	}
}
