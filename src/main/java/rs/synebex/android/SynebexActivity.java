/*
 * Hosts the app's single screen: a header, a tab strip feeding a scrollable content view, a
 * caption and a web banner. It switches between four modes (landing, category, special, matches)
 * by rebuilding or reselecting tabs, and records the mode in mCurrentScreen. That mode drives both
 * the header back button and the back/menu keys, so the init methods must set it after they change
 * the tabs. Loading shows a full-screen splash until the first hideLoading after the activity is
 * created, and a progress dialog after that. A MainView overlay can be laid over everything.
 */
package rs.synebex.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import rs.synebex.android.content.LeaguesTab;
import rs.synebex.android.content.LivescoreTab;
import rs.synebex.android.content.MatchesTab;
import rs.synebex.android.content.NewsTab;
import rs.synebex.android.content.PhotosTab;
import rs.synebex.android.content.ProgramTab;
import rs.synebex.android.content.ScorersTab;
import rs.synebex.android.content.SportaltvTab;
import rs.synebex.android.content.StandingsTab;
import rs.synebex.android.content.StatsTab;
import rs.synebex.android.content.VideosTab;
import rs.synebex.android.data.Categories;
import rs.synebex.android.data.Round;
import rs.synebex.android.ui.ContentView;
import rs.synebex.android.ui.HeaderView;
import rs.synebex.android.ui.MainView;
import rs.synebex.android.ui.TabsView;

public class SynebexActivity extends Activity {
	
	/**
	 * mCurrentScreen starts at 0, which matches none of these, so the first initLandingScreen call
	 * always builds the landing tabs.
	 */
	private static final int SCREEN_LANDING = 1;
	private static final int SCREEN_CATEGORY = 2;
	private static final int SCREEN_SPECIAL = 3;
	private static final int SCREEN_MATCHES = 4;
	
	private RelativeLayout mLayout;
	private ContentView mContentView;
	private HeaderView mHeader;
	private TabsView mTabsView;
	private WebView mBanner;
	private ImageView mSplash;
	private TextView mLoadingText;
	private MainView mMainView;
	private TextView mCaption;
	private ProgressDialog mLoading;
	private int mContentHeight;
	private int mCurrentCategory;
	private int mCurrentScreen;
	/**
	 * Being static, the flag is shared by every instance in the process; onDestroy resets it so a
	 * recreated activity shows the splash again.
	 */
	private static boolean isFirstTime = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before any view setup, since initCaption, initSplash and initBanner read
		// Utils.FONT_BOLD, Utils.dp and Utils.DENSITY.
		Utils.initUtils(this);
		// Installs one handler for uncaught exceptions on every thread, holding a reference to
		// this activity.
		Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(this));
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		setContentView(R.layout.synebex);
		mLayout = (RelativeLayout) findViewById(R.id.layout);
		mContentView = (ContentView) findViewById(R.id.content);
		// The layout must nest the content view directly in a ScrollView, or this cast fails.
		ScrollView scrollView = (ScrollView) mContentView.getParent();
		scrollView.setVerticalFadingEdgeEnabled(false);
		
		initCaption();
		mTabsView = (TabsView) findViewById(R.id.tabs);
		mTabsView.setContentView(mContentView);
		
		mHeader = (HeaderView) findViewById(R.id.header);
		mHeader.setButtonClickListener(headerButtonClickHandler);
		
		initBanner();

		initLandingScreen(0);
	}
	
	/**
	 * Tabs are rebuilt only when arriving from another mode, so a repeat call just reselects a
	 * tab. There are five tabs (indices 0 to 4), so tab 5 is not a real index and is routed to
	 * setLivetvFakeTab instead.
	 */
	public void initLandingScreen(int tab) {
		mHeader.setLeftButton(HeaderView.BUTTON_MAIN);
		mHeader.setRightButton(HeaderView.BUTTON_REFRESH);
		
		if (mCurrentScreen != SCREEN_LANDING) {
			mTabsView.clearTabs();
			mTabsView.addTab(new NewsTab(this, Categories.ALL));
			mTabsView.addTab(new VideosTab(this, Categories.ALL));
			mTabsView.addTab(new PhotosTab(this, Categories.ALL));
			mTabsView.addTab(new LivescoreTab(this));
			mTabsView.addTab(new SportaltvTab(this, Categories.ALL));
		}
		
		if (tab == 5) {
			mTabsView.setLivetvFakeTab();
		} else {
			mTabsView.setSelectedTab(tab);
		}
		
		mCurrentScreen = SCREEN_LANDING;
	}
	
	/**
	 * Always rebuilds the tabs: three common ones, plus a fourth only for the two football
	 * categories. Tab index 3 therefore exists only for those two categories, which is the index
	 * that back navigation from the special screen passes.
	 */
	public void initCategoryScreen(int category, int tab) {
		mCurrentCategory = category;
		mHeader.setLeftButton(HeaderView.BUTTON_MAIN);
		mHeader.setRightButton(HeaderView.BUTTON_REFRESH);
		
		mTabsView.clearTabs();
		mTabsView.addTab(new NewsTab(this, category));
		mTabsView.addTab(new VideosTab(this, category));
		mTabsView.addTab(new PhotosTab(this, category));
		if (category == Categories.BGFOOTBAL) {
			mTabsView.addTab(new StatsTab(this, category));
		} else if (category == Categories.EUFOOTBAL) {
			mTabsView.addTab(new LeaguesTab(this, category));
		}
		
		mTabsView.setSelectedTab(tab);
		
		reloadBanner();
		
		mCurrentScreen = SCREEN_CATEGORY;
	}
	
	/**
	 * Shows league-specific tabs and puts a back button on the left. The category is not stored
	 * here, so back navigation relies on mCurrentCategory from the last initCategoryScreen call.
	 */
	public void initSpecialScreen(int category, int league) {
		mHeader.setLeftButton(HeaderView.BUTTON_BACK);
		mHeader.setRightButton(0);
		
		mTabsView.clearTabs();
		mTabsView.addTab(new StandingsTab(this, category, league));
		mTabsView.addTab(new ProgramTab(this, category, league));
		mTabsView.addTab(new ScorersTab(this, category, league));
		
		mTabsView.setSelectedTab(0);
		
		reloadBanner();
		
		mCurrentScreen = SCREEN_SPECIAL;
	}
	
	/**
	 * Replaces the content directly without touching the tabs, so the special screen's tabs remain
	 * and hideMatchesScreen can return by reselecting one of them.
	 */
	public void initMatchesScreen(int category, int league, Round round) {
		mContentView.setContent(new MatchesTab(this, category, league, round));
		
		reloadBanner();
		
		mCurrentScreen = SCREEN_MATCHES;
	}
	
	private void hideMatchesScreen() {
		// Index 1 is the ProgramTab added by initSpecialScreen.
		mTabsView.setSelectedTab(1);
		
		reloadBanner();
		
		mCurrentScreen = SCREEN_SPECIAL;
	}
	
	/**
	 * Unlike hideMatchesScreen, this only resets the mode and leaves the current content and
	 * banner as they are.
	 */
	public void disbandMatchesScreen() {
		mCurrentScreen = SCREEN_SPECIAL;
	}
	
	/**
	 * Each non-first call assigns a new dialog to mLoading, so hideLoading dismisses only the most
	 * recent one.
	 */
	public void showLoading() {
		if (isFirstTime) {
			initSplash();
		} else {
			mLoading = ProgressDialog.show(this, "", getString(R.string.loading));
		}
	}
	
	/**
	 * The first call ends the splash phase for good; later calls dismiss the dialog, and mLoading
	 * is null if showLoading never created one.
	 */
	public void hideLoading() {
		if (isFirstTime) {
			isFirstTime = false;
			removeSplash();
		} else {
			if (mLoading != null) {
				mLoading.dismiss();
			}
		}
	}
	
	/**
	 * During the first load the splash stays up and its text switches to the error message, while
	 * isFirstTime stays true. Later errors close the dialog and show a toast.
	 */
	public void showConnectionError() {
		if (isFirstTime) {
			mLoadingText.setText(R.string.connect_error);
		} else {
			hideLoading();
			Toast.makeText(this, R.string.connect_error, Toast.LENGTH_LONG).show();
		}
	}

	private void initSplash() {
		mSplash = new ImageView(this);
		mSplash.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		mSplash.setBackgroundColor(Color.BLACK);
		mSplash.setImageResource(R.drawable.splash);
		// swallow clicks so they don't reach the views below the splash
		mSplash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {}
		});
		mLoadingText = new TextView(this);
		mLoadingText.setTextSize(15);
		mLoadingText.setTextColor(getResources().getColor(R.color.yellow));
		mLoadingText.setText(R.string.loading);
		// With center-in-parent positioning, the 40dp bottom padding lifts the text about 20dp
		// above the vertical center.
		mLoadingText.setPadding(0, 0, 0, Utils.dp(40));
		mLoadingText.setTypeface(Utils.FONT_BOLD);
		mLoadingText.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mLoadingText.setLayoutParams(lp);
		// Added after the existing children, so the splash draws over them and the text draws over
		// the splash.
		mLayout.addView(mSplash);
		mLayout.addView(mLoadingText);
	}
	
	private void removeSplash() {
		mLayout.removeView(mSplash);
		mSplash = null;
		mLayout.removeView(mLoadingText);
		mLoadingText = null;
		
		// Measured only once the splash is gone, so getContentHeight returns 0 until the first
		// hideLoading call.
		mContentHeight = measureContentHeight();
	}
	
	private void initCaption() {
		mCaption = (TextView)findViewById(R.id.caption);
		mCaption.setTypeface(Utils.FONT_BOLD);
	}
	
	public void setCaption(String text) {
		mCaption.setText(text);
	}
	
	private void initBanner() {
		mBanner = (WebView)findViewById(R.id.banner);
		mBanner.setBackgroundColor(Color.BLACK);
		mBanner.getSettings().setJavaScriptEnabled(true);
		mBanner.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Screens with a density of 1.5 or more get the far zoom setting and a different ad zone
		// from lower densities.
		if (Utils.DENSITY >= 1.5) {
			mBanner.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			mBanner.loadUrl("http://ads.example/delivery/afr.php?zoneid=291");
		} else {
			mBanner.loadUrl("http://ads.example/delivery/afr.php?zoneid=290");
		}
	}
	
	public void initMainScreen() {
		mMainView = new MainView(this);
		// Added last, so the overlay covers the header, tabs and banner until hideMainScreen
		// removes it.
		mLayout.addView(mMainView);
	}
	
	public void hideMainScreen() {
		if (mMainView != null) {
			mLayout.removeView(mMainView);
			mMainView = null;
		}
	}

	private View.OnClickListener headerButtonClickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// View ids are compared against HeaderView's button constants, so the header buttons
			// must carry those ids. Back from the special screen reopens the category on tab 3,
			// the stats or leagues tab.
			switch (v.getId()) {
			case HeaderView.BUTTON_MAIN: 
				initMainScreen();
				break;
			case HeaderView.BUTTON_REFRESH:
				reloadContent();
				break;
			case HeaderView.BUTTON_BACK:
				if (mCurrentScreen == SCREEN_SPECIAL) {
					initCategoryScreen(mCurrentCategory, 3);
				} else if (mCurrentScreen == SCREEN_MATCHES) {
					hideMatchesScreen();
				}
				break;
			}
		}
	};
	
    public void reloadContent() {
        mTabsView.reloadCurrentTab();
    }
	
	public void reloadBanner() {
		mBanner.reload();
	}
	
	private int measureContentHeight() {
		int[] headerLocation = new int[2];
		mHeader.getLocationOnScreen(headerLocation);
		int[] bannerLocation = new int[2];
		mBanner.getLocationOnScreen(bannerLocation);
		// Returns the screen-space gap between the header's bottom and the banner's top. For
		// example, a header at y=50 with height 60 and a banner at y=700 gives 700 - 50 - 60 =
		// 590.
		return bannerLocation[1] - headerLocation[1] - mHeader.getHeight();
	}
	
	public int getContentHeight() {
		return mContentHeight;
	}
	
	@Override
	protected void onDestroy() {
		isFirstTime = true;
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The order of these checks matters. An open overlay is closed first for both keys. Back
		// then steps from matches to special, from special to category, and from category to
		// landing; on landing it falls through to super. Menu opens the overlay except on the
		// special and matches screens.
		boolean handled = true;
		if ( (keyCode == KeyEvent.KEYCODE_BACK || 
				keyCode == KeyEvent.KEYCODE_MENU) && 
				mMainView != null ) {
			hideMainScreen();
		} else if (keyCode == KeyEvent.KEYCODE_BACK 
				&& mCurrentScreen == SCREEN_CATEGORY) {
			initLandingScreen(0);
		} else if (keyCode == KeyEvent.KEYCODE_BACK 
				&& mCurrentScreen == SCREEN_SPECIAL) {
			initCategoryScreen(mCurrentCategory, 3);
		} else if (keyCode == KeyEvent.KEYCODE_BACK 
				&& mCurrentScreen == SCREEN_MATCHES) {
			hideMatchesScreen();
		} else if (keyCode == KeyEvent.KEYCODE_MENU 
				&& mCurrentScreen != SCREEN_SPECIAL 
				&& mCurrentScreen != SCREEN_MATCHES) {
			initMainScreen();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	protected void onStart() {
	   super.onStart();
	   // The session starts here and ends in onStop, so each visible period is tracked as one
	   // session.
	   FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
	   FlurryAgent.onPageView();
	}
	
	@Override
	protected void onStop() {
	   super.onStop();
	   FlurryAgent.onEndSession(this);
	}
}
