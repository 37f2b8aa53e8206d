package com.fenletec.offlinegroupslib;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.ads.doubleclick.DfpInterstitialAd;
import com.solmevex.lib.Api;
import com.solmevex.lib.Post;
import com.solmevex.lib.Preferences;
import com.solmevex.lib.VKException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a group's posts page by page, loading the next page when the last row scrolls into view.
 * Loaded posts are kept across recreation through the saved state.
 */
public abstract class FragmentParentMain extends Fragment{
	
	private ArrayList<Post> posts = new ArrayList<Post>();
	//if we are loading posts or not;
	private Boolean loadingStarted = false;
	//loads posts
	private GetTask getPostsTask;
	//loading dialog
    private ProgressDialog loading;
	//unused
    private DfpInterstitialAd interstitial;
        
    private ListView list;
    
	/**
	 * @return layout xml resource for current fragment ("fragment_main", for example)
	 */
    abstract protected int getLayout();
    /**
     * @return group whose posts are shown
     * @see Api.Groups
     */
	abstract protected Api.Groups getGroup();
	/**
	 * @return ListView id that is contected with current layout
	 */
	abstract protected int getListId();
	/**
	 * @param posts
	 * @return adapter for the posts list
	 */
	abstract protected BaseAdapter getPostsAdapter(ArrayList<Post> posts);	 
	/**
	 * @return button main background id
	 */
	abstract protected int getButtonBg();
	
	abstract protected int getMainBackgroundRes(); 
	
	abstract protected int getAdmobId();
	
	abstract protected int getBackgroundId();
	
		
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Each post is stored as its toString() text, and onCreate parses it back with new
		// JSONObject. A restore therefore only works while Post.toString() yields JSON.
		if (posts != null){
			System.out.println(posts.size());
			String[] p = new String[posts.size()];
			for (int i=0;i<posts.size();i++){
				p[i]=posts.get(i).toString();
			}
			outState.putStringArray("posts",p);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Restoring here, before onCreateView, lets a non-empty list go straight to the adapter
        // instead of fetching again. A post that fails to parse is skipped alone.
        if (savedInstanceState != null){
        	if (savedInstanceState.containsKey("posts")){
        		String[] p = savedInstanceState.getStringArray("posts");
        		for (int i=0;p != null && i < p.length;i++){
        			try {
						posts.add(Post.parse(new JSONObject(p[i])));
					} catch (JSONException e) {
						e.printStackTrace();
					}
        		}
        	}
        }
		super.onCreate(savedInstanceState);
	}

	
	/**
	 * Posts list and post preview listeners;
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(getLayout(), null);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        
        // The flag is added when the preference is on or has never been set, since the default is
        // true. Otherwise it is cleared.
        if(prefs.getBoolean(Preferences.TURN_ON_SCREEN_KEY, true)) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
	
		list =  (ListView) v.findViewById(getListId());
		
		list.setBackgroundResource(getButtonBg());
		
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
            	
                // The loadingStarted flag stops every further onScroll callback from starting
                // another task while a page is loading. Lists with zero or one row never trigger.
                if (!loadingStarted && totalItemCount > 1) {
                    int lastItem = firstVisibleItem + visibleItemCount;
                    // True when the last row is visible, e.g. first 30 plus 5 visible equals 35
                    // total.
                    if(lastItem == totalItemCount) {
                        
                    	loading = new ProgressDialog(getActivity());
                        loading.show();
                        					
                        // Read the offset before replacing the task. Each page advances it by
                        // count: 0, then 35, then 70. Restored posts and a failed page leave no
                        // task: the loaded posts end where the next page starts.
                        Integer offset = getPostsTask != null ? getPostsTask.getOffset() : posts.size() - GetTask.count;
                    	getPostsTask = new GetTask();
                    	getPostsTask.setOffset(offset+GetTask.count);
                    	getPostsTask.execute();
                    	loadingStarted = true;
                    }
                }
            }
        });

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int row, long id) {
				// The adapter's getItem must return a Post.
				Post post = (Post) list.getAdapter().getItem(row);
				((MainActivity)getActivity()).showFragmentPreview(post.toString());
			}});       
		
		// Fetch the first page only when nothing was restored.
		if (posts == null || posts.isEmpty()){
	        getPostsTask = new GetTask();
			getPostsTask.execute();			
		} else {
			list.setAdapter(getPostsAdapter(posts));
		}
				
		return v;
	}
	
	@Override
	public void onDetach() {
		//cancel a running or pending task
		if (getPostsTask != null && ((AsyncTask.Status.RUNNING == getPostsTask.getStatus())
				|| (AsyncTask.Status.PENDING == getPostsTask.getStatus()))) {
			// A cancelled task does not get onPostExecute, so its result never touches the list.
			getPostsTask.cancel(true);
		}
		super.onDetach();
	}

	/**
	 * Asynchronious task that loads posts from server and shows appropriate dialogs;
	 * count is quantity of posts to load at once;
	 * offset is posistion in virtual "array") of group posts
	 */
	public class GetTask  extends AsyncTask<Void, Void, ArrayList<Post>> {
		/**
		 * Page size, and also the step between offsets.
		 */
		public final static int count = 35;
		private Integer offset = 0;
		

		public void setOffset(Integer offset) {
			this.offset = offset;
		}
		
		public Integer getOffset() {
			return offset;
		}
		@Override
		protected ArrayList<Post> doInBackground(Void... params) {
			Api api = Api.getINSTANCE();
			try {				
				 // Any of the three exceptions yields null, which onPostExecute treats as a failed
				 // load.
				 return api.getPosts(getGroup(),this.offset,count);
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
		protected void onPostExecute(ArrayList<Post> result) {
			if (result == null){
				try {
					// The dialog needs the activity; any failure while showing it is only logged.
					new AlertDialog.Builder(getActivity()).setTitle(com.solmevex.lib.R.string.error_popup_title)
					.setMessage(com.solmevex.lib.R.string.error_popup_text)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (posts.isEmpty()){
							}
						}
					}).create().show();
				} catch (Exception e){
					e.printStackTrace();
				}
				if (loading != null && loading.isShowing()) {
					loading.dismiss();
				}
				// The scroll trigger is re-armed, and the failed page is asked for again.
				getPostsTask = null;
				loadingStarted = false;
			} else {
				System.out.println(posts.size());
				// The new page is appended after the existing posts. The adapter is rebuilt over
				// the full list and the selection moves to the last old row (34 after the first
				// page), so the view stays where the user was.
				Integer index = posts.size();
				posts.addAll(index,result);
				Log.d("Before Adapter",posts.size()+"");
				list.setAdapter(getPostsAdapter(posts));
				list.setSelection(index > 0 ? index-1 : index);
				if (loading != null && loading.isShowing()) {
					loading.dismiss();
				}
				// Clearing the flag re-arms the scroll trigger for the next page. An empty page
				// was the wall's end: the flag stays set, so the end is not asked for again.
				loadingStarted = result.isEmpty();
				super.onPostExecute(result);
			}
		}

		
	}
}
