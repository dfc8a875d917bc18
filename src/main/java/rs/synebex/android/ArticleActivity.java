/*
 * Shows one Article passed in the launching intent: title, date and body in Utils fonts, a large
 * image fetched through mLoader, and a banner WebView. The header closes the screen or shares the
 * title and link. Resize and Close advance a ViewFlipper, and Small, Normal and Big set the body
 * text size. Analytics sessions open in onStart and close in onStop.
 */
package rs.synebex.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.flurry.android.FlurryAgent;

import rs.synebex.android.data.Article;
import rs.synebex.android.data.loaders.ImageLoader;
import rs.synebex.android.ui.HeaderView;

public class ArticleActivity extends Activity
{
	private HeaderView mHeader;
    private Article mArticle;
    private WebView mBanner;
    
	protected final ImageLoader mLoader = new ImageLoader();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Called before anything later in this screen reads Utils.FONT_BOLD, Utils.FONT_NORMAL or
		// Utils.DENSITY.
		Utils.initUtils(this);
		super.onCreate(savedInstanceState);
        
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        
		setContentView(R.layout.article);
		
		mHeader = (HeaderView) findViewById(R.id.header);
		mHeader.setButtonClickListener(headerButtonClickHandler);
		mHeader.setLeftButton(HeaderView.BUTTON_BACK);
		mHeader.setRightButton(HeaderView.BUTTON_SHARE);
		
        final ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
        scroll.setVerticalFadingEdgeEnabled(false);
        
		// The launching intent must carry a serialized Article under the key "article"; without
		// extras getExtras() returns null and onCreate fails here.
		mArticle = (Article) getIntent().getExtras().getSerializable("article");
		
		TextView t = (TextView) findViewById(R.id.title);
		t.setTypeface(Utils.FONT_BOLD);
		t.setText(mArticle.getTitle());
		
		ImageView img = (ImageView) findViewById(R.id.image);
		mLoader.download(mArticle.getImageBig(), img);
		
		t = (TextView) findViewById(R.id.date);
		t.setTypeface(Utils.FONT_BOLD);
		t.setText(mArticle.getDate());
		
		t = (TextView) findViewById(R.id.text);
		t.setText(mArticle.getText());
		t.setTypeface(Utils.FONT_NORMAL);
		
		final ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
    	// Only an in-animation is set on the flipper, so each switch animates the incoming child
    	// while the outgoing one leaves without animation.
    	final Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		flipper.setInAnimation(inAnim);
		Button resize = (Button) findViewById(R.id.resizeText);
		resize.setOnClickListener(resizeTextClickHandler);
		
		// Small, Normal, Big and Close share one handler that tells them apart by view id.
		Button resizeExpanded = (Button) findViewById(R.id.resizeTextSmall);
		resizeExpanded.setOnClickListener(resizeTextExpandedClickHandler);
		resizeExpanded = (Button) findViewById(R.id.resizeTextNormal);
		resizeExpanded.setOnClickListener(resizeTextExpandedClickHandler);
		resizeExpanded = (Button) findViewById(R.id.resizeTextBig);
		resizeExpanded.setOnClickListener(resizeTextExpandedClickHandler);
		Button close = (Button) findViewById(R.id.resizeTextClose);
		close.setOnClickListener(resizeTextExpandedClickHandler);
		
		initBanner();
	}

	/**
	 * Header buttons are matched by the HeaderView.BUTTON_* type passed to setLeftButton and
	 * setRightButton, so the case values must stay the same types as those calls.
	 */
	private View.OnClickListener headerButtonClickHandler = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case HeaderView.BUTTON_BACK:
                    finish();
                    break;
                case HeaderView.BUTTON_SHARE:
                	// Plain-text share: the title goes in as both the subject and the chooser
                	// title, and the article link is the body text.
                	Intent intent = new Intent(Intent.ACTION_SEND);
                	intent.setType("text/plain");
                	intent.putExtra(Intent.EXTRA_SUBJECT, mArticle.getTitle());
                	intent.putExtra(Intent.EXTRA_TEXT, mArticle.getLink());
                	startActivity(Intent.createChooser(intent, mArticle.getTitle()));
                	break;
            }
        }
    };
    
    /**
     * Advances the flipper that holds the resize controls; Close in the handler below advances the
     * same flipper again.
     */
    private View.OnClickListener resizeTextClickHandler = new View.OnClickListener()
    {
        public void onClick(View v)
        {
        	ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
			flipper.showNext();
        }
    };
    
    private View.OnClickListener resizeTextExpandedClickHandler = new View.OnClickListener()
    {
        public void onClick(View v)
        {
        	switch (v.getId())
            {
            	// Close calls showNext rather than showPrevious, so leaving the size choices
            	// depends on the flipper cycling on to its next child.
            	case R.id.resizeTextClose:
            		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
        			flipper.showNext();
            		break;
            	// setTextSize(float) takes scaled pixels: 10 is small, 12 normal and 14 big. Each
            	// press replaces the size, so nothing accumulates.
            	case R.id.resizeTextSmall:
            		TextView t = (TextView) findViewById(R.id.text);
                	t.setTextSize(10);
            		break;
            	case R.id.resizeTextNormal:
            		t = (TextView) findViewById(R.id.text);
                	t.setTextSize(12);
            		break;
            	case R.id.resizeTextBig:
            		t = (TextView) findViewById(R.id.text);
                	t.setTextSize(14);
            		break;
            }
        }
    };
	
	/**
	 * Loads a banner page into the WebView with JavaScript on and caching off, so every onCreate
	 * fetches the page again.
	 */
	private void initBanner() 
	{
		mBanner = (WebView) findViewById(R.id.banner);
		mBanner.setBackgroundColor(Color.BLACK);
        WebSettings webSettings = mBanner.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        
		// A density of 1.5 or more loads the HDPI banner with FAR default zoom; for example, 1.0
		// loads MDPI at default zoom.
		if (Utils.DENSITY >= 1.5)
		{
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			mBanner.loadUrl(Config.BANNER_URL_HDPI);
		}
		else
			mBanner.loadUrl(Config.BANNER_URL_MDPI);
    } 
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		// Each onStart opens a session and logs one page view, so returning to the screen counts
		// again; onStop ends the session.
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
