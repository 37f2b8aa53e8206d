/*
 * Builds a scrolling menu with one tappable row per category, inside a container found in a layout
 * that subclasses supply along with the category list, colours, background and font. onCreateView
 * inflates that layout, stores the categories in the shared field and, for each one, adds an
 * optional icon and a styled label to a new row. Tapping a row hands that row's Category to the
 * host MainActivity's showSecondMenu.
 */
package com.fenletec.offlinegroupslib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public abstract class CategoriesFragment extends Fragment{
	
	protected ArrayList<Category> categories;
	
	protected abstract int getButtonsContId();
	protected abstract ArrayList<Category> getCategories();
	protected abstract int getButtonBg();
	protected abstract int getTextColor();
	protected abstract String getFontPath();
	protected abstract int getLayout();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(getLayout(), null);
		
		// The field is refilled from the subclass every time the view is rebuilt.
		categories = getCategories();
				
		LinearLayout cont = (LinearLayout) v.findViewById(getButtonsContId());
		
		// The loop index doubles as the icon file name: the third category (i = 2) looks for
		// images/categories/2.jpg.
		for (int i = 0; i < categories.size(); i++){
			final Category c = categories.get(i);
			
			LinearLayout item = new LinearLayout(getActivity());
			item.setPadding(20, 0, 20, 0);
			
			TextView text = new TextView(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			text.setLayoutParams(params);
			text.setText(c.getName());
			text.setTextColor(getResources().getColor(getTextColor()));
			text.setTextSize(22);
			text.setPadding(0, 30, 0, 15);
			text.setBackgroundResource(getButtonBg());
			text.setGravity(Gravity.CENTER_HORIZONTAL);
			// A new Typeface is loaded from the asset path for each row.
			text.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getFontPath()));

			// category icon is optional: images/categories/<index>.jpg
			try {
				InputStream in = getActivity().getAssets().open("images/categories/"+i+".jpg");
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				ImageView img = new ImageView(getActivity());
				img.setImageBitmap(bitmap);
				img.setPadding(0, 0, 15, 15);
				img.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
				item.addView(img);
			} catch (IOException e) {
				// A missing icon file ends up here, and the row is then built with the label
				// alone.
				e.printStackTrace();
			}

			item.addView(text);
			// c is final and declared inside the loop, so each listener keeps its own row's
			// category.
			item.setOnClickListener(new View.OnClickListener() {

				// The host activity is cast to MainActivity, so this fragment must be attached to
				// one.
				@Override
				public void onClick(View v) {
					((MainActivity)CategoriesFragment.this.getActivity()).showSecondMenu(c);		
				}
			});
			cont.addView(item);			
		}
		return v;
	}

						
}
