/*
 * Home screen that inflates the main layout, labels the category and live buttons and adds three
 * fixed tabs for news, videos and photos across all categories. Every tap that leaves the screen
 * asks the owning activity to build the target screen first and then calls hideMainScreen. The
 * category buttons sit on two pages of a ViewSwitcher, and a More or Back button, or a horizontal
 * fling over this view, flips between them with sliding animations.
 */
package rs.synebex.android.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import rs.synebex.android.R;
import rs.synebex.android.SynebexActivity;
import rs.synebex.android.Utils;
import rs.synebex.android.content.NewsTab;
import rs.synebex.android.content.PhotosTab;
import rs.synebex.android.content.SynebexTab;
import rs.synebex.android.content.VideosTab;
import rs.synebex.android.data.Categories;

/**
 * View glavnog ekrana sa izborom kategorije
 */
public class MainView extends RelativeLayout {

	/**
	 * The hosting activity, cast once from the context; every click handler uses it to switch
	 * screens.
	 */
	private SynebexActivity mParent;
	private ViewSwitcher mSwitcher;
	/**
	 * Loaded once and reused on every flip; showNext and showPrevious set them on the switcher
	 * just before each move.
	 */
	private Animation mPushLeftIn, mPushLeftOut;
	private Animation mPushRightIn, mPushRightOut;

	public MainView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.main, this, true);
		// The context must be a SynebexActivity, since the click handlers call its screen methods.
		mParent = (SynebexActivity)context;
		mSwitcher = (ViewSwitcher)findViewById(R.id.flipper);
		mPushLeftIn = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
		mPushLeftOut = AnimationUtils.loadAnimation(context, R.anim.push_left_out);
		mPushRightIn = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
		mPushRightOut = AnimationUtils.loadAnimation(context, R.anim.push_right_out);
		
		// Both init methods attach categoryClickHandler or inline listeners; field initializers
		// have already run, so the handler fields are not null here.
		initLiveButtons();
		initCategoryButtons();
		
		TabsView tv = (TabsView)findViewById(R.id.tabs);
		
		NewsTab news = new NewsTab(context, Categories.ALL);
		news.setOnTabClickListener(tabClickHandler);
		// addStaticTab only adds the view, so these tabs keep tabClickHandler instead of the
		// selection listener that TabsView.addTab would install.
		tv.addStaticTab(news);
		VideosTab videos = new VideosTab(context, Categories.ALL);
		videos.setOnTabClickListener(tabClickHandler);
		tv.addStaticTab(videos);
		PhotosTab photos = new PhotosTab(context, Categories.ALL);
		photos.setOnTabClickListener(tabClickHandler);
		tv.addStaticTab(photos);
		
		// A registered click listener makes this view clickable, so its own touch handling
		// consumes the down event after the touch listener returns false; the later move and up
		// events then keep arriving, which lets the gesture detector see a fling.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// do nothing
			}
		});
		
		// Each touch on this view is passed to the detector, and its return value decides whether
		// the event counts as handled.
		gestureDetector = new GestureDetector(new SwipeGestureListener());
		gestureListener = new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		setOnTouchListener(gestureListener);
	}
	
	private SynebexTab.OnTabClickListener tabClickHandler = new SynebexTab.OnTabClickListener() {
		
		@Override
		public void onTabClick(SynebexTab st) {
			int start = 0;
			// News, video or photos maps to landing index 0, 1 or 2; any other type falls back to 0.
			switch (st.getTabType()) {
				case SynebexTab.TAB_NEWS:
					start = 0;
					break;
				case SynebexTab.TAB_VIDEO:
					start = 1;
					break;
				case SynebexTab.TAB_PHOTOS:
					start = 2;
					break;
			}
			// The landing screen is set up with the chosen start index before the main screen is
			// hidden, e.g. a photos tab gives index 2.
			mParent.initLandingScreen(start);
			mParent.hideMainScreen();
		}
	};
	
	private OnClickListener categoryClickHandler = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Stays 0 if the clicked id matches no case, and that 0 is passed on as the category.
			int category = 0;
			switch (v.getId()) {
				case R.id.category1:
					category = Categories.BGFOOTBAL;
					break;
				case R.id.category2:
					category = Categories.EUFOOTBAL;
					break;
				case R.id.category3:
					category = Categories.TENNIS;
					break;
				case R.id.category4:
					category = Categories.VOLLEYBALL;
					break;
				case R.id.category5:
					category = Categories.BASKETBALL;
					break;
				case R.id.category6:
					// More and Back only flip the switcher page and return early, so the main
					// screen stays visible.
					showNext();
					return;
				case R.id.category7:
					showPrevious();
					return;
				case R.id.category8:
					category = Categories.CHAMPIONS;
					break;
				case R.id.category9:
					category = Categories.FORMULA1;
					break;
				case R.id.category10:
					category = Categories.ATHLETICS;
					break;
				case R.id.category11:
					category = Categories.WORLDFOOTBALL;
					break;
				case R.id.category12:
					category = Categories.BOULEVARD;
					break;
			}
			// The second argument is always 0 from this handler.
			mParent.initCategoryScreen(category, 0);
			mParent.hideMainScreen();
		}
	};
	
	private void initLiveButtons() {
		Button bt = (Button)findViewById(R.id.livescoreButton);
		bt.setTypeface(Utils.FONT_BOLD);
		bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Live score opens the landing screen at index 3 and live TV below at index 5, in
				// the same init-then-hide order.
				mParent.initLandingScreen(3);
				mParent.hideMainScreen();
			}
		});
		bt = (Button)findViewById(R.id.livetvButton);
		bt.setTypeface(Utils.FONT_BOLD);
		bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mParent.initLandingScreen(5);
				mParent.hideMainScreen();
			}
		});
	}
	
	private void initCategoryButtons() {
		TextView tv = (TextView)findViewById(R.id.category1);
		tv.setTypeface(Utils.FONT_BOLD);
		// The CATEGORIES indexes here must stay in step with the category values in
		// categoryClickHandler.
		tv.setText(Utils.CATEGORIES[Categories.BGFOOTBAL]);
		tv.setOnClickListener(categoryClickHandler);
		tv = (TextView)findViewById(R.id.category2);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(Utils.CATEGORIES[Categories.EUFOOTBAL]);
		tv.setOnClickListener(categoryClickHandler);
		tv = (TextView)findViewById(R.id.category3);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(Utils.CATEGORIES[Categories.TENNIS]);
		tv.setOnClickListener(categoryClickHandler);
		tv = (TextView)findViewById(R.id.category4);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(Utils.CATEGORIES[Categories.VOLLEYBALL]);
		tv.setOnClickListener(categoryClickHandler);
		tv = (TextView)findViewById(R.id.category5);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(Utils.CATEGORIES[Categories.BASKETBALL]);
		tv.setOnClickListener(categoryClickHandler);
		tv = (TextView)findViewById(R.id.category6);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(R.string.more);
		tv.setOnClickListener(categoryClickHandler);
		tv = (TextView)findViewById(R.id.category7);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(R.string.back);
		tv.setOnClickListener(categoryClickHandler);
		tv = (TextView)findViewById(R.id.category8);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(Utils.CATEGORIES[Categories.CHAMPIONS]);
		tv.setOnClickListener(categoryClickHandler);
		tv = (TextView)findViewById(R.id.category9);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(Utils.CATEGORIES[Categories.FORMULA1]);
		tv.setOnClickListener(categoryClickHandler);
		tv = (TextView)findViewById(R.id.category10);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(Utils.CATEGORIES[Categories.ATHLETICS]);
		tv.setOnClickListener(categoryClickHandler);
		tv = (TextView)findViewById(R.id.category11);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(Utils.CATEGORIES[Categories.WORLDFOOTBALL]);
		tv.setOnClickListener(categoryClickHandler);
		tv = (TextView)findViewById(R.id.category12);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(Utils.CATEGORIES[Categories.BOULEVARD]);
		tv.setOnClickListener(categoryClickHandler);
	}
	
	/**
	 * Left-push animations pair with moving forward, while showPrevious uses the right-push pair
	 * so the slide direction matches.
	 */
	private void showNext() {
		mSwitcher.setInAnimation(mPushLeftIn);
		mSwitcher.setOutAnimation(mPushLeftOut);
		mSwitcher.showNext();
	}
	
	private void showPrevious() {
		mSwitcher.setInAnimation(mPushRightIn);
		mSwitcher.setOutAnimation(mPushRightOut);
		mSwitcher.showPrevious();
	}
	
	
	// ********* SWIPE GESTURE
	// *********************************************************************
	private GestureDetector gestureDetector;
	private OnTouchListener gestureListener;

	/**
	 * Thresholds in pixels, converted from dp once when the class is initialized.
	 */
	private static final int SWIPE_MIN_DISTANCE = Utils.dp(50);
	private static final int SWIPE_MAX_OFF_PATH = Utils.dp(300);
	private static final int SWIPE_THRESHOLD_VELOCITY = Utils.dp(100);

	class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// A fling that drifts vertically by more than SWIPE_MAX_OFF_PATH is ignored,
				// whatever its horizontal distance.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// prema levo
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Finger moving left pushes the pages left, as the More button does.
					showNext();
					return true;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					showPrevious();
					return true;
				}
			} catch (Exception e) {
				// nothing
			}
			// Reached when neither direction qualifies or an exception was caught, leaving the
			// event unhandled.
			return false;
		}
	}
}
