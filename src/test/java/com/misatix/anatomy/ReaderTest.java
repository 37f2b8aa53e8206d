/*
 * Tests the reading part of MainActivity, which needs no server: the category grid, its menus and
 * nested menus, section pages, Back through each level, the JSON round trip of every category and
 * the Settings menu item. Every step swaps the fragment in R.id.fragment_to_change, so shown()
 * idles the main looper and then reads that container's first child. box() addresses the grid as
 * rows of boxes, and tapRow() clicks a row of the list on the page now shown.
 */
package com.misatix.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenletec.offlinegroupslib.Category;
import com.fenletec.offlinegroupslib.Subcategory;
import com.solmevex.lib.Preferences;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The grid, menus, section pages, Back and Settings. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	private MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling lets the fragment transactions posted during setup run, so the grid exists.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static View shown(MainActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return ((ViewGroup) activity.findViewById(R.id.fragment_to_change)).getChildAt(0);
	}

	private static ViewGroup box(MainActivity activity, int row, int column) {
		LinearLayout grid = (LinearLayout) activity.findViewById(R.id.cont);
		// The grid holds one LinearLayout per row, and each box's first child is its icon.
		return (ViewGroup) ((ViewGroup) grid.getChildAt(row)).getChildAt(column);
	}

	private static void tapRow(MainActivity activity, int position) {
		ListView list = (ListView) shown(activity).findViewById(R.id.list);
		// The position also serves as the item id.
		list.performItemClick(null, position, position);
	}

	@Test
	public void launchShowsTwelveCategoryIconsThreeARow() {
		MainActivity activity = launch();
		assertEquals(View.GONE, activity.findViewById(R.id.start_img).getVisibility());
		LinearLayout grid = (LinearLayout) activity.findViewById(R.id.cont);
		// Twelve boxes at three a row fill four rows.
		assertEquals(4, grid.getChildCount());
		for (int row = 0; row < 4; row++) {
			assertEquals(3, ((ViewGroup) grid.getChildAt(row)).getChildCount());
			for (int column = 0; column < 3; column++) {
				ImageView icon = (ImageView) box(activity, row, column).getChildAt(0);
				assertEquals(64, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
			}
		}
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsFourBoxesARow() {
		LinearLayout grid = (LinearLayout) launch().findViewById(R.id.cont);
		// In landscape the twelve boxes take three rows of four, and the last row, index 2, is
		// full.
		assertEquals(3, grid.getChildCount());
		assertEquals(4, ((ViewGroup) grid.getChildAt(2)).getChildCount());
	}

	@Test
	public void categoryMenuNestedMenuAndSectionPageThenBack() {
		MainActivity activity = launch();
		View grid = shown(activity);
		box(activity, 0, 0).performClick();
		View menu = shown(activity);
		// A menu's header is the first child of R.id.ekran.
		TextView header = (TextView) ((ViewGroup) menu.findViewById(R.id.ekran)).getChildAt(0);
		assertEquals("Общая часть", header.getText().toString());
		ListView list = (ListView) menu.findViewById(R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Ткани (Гистология)", ((TextView) row.findViewById(R.id.text)).getText().toString());

		// Row 1 leads to a nested menu of five rows, and row 1 there opens a section page.
		tapRow(activity, 1);
		ListView tissues = (ListView) shown(activity).findViewById(R.id.list);
		assertEquals(5, tissues.getAdapter().getCount());

		tapRow(activity, 1);
		View section = shown(activity);
		assertEquals("Эпителиальная ткань", ((TextView) section.findViewById(R.id.title)).getText().toString());
		LinearLayout content = (LinearLayout) section.findViewById(R.id.linear);
		ImageView figure = (ImageView) content.getChildAt(1);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// The figure's height is 30/40 of the display width, computed with integers: a 320-pixel
		// display gives 320 * 30 / 40 = 240.
		assertEquals(width * 30 / 40, figure.getLayoutParams().height);
		assertEquals("Эпителиальная ткань покрывает поверхность тела.\nВторая строка.\n",
				((TextView) content.getChildAt(2)).getText().toString());

		// Each Back goes up one level: section, nested menu of 5, category menu of 3, grid, and
		// finally the activity finishes.
		activity.onBackPressed();
		assertEquals(5, ((ListView) shown(activity).findViewById(R.id.list)).getAdapter().getCount());
		activity.onBackPressed();
		assertEquals(3, ((ListView) shown(activity).findViewById(R.id.list)).getAdapter().getCount());
		activity.onBackPressed();
		assertNotNull(shown(activity).findViewById(R.id.cont));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/** The subcategory of the section page shown, as it travelled to the page. */
	private static Subcategory section(MainActivity activity) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_to_change);
		// The page receives its subcategory as a JSON string in the "subcat" argument, and parsing
		// it back shows what was sent.
		return Subcategory.parseJson(new JSONObject(page.getArguments().getString("subcat")));
	}

	@Test
	public void sectionsOpenWithTheirOwnNamesFiguresAndPages() throws Exception {
		MainActivity activity = launch();
		box(activity, 2, 0).performClick();
		ListView list = (ListView) shown(activity).findViewById(R.id.list);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Половые органы", ((TextView) row.findViewById(R.id.text)).getText().toString());
		tapRow(activity, 2);
		TextView header = (TextView) ((ViewGroup) shown(activity).findViewById(R.id.ekran)).getChildAt(0);
		// The nested menu's header repeats the name of the row that opened it.
		assertEquals("Половые органы", header.getText().toString());

		// Two Backs go from the nested menu to the category menu and then to the grid.
		activity.onBackPressed();
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		box(activity, 1, 0).performClick();
		tapRow(activity, 4);
		assertEquals("Глотание", section(activity).getName());
		assertEquals("4/1.jpg", section(activity).getPairs().get(0).second);
		activity.onBackPressed();
		// Back shows the category menu again, where row 9 leads to a nested menu whose row 1 is a
		// section with a single pair.
		tapRow(activity, 9);
		tapRow(activity, 1);
		assertEquals(1, section(activity).getPairs().size());
	}

	@Test
	public void categoryWithOneSubcategoryOpensItsSectionAtOnce() {
		MainActivity activity = launch();
		// This category has only one subcategory, so a tap opens its section straight away, and
		// one Back returns to the grid.
		box(activity, 2, 1).performClick();
		assertEquals("Введение", ((TextView) shown(activity).findViewById(R.id.title)).getText().toString());
		activity.onBackPressed();
		assertNotNull(shown(activity).findViewById(R.id.cont));
	}

	@Test
	public void everyCategorySurvivesItsJsonRoundTrip() throws Exception {
		// An anonymous subclass calls getCategories from inside, without adding the fragment to
		// any activity.
		ArrayList<Category> categories = new com.misatix.anatomy.fragment.CategoriesFragment() {
			ArrayList<Category> all() {
				return getCategories();
			}
		}.all();
		assertEquals(12, categories.size());
		for (Category category : categories) {
			String json = category.getJsonString();
			// Parsing a category's JSON and serialising it again must give the same string, so
			// parseJson and getJsonString lose no field.
			assertEquals(json, Category.parseJson(new JSONObject(json)).getJsonString());
		}
	}

	@Test
	public void settingsOpenThePreferencesWithKeepScreenOn() {
		MainActivity activity = launch();
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		// The Settings item starts Preferences, and the same intent then builds that activity.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Preferences.class.getName(), started.getComponent().getClassName());
		PreferenceActivity settings = Robolectric.buildActivity(Preferences.class, started).setup().get();
		@SuppressWarnings("deprecation")
		CheckBoxPreference keepOn = (CheckBoxPreference) settings.findPreference(Preferences.TURN_ON_SCREEN_KEY);
		// A fresh test has no stored value, so the checkbox shows its default of checked.
		assertTrue(keepOn.isChecked());
	}
}
