/*
 * Shows a Gallery from the launching intent as one ImageView per photo inside a ViewFlipper, with
 * image ids equal to photo indexes. Horizontal flings go through SwipeGestureListener, which flips
 * the view and then calls getNextPhoto or getPrevPhoto to update the counter and slide a window of
 * loaded images along with mCurrent. The title, counter and back button fade out four seconds
 * after opening or after a swipe; any touch brings them back and cancels the pending hide.
 * Analytics sessions follow onStart and onStop.
 */
package rs.synebex.android;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.flurry.android.FlurryAgent;

import java.util.List;

import rs.synebex.android.data.Gallery;
import rs.synebex.android.data.loaders.ImageLoader;

public class GalleryActivity extends Activity
{
	private Gallery mGallery;
	/**
	 * Zero-based index of the shown photo. The counter displays it plus one, and it must move in
	 * step with the flipper's displayed child.
	 */
	private int mCurrent = 0;
	private int mCount;
	private List<String> mPhotoUrls;
	
	/**
	 * Only the most recently scheduled timer is held, and cancelHideUIElements cancels that one.
	 */
	private CountDownTimer mCountDownTimer;
	
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    private Animation fadeIn;
    private Animation fadeOut;
	
	/**
	 * Thresholds used by onFling, each computed through Utils.dp once, when the class is
	 * initialized.
	 */
	private static final int SWIPE_MIN_DISTANCE = Utils.dp(80);
	private static final int SWIPE_MAX_OFF_PATH = Utils.dp(300);
	private static final int SWIPE_THRESHOLD_VELOCITY = Utils.dp(200);
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	
	protected final ImageLoader mLoader = new ImageLoader();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Utils.initUtils(this);
		super.onCreate(savedInstanceState);
		
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		
		setContentView(R.layout.gallery);
		
		// Requires a serialized Gallery under the key "gallery"; mCount fixes how many image views
		// are built.
		mGallery = (Gallery) getIntent().getExtras().getSerializable("gallery");
		mCount = mGallery.getCount();
		
		TextView t = (TextView) findViewById(R.id.text);
		t.setTypeface(Utils.FONT_BOLD);
		t.setText(mGallery.getTitle());
		
		t = (TextView) findViewById(R.id.counter);
		t.setTypeface(Utils.FONT_BOLD);
		t.setText(getString(R.string.photo) + " 1/" + mCount);
		
		mPhotoUrls = mGallery.getPhotos();
		final ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);

		// Each image view's id is its photo index; only the first three are loaded up front
		ImageView img;
		for (int i = 0; i < mCount; ++i)
		{
			img = new ImageView(this);
			img.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			img.setId(i);
			if (i < 3)
				mLoader.download(mPhotoUrls.get(i), img);
			
			flipper.addView(img);
		}

		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		
		gestureDetector = new GestureDetector(new SwipeGestureListener());
		gestureListener = new View.OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				return gestureDetector.onTouchEvent(event);
			}
		};
		
		Button b = (Button) findViewById(R.id.back);
        b.setOnClickListener(backClickHandler);
        
        // Starts the first four-second hide countdown as soon as the screen is built.
        scheduleHideUIElements();
	}

	/**
	 * After moving forward, clears the image three behind and loads the one two ahead. For example,
	 * at index 5 of 10 it clears index 2 and loads index 7.
	 */
	private void getNextPhoto()
	{
		mCurrent++;		
		if (mCurrent < mCount)
		{
			TextView t = (TextView) findViewById(R.id.counter);
			t.setText(getString(R.string.photo) + " " + (mCurrent + 1) + "/" + mCount);
			
			if (mCurrent > 2)
			{
				ImageView img = (ImageView) findViewById(mCurrent - 3);
				// Worked window: with 0, 1 and 2 loaded, moving to 3 clears 0 and loads 5, leaving
				// 1 to 5. At most five images, from mCurrent-2 to mCurrent+2, stay loaded.
				img.setImageResource(0);
			}
			
			if (mCurrent + 2 < mCount)
			{
				ImageView img = (ImageView) findViewById(mCurrent + 2);
				mLoader.download(mPhotoUrls.get(mCurrent + 2), img);
			}
		}
	}
	
	/**
	 * Mirror of getNextPhoto: at index 4 it clears index 7 and loads index 2.
	 */
	private void getPrevPhoto()
	{
		// The caller must ensure mCurrent > 0; onFling checks this before calling.
		mCurrent--;
		
		TextView t = (TextView) findViewById(R.id.counter);
		t.setText(getString(R.string.photo) + " " + (mCurrent + 1) + "/" + mCount);
		
		if (mCurrent + 3 < mCount)
		{
			ImageView img = (ImageView) findViewById(mCurrent + 3);
			img.setImageResource(0);
		}
		
		if (mCurrent - 2 >= 0)
		{
			ImageView img = (ImageView) findViewById(mCurrent - 2);
			mLoader.download(mPhotoUrls.get(mCurrent - 2), img);
		}
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) 
	{
		// Order matters: the pending hide is cancelled before the detector runs, because a swipe
		// inside the detector schedules a new timer that a later cancel would stop at once. A
		// touch that is not a swipe leaves the elements visible with no timer running.
		showUIElements();
		cancelHideUIElements();
		return gestureDetector.onTouchEvent(event);
    }
	
	@SuppressWarnings("unused")
	class SwipeGestureListener extends SimpleOnGestureListener
	{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
		{
			try 
			{
				final ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
				
				// Flings that drift too far vertically are ignored, whatever their horizontal
				// travel.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
			        return false;
				
				// A finger moving left (start x greater than end x) by more than the minimum
				// distance means the next photo; moving right means the previous one.
				if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
				{
					// This guard stops at the last photo so mCurrent never passes mCount - 1; for
					// example, with 10 photos no flip happens at index 9.
					if (mCurrent < mCount - 1)
					{
						flipper.setInAnimation(slideLeftIn);
						flipper.setOutAnimation(slideLeftOut);
						flipper.showNext();

						getNextPhoto();
						scheduleHideUIElements();
					}
				}  
				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
				{
					if (mCurrent > 0)
					{
						flipper.setInAnimation(slideRightIn);
		                flipper.setOutAnimation(slideRightOut);
		                flipper.showPrevious();
		                
		                getPrevPhoto();
		                scheduleHideUIElements();
					}
				}  
			} 
			catch (Exception e) 
			{
				
			}
			
			return false;
		}
	}
	
	private void scheduleHideUIElements()
	{
		// The countdown length and the interval are both 4000, so onFinish fires after four
		// seconds and onTick does no work. Each call replaces mCountDownTimer.
		mCountDownTimer = new CountDownTimer(4000, 4000) 
		{
		     public void onTick(long millisUntilFinished) {}
		     public void onFinish() 
		     {
		    	 TextView t = (TextView) findViewById(R.id.text);
		    	 t.startAnimation(fadeOut);
				 t.setVisibility(View.GONE);
				 t = (TextView) findViewById(R.id.counter);
				 t.startAnimation(fadeOut);
				 t.setVisibility(View.GONE);
				 
				 Button b = (Button) findViewById(R.id.back);
				 b.startAnimation(fadeOut);
				 b.setVisibility(View.GONE);
		     }
		  }.start();
	}
	
	private void cancelHideUIElements()
	{
		mCountDownTimer.cancel();
	}
	
	private void showUIElements()
	{
		TextView t = (TextView) findViewById(R.id.text);
		// The title's visibility stands for all three elements, since hiding and showing always
		// change them together.
		if (t.getVisibility() == View.GONE)
		{
			t.startAnimation(fadeIn);
			t.setVisibility(View.VISIBLE);
			t = (TextView) findViewById(R.id.counter);
			t.startAnimation(fadeIn);
			t.setVisibility(View.VISIBLE);
		
			Button b = (Button) findViewById(R.id.back);
			b.startAnimation(fadeIn);
			b.setVisibility(View.VISIBLE);
		}
	}
	
	private View.OnClickListener backClickHandler = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            GalleryActivity.this.finish();      
        }
    };
    
	@Override
	protected void onStart() 
	{
		super.onStart();
		FlurryAgent.onStartSession(this, Config.FLURRY_KEY);
		FlurryAgent.onPageView();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
