/*
 * Tells the shared post adapter which row layout, view ids and font to use. The constructor hands
 * the post list and activity to the base class, and getTypeface later reads that activity through
 * the inherited context field to open assets.
 */
package com.misatix.anatomy;

import android.app.Activity;
import android.graphics.Typeface;

import com.solmevex.lib.ParentPostAdapter;
import com.solmevex.lib.Post;

import java.util.ArrayList;

public class PostAdapter extends ParentPostAdapter {

	public PostAdapter(ArrayList<Post> posts, Activity context) {
		super(posts, context);
	}

	@Override
	protected int getViewLayout() {
		return R.layout.adapter_row;
	}

	@Override
	protected int getTextId() {
		return R.id.text_post_Adapter;
	}

	@Override
	protected int getImageId() {
		return R.id.image;
	}

	@Override
	protected Typeface getTypeface() {
		// The font is loaded from GEORGIA.TTF in the assets each time this is called.
		return Typeface.createFromAsset(context.getAssets(), "GEORGIA.TTF");
	}

	@Override
	protected int getPhotosLayoutId() {
		return R.id.photos;
	}

}
