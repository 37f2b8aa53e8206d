/*
 * Shows one category's subcategories as a list under a bold title and routes each tap either to a
 * deeper menu or to an info screen. The inherited category field must be set before onCreateView
 * runs. Rows come from this package's MenuAdapter through getAdapter, and taps call back into the
 * hosting activity, which must be the shared MainActivity base type or the cast fails.
 */
package com.misatix.anatomy.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.misatix.anatomy.R;
import com.fenletec.offlinegroupslib.MainActivity;
import com.fenletec.offlinegroupslib.Subcategory;

import java.util.ArrayList;

public class MenuFragment extends
		com.fenletec.offlinegroupslib.MenuFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(getLayout(), null);
		LinearLayout layout = (LinearLayout) v.findViewById(getScreenId());
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		// The header is one seventh of the screen height, using integer division: a screen 1920
		// high gives a 274 pixel header.
		int h = getActivity().getWindowManager().getDefaultDisplay().getHeight()/7;
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
		TextView title = new TextView(getActivity());
		title.setText(category.getName());
		title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		title.setPadding(5, 0, 0, 0);
		title.setGravity(Gravity.CENTER);
		// The BOLD style is applied on top of the font loaded from GEORGIA.TTF.
		title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "GEORGIA.TTF"), Typeface.BOLD);
		title.setTextColor(Color.BLACK);	
		title.setShadowLayer(2, 1, 1, Color.GRAY);
		// With the float overload, 21 is read in scaled pixels.
		title.setTextSize(21f);
		layout.addView(title);
		ListView list = (ListView) v.findViewById(getListId());
		Log.d("catPath", category.getPath());
		// The category path given to the adapter is the same one copied into the tapped
		// subcategory below.
		list.setAdapter(getAdapter(category.getSubcategories(),
				category.getPath()));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int pos,
					long id) {
				// The cast holds because the adapter is built from the category's Subcategory
				// list.
				Subcategory s = (Subcategory) adapter.getItemAtPosition(pos);
				// The main path is set before navigating, so InfoFragment can build asset paths
				// from getMainPath(). A subcategory with a nested category opens a second menu;
				// any other opens the info screen.
				s.setMainPath(category.getPath());
				if (s.getsCategory() != null) {
					((MainActivity) getActivity()).showSecondMenu(s
							.getsCategory());
				} else {
					((MainActivity) getActivity()).showInfoFragment(s);
				}

			}
		});
		return v;
	}
	
	@Override
	protected int getLayout() {
		return R.layout.list_fragment;
	}

	@Override
	protected int getListId() {
		return R.id.list;
	}

	@Override
	protected int getButtonBg() {
		return R.drawable.btn_bg;
	}

	@Override
	protected int getScreenId() {
		return R.id.ekran;
	}

	@Override
	protected com.fenletec.offlinegroupslib.MenuAdapter getAdapter(
			ArrayList<Subcategory> subcats, String path) {
		return new MenuAdapter(subcats, path, getActivity());
	}

}
