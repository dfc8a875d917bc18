/*
 * Base class for every content tab. It is both the clickable tab button (an icon above a caption,
 * chosen by tab type) and the controller that fills a shared ContentView. Subclasses call
 * createContent to bind the pane, then loadData with a DataLoader. LoadTask runs the loader off
 * the UI thread. On success it stores the list in mData and calls onDataLoaded; on an exception,
 * null data or cancellation it calls onConnectionError. The loading indicator and error display go
 * through the hosting activity. mData persists until clearContent or clearData, so subclasses can
 * redraw without reloading.
 */
package rs.synebex.android.content;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.List;

import rs.synebex.android.R;
import rs.synebex.android.Reporter;
import rs.synebex.android.SynebexActivity;
import rs.synebex.android.Utils;
import rs.synebex.android.data.loaders.DataLoader;
import rs.synebex.android.data.loaders.ImageLoader;
import rs.synebex.android.ui.ContentView;

public abstract class SynebexTab extends LinearLayout implements Content {

	/**
	 * Each tab type id selects a caption and icon in the constructor, except TAB_MATCHES and
	 * TAB_LIVETV, which skip setup.
	 */
	public static final int TAB_NEWS = 1;
	public static final int TAB_VIDEO = 2;
	public static final int TAB_PHOTOS = 3;
	public static final int TAB_SPORTALTV = 4;
	public static final int TAB_LIVESCORE = 5;
	public static final int TAB_STATS = 6;
	public static final int TAB_LEAGUES = 7;
	public static final int TAB_STANDINGS = 8;
	public static final int TAB_PROGRAM = 9;
	public static final int TAB_SCORERS = 10;
	public static final int TAB_MATCHES = 11;
	public static final int TAB_LIVETV = 12;
	
	public interface OnTabClickListener {
		public void onTabClick(SynebexTab tab);
	}
	
	protected class LoadTask extends AsyncTask<DataLoader, Void, List<?>> {
		
		@Override
		protected List<?> doInBackground(DataLoader... loaders) {
			List<?> data = null;
			
			try {
				// Only the first loader is used; any further arguments are ignored.
				data = loaders[0].load();
			} catch(Exception e) {
				// Marks the task cancelled so it ends in onCancelled, the error path, even if data
				// was partly set.
				cancel(true);
			}
			
			return data;
		}
		
		@Override
		protected void onPostExecute(List<?> data) {
			// A null result is treated like a failure, so a loader must return an empty list, not
			// null, to mean no data.
			if(! isCancelled() && data != null) {
				setData(data);
				onDataLoaded();
			} else onConnectionError();
		}
		
		@Override
		protected void onCancelled() {
			onConnectionError();
		}
	}
	  
	protected class ReportTask extends AsyncTask<Throwable, Void, Void> {
	      
	    @Override 
	    protected Void doInBackground(Throwable... throwables) {
	    	try {
	    		// Runs off the UI thread; an exception while sending is swallowed so reporting
	    		// does not raise a second error.
	    		Reporter.send(getContext(), throwables[0]);
	    	} catch(Exception ignored) {
	    		//Do nothing
	    	}
	    	
	        return null;
	    }
	}
	
	protected final ImageLoader mLoader = new ImageLoader();
	/**
	 * The hosting context must be a SynebexActivity, or construction fails with
	 * ClassCastException.
	 */
	protected SynebexActivity mParent = (SynebexActivity)getContext();
	protected LayoutInflater mInflater;
	private OnTabClickListener mClickListener;
	private int mTabType;
	private int mIconResource;
	private int mCaptionResource;
	private ContentView mContentView;
	private List<?> mData;
	private ImageView mIcon;
	private TextView mLabel;
	private LoadTask mLoadTask;
		
	public SynebexTab(Context context, int tabType) {
		super(context);
		
		// These two types return before any setup, so they keep mTabType 0, a null mInflater and
		// no icon or label; their subclasses must not rely on those.
		if(tabType == TAB_MATCHES || tabType == TAB_LIVETV)
			return;

		mInflater = LayoutInflater.from(context);
			
		mTabType = tabType;

		// Weight 1 with fill-parent lets sibling tabs in a LinearLayout share space equally, with
		// a 2 dp gap on top.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
		lp.topMargin = Utils.dp(2);
		setLayoutParams(lp);

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		setBackgroundResource(R.drawable.selector_tab);
		setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				// A click on the already selected tab never reaches the listener.
				if(mClickListener != null && ! isSelected())
					mClickListener.onTabClick((SynebexTab)v);
			}
		});
		
		// There is no default case, so an unlisted type leaves both resource ids at 0.
		switch(tabType) {
		case TAB_NEWS:
			mCaptionResource = R.string.tab_articles;
			mIconResource = R.drawable.selector_articles;
			break;
		case TAB_VIDEO:
			mCaptionResource = R.string.tab_video;
			mIconResource = R.drawable.selector_video;
			break;
		case TAB_PHOTOS:
			mCaptionResource = R.string.tab_photos;
			mIconResource = R.drawable.selector_photos;
			break;
		case TAB_SPORTALTV:
			mCaptionResource = R.string.tab_sportaltv;
			mIconResource = R.drawable.selector_sportaltv;
			break;
		case TAB_LIVESCORE:
			mCaptionResource = R.string.tab_livescore;
			mIconResource = R.drawable.selector_livescore;
			break;
		case TAB_STATS:
			mCaptionResource = R.string.tab_stats;
			mIconResource = R.drawable.selector_stats;
			break;
		case TAB_LEAGUES:
			mCaptionResource = R.string.tab_leagues;
			mIconResource = R.drawable.selector_leagues;
			break;
		case TAB_STANDINGS:
			mCaptionResource = R.string.tab_standings;
			mIconResource = R.drawable.selector_standings;
			break;
		case TAB_PROGRAM:
			mCaptionResource = R.string.tab_program;
			mIconResource = R.drawable.selector_program;
			break;
		case TAB_SCORERS:
			mCaptionResource = R.string.tab_scorers;
			mIconResource = R.drawable.selector_scorers;
			break;
		}
		
		mIcon = new ImageView(context);
		mIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mIcon.setImageResource(mIconResource);

		mLabel = new TextView(context);
		mLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mLabel.setText(mCaptionResource);
		mLabel.setTypeface(Utils.FONT_BOLD);
		mLabel.setTextSize(10);
		mLabel.setTextColor(getResources().getColorStateList(R.color.selector_tab));

		addView(mIcon);
		addView(mLabel);
			
		// Each constructed tab records one analytics page view.
		FlurryAgent.onPageView();
	}
	
	public int getTabType() {
		return mTabType;
	}
	
	public void createContent(ContentView pane) {
		mContentView = pane;
	}
	
	public void clearContent() {
		mData = null;
		// createContent must have run first, since mContentView is null until then.
		mContentView.clearContent();
	}
	
	protected void loadData(DataLoader loader) {
		showLoading();
		
		mLoadTask = new LoadTask();
		// Only the latest task is kept, so cancelLoading reaches just that one.
		mLoadTask.execute(loader);
	}
	
	public void cancelLoading() {
		if(mLoadTask == null || mLoadTask.getStatus() == AsyncTask.Status.FINISHED)
			return;
		
		// Cancelling routes the task to onCancelled, which shows the connection error through the
		// parent activity.
		mLoadTask.cancel(true);
	}
	
	protected void onDataLoaded() {
		hideLoading();
		
		// Dropping the reference makes a later cancelLoading return early.
		mLoadTask = null;
	}
	
	protected void setData(List<?> data) {
		mData = data;
	}
	
	protected List<?> getData() {
		return mData;
	}
	
	protected void clearData() {
		mData = null;
	}
	
	protected void onConnectionError() {
		mParent.showConnectionError();
		
		mLoadTask = null;
	}
	
	protected void showLoading() {
		mParent.showLoading();
	}
	
	protected void hideLoading() {
		mParent.hideLoading();
	}
	
	protected ContentView getContentView() {
		return mContentView;
	}
	
	@Override
	public void dispatchSetSelected(boolean selected) {
		super.dispatchSetSelected(selected);
	}
	
	public void setOnTabClickListener(OnTabClickListener listener) {
		mClickListener = listener;
	}
}
