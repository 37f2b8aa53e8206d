/*
 * Draws the subcategory menu rows for this app. getView inflates menu_row fresh for each position
 * and fills only its text view with the subcategory name, in black GEORGIA.TTF. The subcats list
 * and context activity are inherited fields set by the base constructor, and getImageId,
 * getImageId2 and getLinearId are not read by this getView.
 */
package com.misatix.anatomy.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misatix.anatomy.R;
import com.fenletec.offlinegroupslib.Subcategory;

import java.util.ArrayList;

public class MenuAdapter extends
		com.fenletec.offlinegroupslib.MenuAdapter {

	public MenuAdapter(ArrayList<Subcategory> subcats, String catPath,
			Activity context) {
		super(subcats, catPath, context);
	}

	@Override
	protected int getLayout() {
		return R.layout.menu_row;
	}

	@Override
	protected int getTextId() {
		return R.id.text;
	}

	@Override
	protected int getImageId() {
		return R.id.image;
	}
	@Override
	public int getImageId2() {
        return R.id.image2;
    }
    
	protected int getLinearId() {
        return R.id.linear;
    }

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// The recycled view argument is ignored, so every call inflates a new row. A subcategory
		// with a null name keeps the text as the XML layout defines it.
		View v = context.getLayoutInflater().inflate(getLayout(), null);
		if (subcats.get(pos).getName() != null) {
			TextView text = (TextView) v.findViewById(getTextId());
			text.setTextColor(Color.BLACK);
			// The font is loaded from assets again for each row.
			text.setTypeface(Typeface.createFromAsset(context.getAssets(), "GEORGIA.TTF"));
			text.setText(subcats.get(pos).getName());
		}
		return v;
	}

}
