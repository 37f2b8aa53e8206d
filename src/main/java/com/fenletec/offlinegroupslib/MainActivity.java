/*
 * Hosts every fragment in one frame and keeps its own stack for Back navigation. Subclasses
 * provide the layout, view ids and fragment instances. The navigation methods put JSON into
 * argument bundles and all go through showView, which replaces the frame and pushes the fragment.
 * A handler hides the start image, right after creation and again three seconds after
 * startSolmeVex shows it.
 */
package com.fenletec.offlinegroupslib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.solmevex.lib.Preferences;

import java.util.Stack;

import org.json.JSONException;

/**
 * Главное активити приложения
 * 
 */
public abstract class MainActivity extends FragmentActivity {

	/**
	 * Message code the handler recognizes for hiding the start image.
	 */
	private static int HIDE_START_IMAGE = 1;
	private ImageView startImg;

	/**
	 * стек для переключения между фрагментами при нажатии на кнопку "Назад"
	 */
	private Stack<Fragment> fragmentStack = new Stack<Fragment>();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(com.solmevex.lib.R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// настройки
		if (item.getItemId() == com.solmevex.lib.R.id.action_settings) {
			// The settings screen is opened with request code 1.
			startActivityForResult(new Intent(this, Preferences.class), 1);
		}
		return super.onMenuItemSelected(featureId, item);
	}

	protected abstract int getLayout();

	protected abstract int getFragmentFrameId();

	protected abstract int getStartImg();

	protected abstract CategoriesFragment getCategoriesFragment();

	protected abstract InfoFragment getInfoFragment();

	protected abstract MenuFragment getMenuFragment();

	protected abstract FragmentParentMain getFragmentParentMain();

	protected abstract FragmentPreview getFragmentPreview();

	public abstract Class<?> getFavoritesActivityClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());
		// The handler message has zero delay, so the start image is hidden on a later pass of the
		// main loop, after onCreate returns.
		showCategories();
		startImg = (ImageView) findViewById(getStartImg());
		mHandler.sendEmptyMessageDelayed(HIDE_START_IMAGE, 0);
	}

	public void showCategories() {
		showView(getCategoriesFragment());
	}

	public void showSecondMenu(Category c) {
		// A single subcategory skips the menu; the category path is copied in as its main path so
		// InfoFragment can build asset paths.
		if (c.getSubcategories().size() == 1) {
			Subcategory s = c.getSubcategories().get(0);
			s.setMainPath(c.getPath());
			showInfoFragment(s);
		} else {
			MenuFragment f = getMenuFragment();
			Bundle args = new Bundle();
			try {
				args.putString("category", c.getJsonString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			f.setArguments(args);
			showView(f);
		}
	}

	/**
	 * Показать фрагмент с информацией (после последнего меню)
	 * 
	 * @param cat
	 *            подкатегория
	 */
	public void showInfoFragment(Subcategory cat) {
		InfoFragment f = getInfoFragment();
		Bundle args = new Bundle();
		try {
			args.putString("subcat", cat.getJsonString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		f.setArguments(args);
		showView(f);
	}

	/**
	 * ставим фрагмент
	 * 
	 * @param f
	 *            фрагмент
	 */
	public void showView(Fragment f) {
		FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
		fragTrans.replace(getFragmentFrameId(), f);
		fragTrans.commitAllowingStateLoss();
		// Every shown fragment is pushed, including one shown again by Back.
		fragmentStack.add(f);
	}

	// при нажатии на кнопку "назад" возвращаемся на предыдущий фрагмент
	@Override
	public void onBackPressed() {
		// Back pops the current and the previous fragment, then showView pushes the previous one
		// again: [A,B,C] pops C and B, shows B, and leaves [A,B]; with one entry the default Back
		// runs.
		if (1 == fragmentStack.size()) {
			super.onBackPressed();
		} else {
			fragmentStack.pop();
			showView(fragmentStack.pop());
		}
	}

	/**
	 * фрагмент с группами VK.
	 */
	public void startSolmeVex() {
		FragmentParentMain f = getFragmentParentMain();
		showView(f);

		startImg.setVisibility(View.VISIBLE);
		// startImg is looked up in onCreate, so this method needs onCreate to have run.
		mHandler.sendEmptyMessageDelayed(HIDE_START_IMAGE, 3000);
	}

	/**
	 * фрагмент предпросмотра поста
	 * 
	 * @param json
	 *            json поста
	 */
	public void showFragmentPreview(String json) {
		FragmentPreview f = getFragmentPreview();
		// The JSON is set before the fragment is shown because its onCreateView parses it.
		f.setPostJson(json);
		showView(f);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == HIDE_START_IMAGE) {
				startImg.setVisibility(View.GONE);
			}
		}
	};

}
