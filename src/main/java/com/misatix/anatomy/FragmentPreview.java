/*
 * Gives the preview screen base class its layout, background, view ids for the text, photos, share
 * and favourites controls, app name and font. The post arrives through setPostJson, which
 * ActivityFavourites calls right after building the fragment and before committing it.
 */
package com.misatix.anatomy;

import android.graphics.Typeface;

public class FragmentPreview extends com.fenletec.offlinegroupslib.FragmentPreview {

	@Override
	public void setPostJson(String json) {

		// Stores the JSON in the inherited postJson field as given, with no parsing or null check.
		postJson = json;

	}

	@Override
	protected int getPreviewLayoutRes() {
		return R.layout.preview_layout;
	}

	@Override
	protected int getRowId() {
		return R.id.row;
	}

	@Override
	protected int getMainBackgroundRes() {
		return R.drawable.menu_bg;
	}

	@Override
	protected int getTextId() {
		return R.id.text;
	}

	@Override
	protected int getPhotosId() {
		return R.id.photos;
	}

	@Override
	protected String getImagePathName() {
		return "do_you_know_";
	}

	@Override
	protected int getVKShareId() {
		return R.id.share_vk;
	}

	@Override
	protected int getEmailShareId() {
		return R.id.email;
	}

	@Override
	protected String getApplicationName() {
		return getString(R.string.app_name);
	}

	@Override
	protected int getAddToFavoritesId() {
		return R.id.add_to_favorites;
	}

	@Override
	protected int getPreviewLayout() {
		// Returns the same layout as getPreviewLayoutRes, so the two hooks stay in step.
		return R.layout.preview_layout;
	}

	@Override
	protected Typeface getTypeface() {
		// A new Typeface is built from the GEORGIA.TTF asset on every call, and getActivity() must
		// be non-null, so this works only while the fragment is attached.
		return Typeface.createFromAsset(getActivity().getAssets(), "GEORGIA.TTF");
	}

}
