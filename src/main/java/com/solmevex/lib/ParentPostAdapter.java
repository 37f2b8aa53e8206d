/*
 * Renders Post objects into rows from a subclass layout. Each row shows the post text cut to 300
 * characters in white with the subclass typeface, and the first photo in the main image view. Any
 * further photos are added as equal-weight image views to an optional photos layout. Images load
 * through an ImageLoader that the adapter creates once from the application context.
 */
package com.solmevex.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;

import java.util.ArrayList;

public abstract class ParentPostAdapter extends BaseAdapter {
    protected ArrayList<Post> posts;
    protected Activity context;
    protected ImageLoader imageLoader;

    public ParentPostAdapter(ArrayList<Post> posts, Activity context) {
        this.posts = posts;
        this.context = context;
        imageLoader = new ImageLoader(context.getApplicationContext(), false);
        // The constructor calls posts.size(), so it needs a non-null list, although getCount
        // itself treats null as zero rows.
        Log.d("PArentPostAdapter", posts.size() + "");
    }

    @Override
    public int getCount() {
        return posts == null ? 0 : posts.size();
    }

    @Override
    public Object getItem(int i) {
        return posts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Post ids must be numeric strings, otherwise Long.parseLong throws NumberFormatException.
        return Long.parseLong(posts.get(i).getId());
    }

    /**
     * Метод, который режет текст
     */
    protected String getCuttedText(String originalText) {
        // A 450-character text becomes its first 300 characters plus "...", 303 characters in all.
        // A text of 300 characters or fewer is returned unchanged.
        if (originalText.length() > 300)
            return originalText.substring(0, 300) + "...";
        return originalText;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = context.getLayoutInflater().inflate(getViewLayout(), viewGroup, false);
        TextView text = (TextView) v.findViewById(getTextId());
        text.setTypeface(getTypeface());
        text.setTextColor(Color.WHITE);
        // Null or empty text leaves the text view at the layout's default.
        if (posts.get(i).getText() != null && posts.get(i).getText().length() != 0)
            text.setText(getCuttedText(posts.get(i).getText()));

        if (posts.get(i).getPhotos() != null && !posts.get(i).getPhotos().isEmpty()) {
            ImageView image = (ImageView) v.findViewById(getImageId());
            // Uses URL index 2 when the first photo has at least three URLs, otherwise its last
            // URL, so 2 URLs give index 1 and 1 URL gives index 0.
            int k = posts.get(i).getPhotos().get(0).getPhotoUrls().size() >= 3 ? 2 : posts.get(i).getPhotos().get(0).getPhotoUrls().size() - 1;
            String url = posts.get(i).getPhotos().get(0).getPhotoUrls().get(k);
            imageLoader.DisplayImage(url, image);
        }

        // A photos layout id of 0 means the subclass has no container for extra photos, and they
        // are skipped.
        if (posts.get(i).getPhotos() != null && posts.get(i).getPhotos().size() > 1 && getPhotosLayoutId() != 0) {
            LinearLayout photosLayout = (LinearLayout) v.findViewById(getPhotosLayoutId());
            // The loop starts at 1 because photo 0 is already shown in the main image view.
            for (int j = 1; j < posts.get(i).getPhotos().size(); j++) {
                Photo p = posts.get(i).getPhotos().get(j);
                ImageView imageView = new ImageView(context);
                // Each extra photo reads URL index 1, or its only URL when it has one.
                imageLoader.DisplayImage(p.getPhotoUrls().get(Math.min(1, p.getPhotoUrls().size() - 1)), imageView);
                // Each view gets weight 1, so the extra photos share the layout's space equally
                // along its orientation.
                photosLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }

        return v;
    }

    protected abstract int getViewLayout();

    protected abstract int getTextId();

    protected abstract int getImageId();

    protected abstract Typeface getTypeface();

    protected abstract int getPhotosLayoutId();


}
