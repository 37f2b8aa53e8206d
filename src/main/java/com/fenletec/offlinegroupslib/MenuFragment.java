/*
 * Shows one category as a menu screen. onCreate rebuilds the Category from the JSON string in the
 * "category" argument, and onCreateView builds a header row with an icon and title above a list of
 * the category's subcategories. The icon comes from assets under Category.IMAGES_MAIN_PATH, in the
 * folder named by the part of the category path before its first slash. Rows react to clicks only
 * when the category has text. A click passes the subcategory to the host MainActivity, which opens
 * either its nested category as a second menu or its info screen. Subclasses supply the layout
 * ids, the list background and the adapter.
 */
package com.fenletec.offlinegroupslib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MenuFragment extends Fragment {
    protected Category category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a "category" string with category JSON; a JSONException is only
        // printed, and category is then not set.
        try {
            category = Category.parseJson(new JSONObject(getArguments().getString("category")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("catPath", category.getPath());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayout(), null);

        LinearLayout layout = (LinearLayout) v.findViewById(getScreenId());

        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The header height is one seventh of the display height, so a 1280-px display gives 182
        // px. The icon uses this value for both its width and its height, which keeps it square.
        int h = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 7;
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h));
        try {
            String catPath = category.getPath();

            // icon folder is the first segment of the category path
            String folder = "";
            // Copies characters up to the first '/', so "soups/hot" gives "soups"; a path without
            // a slash is used whole.
            for (int i = 0; i < catPath.length(); i++) {
                if (catPath.charAt(i) == '/') break;
                else
                    folder += catPath.charAt(i);
            }
            catPath = folder;
            System.out.println("\n" + catPath);
            // If cookIcon2.png is missing, open throws IOException, which is caught below, and the
            // header then shows only the title.
            InputStream ims = getActivity().getAssets().open(Category.IMAGES_MAIN_PATH + "/" + catPath
                    + "/cookIcon2.png");
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            ims.close();
            ImageView img = new ImageView(getActivity());
            img.setImageBitmap(bitmap);
            img.setLayoutParams(new LinearLayout.LayoutParams(h, h));
            img.setPadding(5, 0, 5, 5);
            layout.addView(img);
        } catch (IOException e) {
            e.printStackTrace();
        }

        TextView title = new TextView(getActivity());
        title.setText(category.getName());
        title.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        title.setPadding(5, 0, 0, 0);
        title.setGravity(Gravity.CENTER_VERTICAL);
        // The title font is loaded from the app's assets each time the view is created.
        title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "KALIAKRA_0.TTF"));
        title.setTextColor(Color.YELLOW);
        title.setTextSize(24f);
        layout.addView(title);

        ListView list = (ListView) v.findViewById(getListId());
        list.setBackgroundResource(getButtonBg());

        list.setAdapter(getAdapter(category.getSubcategories(), category.getPath()));
        // For a category without text, the list is still filled but its rows do nothing when
        // tapped.
        if (category.getHasText()) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Subcategory s = (Subcategory) adapterView.getItemAtPosition(i);
                    // The parent category's path is recorded on the subcategory before it is
                    // handed on.
                    s.setMainPath(category.getPath());

                    // The host activity must be a MainActivity, or these casts throw
                    // ClassCastException.
                    if (s.getsCategory() != null)
                        ((MainActivity) getActivity()).showSecondMenu(s.getsCategory());
                    else
                        ((MainActivity) getActivity()).showInfoFragment(s);
                }
            });

        }
        return v;
    }

    protected abstract int getLayout();

    protected abstract int getScreenId();

    protected abstract MenuAdapter getAdapter(ArrayList<Subcategory> categories, String path);

    protected abstract int getButtonBg();

    protected abstract int getListId();
}
