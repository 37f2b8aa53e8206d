/*
 * Builds an article screen for the current subcategory: it inflates the layout, sets the title,
 * then walks the subcategory's pairs, adding an optional picture and an optional text block to the
 * linear container for each. Pictures come from Category.IMAGES_MAIN_PATH plus the subcategory's
 * main path and are scaled to screen width, while texts come from the main path alone. The
 * inherited subcat field must be set, including its main path, before onCreateView runs.
 */
package com.misatix.anatomy.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatix.anatomy.R;
import com.fenletec.offlinegroupslib.Category;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class InfoFragment extends
		com.fenletec.offlinegroupslib.InfoFragment {

	@Override
	protected int getLayout() {
		return R.layout.info_fragment;
	}

	@Override
	protected int getTitleId() {
		return R.id.title;
	}

	@Override
	protected int getImageId() {
		return R.id.image;

	}

	@Override
	protected int getTextId() {
		return R.id.text;
	}

	@Override
	protected int getLinearId() {
		return R.id.linear;
	}

	@Override
	protected String getTitleFontPath() {
		// Null means no custom title font; getInfoFontPath also returns null, which makes
		// onCreateView skip setTypeface on text blocks.
		return null;
	}

	@Override
	protected String getInfoFontPath() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, layout params on the root XML element are not applied.
		View v = inflater.inflate(getLayout(), null);
		TextView title = (TextView) v.findViewById(getTitleId());
		LinearLayout linearLayout = (LinearLayout) v.findViewById(getLinearId());
		title.setText(subcat.getName());
		ArrayList<Pair<String, String>> pairs = subcat.getPairs();
		// The order of the pairs is the order on screen, and within a pair the picture goes above
		// its text.
		for (int i = 0; i < pairs.size(); i++) {
			ImageView image = new ImageView(getActivity());
			// A null second part skips the picture; if the file cannot be opened or read, the
			// error is printed and only this picture is left out.
			if (pairs.get(i).second != null) {
				try {
					InputStream in = getActivity().getAssets().open(
							Category.IMAGES_MAIN_PATH + "/" + subcat.getMainPath() + "/" + pairs.get(i).second);
					Bitmap figure = BitmapFactory.decodeStream(in);
					in.close();
					image.setImageBitmap(figure);

					// scale the image to the screen width, keeping its aspect ratio
					double height = (double) getActivity().getWindowManager()
							.getDefaultDisplay().getWidth()
							/ figure.getWidth() * figure.getHeight();

					// Example: with a screen 1080 wide and a 540x300 bitmap, 1080 / 540 * 300
					// gives a height of 600 pixels. The screen width is cast to double first so
					// the division is not truncated.
					image.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, (int) height));
					linearLayout.addView(image);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			TextView text = new TextView(getActivity());
			text.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// setPadding takes pixels: 15 on the left and right, none above or below.
			text.setPadding(15, 0, 15, 0);
			text.setTextColor(Color.BLACK);
			if (getInfoFontPath() != null) {
				text.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getInfoFontPath()));
			}

			if (pairs.get(i).first != null) {
				// try-with-resources closes the reader even when reading fails. The file is
				// decoded as windows-1251, so text assets must use that encoding.
				try (BufferedReader br = new BufferedReader(
						new InputStreamReader(getActivity().getAssets().open(
								subcat.getMainPath() + "/" + pairs.get(i).first),
								"windows-1251"))) {
					String line = br.readLine();
					String res = "";
					while (line != null) {
						// Each line gets a newline, so the text ends with one extra line break,
						// and an empty file gives an empty string whose view is still added.
						res += line + "\n";
						line = br.readLine();
					}
					text.setText(res);
					linearLayout.addView(text);
				} catch (Exception e) {
					Log.d("InfoFragment", "textError");
					e.printStackTrace();
				}
			}
		}
		return v;
	}

}
