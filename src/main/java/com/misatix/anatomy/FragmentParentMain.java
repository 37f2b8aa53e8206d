/*
 * Sets up the main post-list fragment base class for this app. Each hook returns a resource id,
 * the group to load, the string resource from getAdmobId or an adapter, and the base class chooses
 * when to call them. Posts given to getPostsAdapter are shown through this package's PostAdapter.
 */
package com.misatix.anatomy;

import android.widget.BaseAdapter;

import com.solmevex.lib.Api;
import com.solmevex.lib.Post;

import java.util.ArrayList;

public class FragmentParentMain extends
		com.fenletec.offlinegroupslib.FragmentParentMain {

	@Override
	protected int getButtonBg() {
		return R.drawable.btn_bg;
	}

	@Override
	protected int getListId() {
		return R.id.list_parent_main;
	}

	@Override
	protected int getBackgroundId() {
		return R.id.background;
	}

	@Override
	protected int getMainBackgroundRes() {
		return R.drawable.menu_bg;
	}

	@Override
	protected BaseAdapter getPostsAdapter(ArrayList<Post> posts) {
		// getActivity() is null while the fragment is detached, so this hook only works after the
		// fragment is attached.
		return new PostAdapter(posts, getActivity());
	}

	@Override
	protected Api.Groups getGroup() {
		return Api.Groups.RECEPIES;
	}
	@Override
	protected int getAdmobId(){
		return R.string.admob_id;
	}
	@Override
	protected int getLayout() {
		return R.layout.fragment_main_parent;
	}

}
