/*
 * Fits the favourites screen base class to this app by returning layout, drawable and view ids and
 * a PostAdapter from hooks that the base class calls. Only showFragmentPreview does real work: it
 * builds a FragmentPreview from the post's JSON and swaps it into the fragment_to_change
 * container.
 */
package com.misatix.anatomy;

import android.support.v4.app.FragmentTransaction;
import android.widget.BaseAdapter;

import com.solmevex.lib.FavouritesActivity;
import com.solmevex.lib.Post;

import java.util.ArrayList;

public class ActivityFavourites extends FavouritesActivity {
	
	@Override
	protected void showFragmentPreview(String postJson){
		FragmentPreview f = new FragmentPreview();
		// setPostJson only stores the string, so it is set here, before the transaction attaches
		// the fragment.
		f.setPostJson(postJson);
		FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
		fragTrans.replace(R.id.fragment_to_change, f);
		// commitAllowingStateLoss lets the swap go through even after the activity state has been
		// saved, though the change can then be lost if the activity is restored.
		fragTrans.commitAllowingStateLoss();
	}

	
	@Override
	protected int getContentView() {
		return R.layout.favourites_activity;
	}

	@Override
	protected int getButtonBg() {
		return R.drawable.btn_bg;
	}

	@Override
	protected int getListViewId() {
		return R.id.list;
	}

	@Override
	protected BaseAdapter getListViewAdapter(ArrayList<Post> posts) {
		return new PostAdapter(posts, this);
	}


	@Override
	protected Class<?> getPreviewFragment() {
		return com.fenletec.offlinegroupslib.FragmentPreview.class;
	}


	@Override
	protected int getMainBackgroundRes() {
		return R.drawable.menu_bg;
	}
	@Override
    protected int getBackgroundId(){
    	return R.id.background;
    }

}
