/*
 * Starts a server with 40 posts and shows the feed before each test, then opens a post's preview
 * by tapping its feed row. The tests check the preview's text, photos and captions, downloading a
 * photo into the public Pictures folder, and the e-mail text. They also check favourites, stored
 * as a comma-separated string of fromId_postId keys under "favorites" in the ":Favorites"
 * preferences, and ActivityFavourites listing, opening, empty and failing cases. Rows run newest
 * first, so row r shows post 40 - r.
 */
package com.misatix.anatomy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solmevex.lib.Post;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.VkServer;

/** A post's preview, its download and e-mail, and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private VkServer server;
	/**
	 * The activity showing the feed, set again before each test.
	 */
	private MainActivity activity;

	@Before
	public void showFeed() throws Exception {
		server = StandInWall.serve(dir.getRoot(), 40);
		activity = StandInWall.showFeed();
	}

	@After
	public void stop() {
		// server is always assigned in the @Before method, so it needs no null check here.
		server.stop();
		System.clearProperty("vk.server");
	}

	/** Taps the post in the feed's row and gives its preview. */
	private View preview(int row) {
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.list_parent_main);
		// A null view is enough for the list's item-click listener; the item id is taken from the
		// adapter.
		list.performItemClick(null, row, list.getAdapter().getItemId(row));
		shadowOf(Looper.getMainLooper()).idle();
		// The first child of the fragment container is the view of the fragment now shown.
		return ((ViewGroup) activity.findViewById(R.id.fragment_to_change)).getChildAt(0);
	}

	private static Callable<Boolean> toast(final String start) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				String text = ShadowToast.getTextOfLatestToast();
				// Only the start of the latest toast is compared; null means no toast yet.
				return text != null && text.startsWith(start);
			}
		};
	}

	private String favourites() {
		// Null until a key is first stored; after the last key is removed it is "" instead.
		return activity.getSharedPreferences(activity.getPackageName() + ":Favorites", Context.MODE_PRIVATE).getString("favorites", null);
	}

	@Test
	public void previewShowsTheTextAndEveryPhotoWithItsCaptionAndDownloadsIt() throws Exception {
		View preview = preview(0);
		assertEquals(StandInWall.text(40), ((TextView) preview.findViewById(R.id.text)).getText().toString());
		// post 40 has two photos, the first captioned
		LinearLayout photos = (LinearLayout) preview.findViewById(R.id.photos);
		// Three children: the first photo, its caption and the second, uncaptioned photo.
		assertEquals(3, photos.getChildCount());
		assertEquals("Рисунок 40", ((TextView) photos.getChildAt(1)).getText().toString());
		assertTrue(photos.getChildAt(2) instanceof ImageView);

		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Two downloads of the same photo are saved as do_you_know_1.png and do_you_know_2.png, so
		// the second does not overwrite the first.
		for (int n = 1; n <= 2; n++) {
			ShadowToast.reset();
			photos.getChildAt(0).performClick();
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(activity.getString(R.string.download_btn), offer.getListView().getAdapter().getItem(0).toString());
			shadowOf(offer).clickOnItem(0);
			StandInWall.waitFor(toast("Download complete"));
			assertArrayEquals(Base64.decode(StandInWall.SIZES[2], Base64.DEFAULT), Files.readAllBytes(new File(pictures, "do_you_know_" + n + ".png").toPath()));
		}
	}

	@Test
	public void emailSendsTheTextAndPhotoLinks() throws Exception {
		preview(0).findViewById(R.id.email).performClick();
		// The app starts a chooser, and the mail itself is the chooser's EXTRA_INTENT.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The mail is the post's text, a blank line and then the file URI of each photo, one to a
		// line.
		assertTrue(text.startsWith(StandInWall.text(40) + "\n\n" + StandInWall.photo(dir.getRoot(), 40, 0, 2).toURI() + "\n"
				+ StandInWall.photo(dir.getRoot(), 40, 1, 2).toURI() + "\n"));

		activity.onBackPressed();
		preview(2).findViewById(R.id.email).performClick();
		mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Post 38 is in row 2, and its text is followed straight by the "From application" line,
		// with no links between.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(StandInWall.text(38) + "\n\nFrom application"));
	}

	@Test
	public void favouriteButtonAddsAndRemovesThePostsKey() {
		ImageButton button = (ImageButton) preview(0).findViewById(R.id.add_to_favorites);
		button.performClick();
		// The key joins fromId and id: -1, the group's owner id, and post 40.
		assertEquals("-1_40", favourites());
		assertEquals(R.drawable.favs_icon_selected, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertEquals("", favourites());
		assertEquals(R.drawable.favs_icon_normal, shadowOf(button.getDrawable()).getCreatedFromResId());

		// Post 40 is stored again before post 36 is added from row 4; the newer key goes in front.
		button.performClick();
		activity.onBackPressed();
		preview(4).findViewById(R.id.add_to_favorites).performClick();
		assertEquals("-1_36,-1_40", favourites());
		activity.onBackPressed();
		button = (ImageButton) preview(0).findViewById(R.id.add_to_favorites);
		// A new preview of a stored post shows the selected icon at once.
		assertEquals(R.drawable.favs_icon_selected, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertEquals("-1_36", favourites());

		// a stored key that only begins with this post's key is another post's
		activity.getSharedPreferences(activity.getPackageName() + ":Favorites", Context.MODE_PRIVATE).edit().putString("favorites", "-1_400").commit();
		activity.onBackPressed();
		button = (ImageButton) preview(0).findViewById(R.id.add_to_favorites);
		assertEquals(R.drawable.favs_icon_normal, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertEquals("-1_40,-1_400", favourites());
		button.performClick();
		assertEquals("-1_400", favourites());
	}

	@Test
	public void favouritesListTheStoredPostsAndOpenOne() throws Exception {
		preview(4).findViewById(R.id.add_to_favorites).performClick();
		activity.onBackPressed();
		preview(0).findViewById(R.id.add_to_favorites).performClick();

		// The stored posts load in the background, so the test waits for the adapter.
		final ActivityFavourites favourites = Robolectric.buildActivity(ActivityFavourites.class).setup().get();
		final ListView list = (ListView) favourites.findViewById(R.id.list);
		StandInWall.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(2, list.getAdapter().getCount());
		// The stored string is "-1_40,-1_36", and the list keeps that order.
		assertEquals("40", ((Post) list.getAdapter().getItem(0)).getId());
		assertEquals("36", ((Post) list.getAdapter().getItem(1)).getId());

		// Tapping the second row opens post 36's preview inside the favourites activity.
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		shadowOf(Looper.getMainLooper()).idle();
		View preview = ((ViewGroup) favourites.findViewById(R.id.fragment_to_change)).getChildAt(0);
		assertEquals(StandInWall.text(36), ((TextView) preview.findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void favouritesToastWhenNoneStoredAndErrorWhenLoadingFails() throws Exception {
		Robolectric.buildActivity(ActivityFavourites.class).setup();
		// With nothing stored, a toast is shown and no error dialog appears.
		assertEquals("Нет избранных записей", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		preview(0).findViewById(R.id.add_to_favorites).performClick();
		// A key is stored and then the server stopped, so loading the favourites fails with the
		// error dialog.
		server.stop();
		final ActivityFavourites favourites = Robolectric.buildActivity(ActivityFavourites.class).setup().get();
		StandInWall.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals(favourites.getString(R.string.error_popup_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
