/*
 * Shows one post, parsed from a JSON string handed in through setPostJson, and wires its share and
 * favorite buttons. Subclasses supply the layout, view ids, typeface and application name through
 * abstract getters, and onCreateView parses the post, fills in text and images, and attaches all
 * click handlers. Tapping an image offers a download that SaveImageTask runs off the UI thread
 * into the public Pictures directory. The VK button either posts at once or opens a login dialog
 * whose onComplete callback stores the token and then posts. Favorites live in a private
 * SharedPreferences file as one comma-separated string of "fromId_id" keys.
 */
package com.fenletec.offlinegroupslib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.fedorvlasov.lazylist.ImageLoader;
import com.solmevex.lib.Api;
import com.solmevex.lib.Photo;
import com.solmevex.lib.Post;
import com.solmevex.lib.VKException;
import com.solmevex.lib.social.VKAuthListener;
import com.solmevex.lib.social.VkDialog;
import com.solmevex.lib.social.VkSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Фрагмент предпросмотра поста.
 */
public abstract class FragmentPreview extends Fragment implements VKAuthListener {

	/** Пост */
	protected Post post = null;
	/** Json, из которого создается пост. Устанавливается в MainActivity */
	protected String postJson = null;
	/** ImageLoader, для отображения картинок в посте. */
	protected ImageLoader imageLoader;

	/**
	 * Prefix for saved image names; SaveImageTask appends a counter and the extension, giving for
	 * example the prefix followed by "3.jpg".
	 */
	protected String getImagePathName() {
		return "do_you_know_";
	}

	protected abstract int getPreviewLayoutRes();

	protected abstract int getPreviewLayout();

	protected abstract Typeface getTypeface();

	/**
	 * Must be called before onCreateView, which parses this string;
	 * MainActivity.showFragmentPreview sets it before showing the fragment.
	 */
	public void setPostJson(String json) {
		this.postJson = json;
	}

	protected abstract int getTextId();

	protected abstract int getRowId();

	protected abstract int getPhotosId();

	protected abstract int getVKShareId();

	protected abstract int getEmailShareId();

	protected abstract int getAddToFavoritesId();

	protected abstract int getMainBackgroundRes();

	protected abstract String getApplicationName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(getPreviewLayout(), null);
		imageLoader = new ImageLoader(getActivity().getApplicationContext(), true);

		// Post.parse builds the post from the JSON object, and every later step in this method and
		// in the click handlers reads this.post.
		try {
			JSONObject json = new JSONObject(postJson);
			this.post = Post.parse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		TextView t = (TextView) v.findViewById(getTextId());
		t.setTypeface(getTypeface());
		t.setText(post.getText());
		t.setTextColor(Color.WHITE);
		// The photo list is filled only when the post has photos and the subclass returns a
		// nonzero container id, so a subclass returning 0 shows no photos.
		if (post.getPhotos() != null && getPhotosId() != 0) {
			LinearLayout photosLayout = (LinearLayout) v.findViewById(getPhotosId());
			// добавляем все картинки
			for (int i = 0; i < post.getPhotos().size(); i++) {
				// берем последнюю ссылку в массиве со ссылками на фотографию
				final String url = post.getPhotos().get(i).getPhotoUrls()
						.get(post.getPhotos().get(i).getPhotoUrls().size() - 1);
				// Each photo gets an ImageView stretched with FIT_XY and filled asynchronously by
				// ImageLoader; the captured final url is also what a tap on the image offers to
				// download.
				ImageView image = new ImageView(getActivity());
				image.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						downloadOnClick(url);
					}
				});
				image.setScaleType(ScaleType.FIT_XY);
				photosLayout.addView(image);
				imageLoader.DisplayImage(url, image);

				// A caption TextView follows the image only when the photo text is non-null and
				// non-empty.
				if (post.getPhotos().get(i).getText() != null && post.getPhotos().get(i).getText().length() != 0) {
					TextView text = new TextView(getActivity());
					text.setText(post.getPhotos().get(i).getText());
					text.setTextColor(Color.WHITE);
					photosLayout.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}

			}
		}

		// When not connected, VkDialog gets this fragment as its listener, so a successful login
		// returns through onComplete, which then posts.
		v.findViewById(getVKShareId()).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// если зашли на VK, то можем публиковать сообщение ;)
				if (VkSession.getINSTANCE(getActivity()).isConnected()) {
					postToVk();
				} else {
					// авторизация
					new VkDialog(getActivity(), FragmentPreview.this, "YOUR_VK_APP_ID").show();
				}

			}
		});

		// отправить на почту
		v.findViewById(getEmailShareId()).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The message subject is the application name, and the body is the post text, a
				// blank line, the last URL of each photo on its own line, then a footer naming the
				// app and its store page built from this package name.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("application/image");
				i.putExtra(Intent.EXTRA_EMAIL, "");
				i.putExtra(Intent.EXTRA_SUBJECT, getApplicationName());
				String attachments = "";
				for (Photo p : post.getPhotos()) {
					attachments += p.getPhotoUrls().get(p.getPhotoUrls().size() - 1) + "\n";
				}
				i.putExtra(Intent.EXTRA_TEXT, post.getText() + "\n\n" + attachments + "From application " + getApplicationName() + " http://play.google.com/store/apps/details?id="
						+ getActivity().getPackageName() + "\n" + "----------------------------");
				// The chooser lets the user pick a handler; if none exists,
				// ActivityNotFoundException is caught and turned into a short toast.
				try {
					startActivity(Intent.createChooser(i, "Send mail..."));
				} catch (android.content.ActivityNotFoundException ex) {
					Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The preferences file is named after the package plus ":Favorites", and its "favorites"
		// value holds keys such as "12_345,67_890".
		SharedPreferences prefs = getActivity().getSharedPreferences(getActivity().getPackageName() + ":Favorites", Context.MODE_PRIVATE);
		Log.d("PREFS_NAME", getActivity().getPackageName() + ":Favorites");

		String favs = prefs.getString("favorites", "");
		// Wrapping both the list and the key in commas makes contains match whole entries only:
		// key "1_2" is found in ",11_2,1_2," but not in ",11_2,".
		if (("," + favs + ",").contains("," + post.getFromId() + "_" + post.getId() + ",")) {
			ImageButton favsBtn = (ImageButton) v.findViewById(getAddToFavoritesId());
			favsBtn.setImageResource(com.solmevex.lib.R.drawable.favs_icon_selected);
		}

		v.findViewById(getAddToFavoritesId()).setOnClickListener(new OnClickListener() {

			// The stored list is read again on every click, so the toggle follows what is saved
			// now, not what was saved when the view was built.
			@Override
			public synchronized void onClick(View arg0) {
				SharedPreferences prefs = getActivity().getSharedPreferences(getActivity().getPackageName() + ":Favorites", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				String favs = prefs.getString("favorites", "");
				Log.d("PREFS_NAME", favs);
				if (("," + favs + ",").contains("," + post.getFromId() + "_" + post.getId() + ",")) {
					// убираем из избранного
					String splitted[] = ("," + favs + ",").replace("," + post.getFromId() + "_" + post.getId() + ",", ",").split(",");
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < splitted.length; i++) {
						String retrieveData = splitted[i];
						if (retrieveData.trim().length() > 0) {
							if (sb.length() > 0) {
								sb.append(",");
							}
							sb.append(retrieveData);
						}
					}
					favs = sb.toString();

					// v is the root view captured from onCreateView, so the icon change targets
					// this fragment's own button.
					ImageButton favsBtn = (ImageButton) v.findViewById(getAddToFavoritesId());
					favsBtn.setImageResource(com.solmevex.lib.R.drawable.favs_icon_normal);

				} else {
					// ставим как избранное
					favs = post.getFromId() + "_" + post.getId() + (favs.length() == 0 ? "" : ",") + favs;
					ImageButton favsBtn = (ImageButton) v.findViewById(getAddToFavoritesId());
					favsBtn.setImageResource(com.solmevex.lib.R.drawable.favs_icon_selected);
				}
				// commit() writes the preference to storage synchronously before returning.
				editor.putString("favorites", favs);
				// Commit the edits!
				editor.commit();

			}
		});
		return v;
	}

	/**
	 * Posts on a background thread; an IOException, JSONException or VKException yields false, and
	 * onPostExecute shows a success or failure toast on the UI thread.
	 */
	private void postToVk() {
		new AsyncTask<Void, Integer, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					Api.getINSTANCE().postToWall(post, VkSession.getINSTANCE(getActivity()).getAccessToken(), VkSession.getINSTANCE(getActivity()).getUserId());
					return true;
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (VKException e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (result) {
					Toast.makeText(getActivity(), "Запись успешно добавлена на стену", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getActivity(), "Ошибка. Не получилось выполнить запрос", Toast.LENGTH_LONG).show();
				}
				super.onPostExecute(result);
			}
		}.execute();
	}

	/**
	 * Shows a one-item dialog; choosing that item starts a SaveImageTask for the given URL.
	 */
	private void downloadOnClick(final String url) {
		String[] items = new String[] { getActivity().getString(com.solmevex.lib.R.string.download_btn) };
		AlertDialog adb = new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				new SaveImageTask().execute(url);
			}
		}).create();
		adb.show();
	}

	/**
	 * Called by VkDialog after login; the array from getAccessToken(response) holds token, expiry
	 * and user id in the order saveAccessToken takes them, and the post is sent only after they
	 * are saved.
	 */
	@Override
	public void onComplete(String response) {

		String[] tokenExpiryUserId = VkSession.getINSTANCE(getActivity()).getAccessToken(response);
		VkSession.getINSTANCE(getActivity()).saveAccessToken(tokenExpiryUserId[0], tokenExpiryUserId[1], tokenExpiryUserId[2]);
		// только теперь публикуем
		postToVk();
	}

	@Override
	public void onError(String error) {
		// A null error shows no toast.
		if (error != null) {
			Toast.makeText(getActivity(), "Error: " + error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Downloads one URL into the first unused file name in the public Pictures directory; filePath
	 * is set in doInBackground and read again in onPostExecute.
	 */
	private class SaveImageTask extends AsyncTask<String, Integer, Boolean> {

		private String filePath;

		// загрузка
		@Override
		protected Boolean doInBackground(String... params) {
			// The extension is the text after the last dot with any query cut off, so
			// ".../pic.jpg?size=2" gives "jpg?size=2" and then "jpg".
			String extension = params[0].substring(params[0].lastIndexOf(".") + 1);
			if (extension.contains("?")) {
				extension = extension.substring(0, extension.indexOf("?"));
			}
			File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			File file;
			if (!pictures.isDirectory()) {
				pictures.mkdir();
			}
			// The counter starts at 1 and rises while a file of that name exists, so with
			// prefix1.jpg and prefix2.jpg present the new file is prefix3.jpg.
			int j = 1;
			try {
				// ищем первое свободное имя файла
				while ((file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getImagePathName() + j + "." + extension)).exists()) {
					j++;
				}
				filePath = file + "";
				URL urlImg = new URL(params[0]);
				URLConnection urlConnection = urlImg.openConnection();
				// Connect and read each time out after 30 seconds.
				urlConnection.setConnectTimeout(30000);
				urlConnection.setReadTimeout(30000);
				try (InputStream in = urlConnection.getInputStream(); FileOutputStream out = new FileOutputStream(filePath)) {
					byte[] buffer = new byte[1024];
					int len;
					while ((len = in.read(buffer)) != -1) {
						// Cancellation is checked before each chunk of up to 1024 bytes is
						// written; a cancelled download deletes the partial file and returns
						// false.
						if (isCancelled()) {
							new File(filePath).delete();
							in.close();
							out.close();
							return false;
						}
						out.write(buffer, 0, len);
					}
					in.close();
					out.close();
					return true;
				}
			} catch (Exception e) {
				// Any failure closes both streams and removes the partly written file.
				new File(filePath).delete();
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// The media scanner is told about the new file so gallery apps can list it; the
				// callback only logs the path and the resulting uri.
				MediaScannerConnection.scanFile(getActivity(), new String[] { new File(filePath).toString() }, null,
						new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String path, Uri uri) {
								Log.i("ExternalStorage", "Scanned " + path + ":");
								Log.i("ExternalStorage", "-> uri=" + uri);
							}
						});
				Toast.makeText(getActivity(), "Download complete.\n Image was saved in " + filePath, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getActivity(), "Sorry, unable to save image", Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}

	}

}
