/*
 * Plugs this app's subclasses into the main activity base class. Each factory hook returns a new
 * instance of a local fragment, and getFavoritesActivityClass names ActivityFavourites. The frame
 * id it returns is the same fragment_to_change container that ActivityFavourites replaces into.
 */
package com.misatix.anatomy;

import com.fenletec.offlinegroupslib.CategoriesFragment;
import com.fenletec.offlinegroupslib.InfoFragment;
import com.fenletec.offlinegroupslib.MenuFragment;

public class MainActivity extends
		com.fenletec.offlinegroupslib.MainActivity {

	@Override
	protected FragmentParentMain getFragmentParentMain() {
		return new FragmentParentMain();
	}

	@Override
	protected FragmentPreview getFragmentPreview() {
		return new FragmentPreview();
	}

	@Override
	public Class<?> getFavoritesActivityClass() {
		return ActivityFavourites.class;
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_main;
	}

	@Override
	protected int getStartImg() {
		return R.id.start_img;
	}

	@Override
	protected CategoriesFragment getCategoriesFragment() {
		// The fully qualified name picks this package's subclass over the imported base type of
		// the same name, and the same holds for the menu and info fragments below.
		return new com.misatix.anatomy.fragment.CategoriesFragment();
	}

	@Override
	protected int getFragmentFrameId() {
		return R.id.fragment_to_change;
	}

	@Override
	protected MenuFragment getMenuFragment() {
		return new com.misatix.anatomy.fragment.MenuFragment();
	}

	@Override
	protected InfoFragment getInfoFragment() {
		return new com.misatix.anatomy.fragment.InfoFragment();
	}

}
