/*
 * Shows one subcategory's info page: a title, a main image scaled to the screen width, text read
 * from an asset file, and extra images. The subcategory arrives as JSON under the "subcat"
 * argument and is parsed in onCreate, before onCreateView reads it. Subclasses supply the layout,
 * view ids and optional font asset paths. Images are read from assets under
 * Category.IMAGES_MAIN_PATH plus the subcategory's main path, and the text file from the main path
 * alone.
 */
package com.fenletec.offlinegroupslib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class InfoFragment extends Fragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The "subcat" argument is set by MainActivity.showInfoFragment from
			// Subcategory.getJsonString.
			subcat = Subcategory.parseJson(new JSONObject(getArguments().getString("subcat")));
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	protected Subcategory subcat;

	protected abstract int getLayout();

	protected abstract int getTitleId();

	protected abstract int getTextId();

	protected abstract int getImageId();

	protected abstract String getTitleFontPath();

	protected abstract String getInfoFontPath();

	protected abstract int getLinearId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(getLayout(), null);
		TextView title = (TextView) v.findViewById(getTitleId());
		LinearLayout linearLayout = (LinearLayout) v.findViewById(getLinearId());
		title.setText(subcat.getName());
		// A null font path keeps the layout's default typeface; the same holds for the info text
		// below.
		if (getTitleFontPath() != null) {
			title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getTitleFontPath()));
		}
		ImageView image = (ImageView) v.findViewById(getImageId());

		try {
			// 30dp converted to pixels serves as a margin subtracted from the display width.
			float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());

			final int REQUIRED_SIZE;

			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first decode reads only the image size; the stream is opened again for the real
			// decode because this read has used it up.
			o.inJustDecodeBounds = true;
			InputStream in = getActivity().getAssets().open(Category.IMAGES_MAIN_PATH + "/" + subcat.getMainPath() + "/" + subcat.getImgPath());
			BitmapFactory.decodeStream(in, null, o);
			in.close();

			// The target is the smaller of 500 and the display width minus the margin: a 480px
			// display with a 60px margin gives 420.
			REQUIRED_SIZE = (int) (500 >= getActivity().getWindowManager().getDefaultDisplay().getWidth() - px ? getActivity().getWindowManager().getDefaultDisplay().getWidth() - px : 500);
			int width_tmp = o.outWidth, height_tmp = o.outHeight;

			int scale = 1;
			// scale doubles while both sides halved once more still reach the target; for
			// 2000x1600 and target 420, scale 1 gives 1000x800 and continues, scale 2 gives
			// 500x400 and stops, so inSampleSize is 2.
			while (true) {
				if (width_tmp / scale / 2 < REQUIRED_SIZE || height_tmp / scale / 2 < REQUIRED_SIZE)
					break;

				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			o2.inPurgeable = true;
			in = getActivity().getAssets().open(Category.IMAGES_MAIN_PATH + "/" + subcat.getMainPath() + "/" + subcat.getImgPath());
			Bitmap figure = BitmapFactory.decodeStream(in, null, o2);
			in.close();
			image.setImageBitmap(figure);
			// The margin px is a float, so this is float division; the height below keeps the
			// aspect ratio at the available width.
			float scaleH = (getActivity().getWindowManager().getDefaultDisplay().getWidth() - px) / figure.getWidth();

			LinearLayout.LayoutParams imParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (figure.getHeight() * scaleH));

			image.setLayoutParams(imParams);
		} catch (IOException e) {
			e.printStackTrace();
		}

		TextView text = (TextView) v.findViewById(getTextId());
		if (getInfoFontPath() != null) {
			text.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getInfoFontPath()));
		}
		// The text file is decoded as windows-1251 and its lines are joined with a newline after
		// each.
		if (subcat.getPath() != null) {
			try (BufferedReader br = new BufferedReader(new InputStreamReader(getActivity().getAssets().open(
					subcat.getMainPath() + "/" + subcat.getPath()), "windows-1251"))) {

				String line = br.readLine();
				String res = "";
				while (line != null) {
					res += line + "\n";
					line = br.readLine();
				}
				text.setText(res);
			} catch (Exception e) {
				Log.d("InfoFragment", "textError");
				e.printStackTrace();
			}
		}
		// Each extra image's height is screen width divided by bitmap width times bitmap height,
		// in double to avoid integer truncation: a 1080px screen and a 540x300 bitmap give 600px.
		if (subcat.getImgPathArray() != null) {
			String imgArray[] = subcat.getImgPathArray();
			// skip first image
			for (int i = 1; i < imgArray.length; i++) {
				ImageView im = new ImageView(getActivity());
				try {
					InputStream in = getActivity().getAssets().open(Category.IMAGES_MAIN_PATH + "/" + subcat.getMainPath() + "/" + imgArray[i]);
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					im.setImageBitmap(bitmap);
					int imgHeight = (int) ((double) getActivity().getWindowManager().getDefaultDisplay().getWidth() / bitmap.getWidth() * bitmap.getHeight());
					LinearLayout.LayoutParams imParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHeight);
					linearLayout.addView(im, imParams);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The length check keeps imgArray[0] from being read on an empty array.
			if (imgArray.length != 0) {
				// first image goes last
				ImageView im = new ImageView(getActivity());
				try {
					InputStream in = getActivity().getAssets().open(Category.IMAGES_MAIN_PATH + "/" + subcat.getMainPath() + "/" + imgArray[0]);
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					im.setImageBitmap(bitmap);
					int imgHeight = (int) ((double) getActivity().getWindowManager().getDefaultDisplay().getWidth() / bitmap.getWidth() * bitmap.getHeight());
					LinearLayout.LayoutParams imParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHeight);
					linearLayout.addView(im, imParams);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return v;
	}

}
