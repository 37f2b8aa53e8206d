/*
 * Shows the user's saved posts. onCreate derives a per-package preferences file and reads its
 * "favorites" string. If the string is present, onCreate shows a progress dialog and starts
 * GetFavoritesTask, which fetches those posts through Api off the main thread. On completion, the
 * task either installs the subclass's adapter on the list or dismisses the dialog and shows an
 * error popup. Tapping a row passes that post to the subclass's showFragmentPreview. Subclasses
 * supply the layout ids, resources and adapter.
 */
package com.solmevex.lib;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public abstract class FavouritesActivity extends FragmentActivity {
    private String PREFS_NAME;
    private ListView list;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file name includes the package name, for example "com.example:Favorites", so each
        // app using this class keeps its own favourites.
        PREFS_NAME = this.getPackageName() + ":Favorites";
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Log.d("PREFS_NAME", prefs.getString("favorites", ""));
        setContentView(getContentView());
        ((ImageView) findViewById(getBackgroundId())).setImageResource(getMainBackgroundRes());

        list = (ListView) findViewById(getListViewId());
        list.setBackgroundResource(getButtonBg());
        // The tapped item is read from the adapter that the task installs later, so that adapter's
        // getItem must return a Post.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Post post = (Post) list.getAdapter().getItem(i);
                // The post's toString text is what reaches the preview.
                showFragmentPreview(post.toString());
            }
        });

        // With no saved string, a toast saying there are no favourite entries appears, no loading
        // starts, and the list stays without an adapter.
        if (prefs.getString("favorites", null) == null) {
            Toast.makeText(this, "Нет избранных записей", Toast.LENGTH_LONG).show();
            return;
        } else {
            loading = new ProgressDialog(this);
            loading.setMessage("Loading...");
            loading.show();

            // The whole stored string goes to getWallPostsByIds unchanged, so it must already be
            // in the form that method accepts.
            new GetFavoritesTask().execute(prefs.getString("favorites", null));

        }

    }

    protected abstract int getContentView();

    protected abstract int getButtonBg();

    protected abstract int getListViewId();

    protected abstract int getBackgroundId();

    protected abstract int getMainBackgroundRes();

    protected abstract BaseAdapter getListViewAdapter(ArrayList<Post> posts);

    protected abstract Class<?> getPreviewFragment();

    protected abstract void showFragmentPreview(String postJson);

    private class GetFavoritesTask extends AsyncTask<String, Void, ArrayList<Post>> {

        @Override
        protected ArrayList<Post> doInBackground(String... strings) {
            // A JSON, IO or VK failure is printed and leads to the null return below, which
            // onPostExecute treats as an error.
            try {
                return Api.getINSTANCE().getWallPostsByIds(strings[0]);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (VKException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Post> posts) {
            if (posts == null) {
                // The dialog is dismissed only if it still shows, and the field is then cleared so
                // that a later check cannot dismiss it again.
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                    loading = null;
                }
                //всплывающее окно с ошибкой
                try {
                    // Any exception while building or showing the popup is only printed.
                    AlertDialog d = new AlertDialog.Builder(FavouritesActivity.this)
                            .setTitle(R.string.error_popup_title)
                            .setMessage(R.string.error_popup_text)
                            .create();
                    d.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // The adapter is installed before the dialog is dismissed, so the filled list is
                // already there when the dialog disappears.
                list.setAdapter(getListViewAdapter(posts));
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                    loading = null;
                }
                super.onPostExecute(posts);
            }
        }

    }
}
