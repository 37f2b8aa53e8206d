package com.misatix.anatomy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host here: Robolectric launches MainActivity as the launcher does and
 * this prints the views on the screen. With -Dstart.feed=true it then opens the posts feed of the
 * server that -Dvk.server names. Not part of the test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		if (Boolean.getBoolean("start.feed")) {
			activity.startSolmeVex();
			StandInWall.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					ListView feed = (ListView) activity.findViewById(R.id.list_parent_main);
					return feed != null && feed.getAdapter() != null || ShadowAlertDialog.getLatestAlertDialog() != null;
				}
			});
			// the start image shows again for three seconds
			shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		}
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
