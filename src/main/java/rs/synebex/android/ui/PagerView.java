/*
 * Previous and next buttons with a line of page numbers 1 to 10, the current one in yellow. The
 * buttons only forward clicks to an OnPagerClickListener, which decides what to load.
 */
package rs.synebex.android.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rs.synebex.android.Config;
import rs.synebex.android.R;
import rs.synebex.android.Utils;

/**
 * Pager dugmad pri dnu stranice
 */
public class PagerView extends RelativeLayout {

	private OnPagerClickListener mClickListener;
	private Button mPrev;
	private Button mNext;
	private TextView mPages;
	
	/**
	 * @param trenutnaStrana Strana na kojoj je korisnik, od 1 do 10
	 */
	public PagerView(Context context, int trenutnaStrana) {
		super(context);
		
		// Pages outside Config.PAGE_MIN to Config.PAGE_MAX are rejected before any layout is
		// inflated.
		if (trenutnaStrana < Config.PAGE_MIN || trenutnaStrana > Config.PAGE_MAX)
			throw new IllegalArgumentException("Page must be between 1 and 10, " + trenutnaStrana + " given");
		
		LayoutInflater.from(context).inflate(R.layout.pager, this, true);
		setBackgroundResource(R.drawable.pager);
		setPadding(0, Utils.dp(20), 0, 0);
		
		// Children are taken by position, so the pager layout must order them as previous button,
		// next button, page text.
		mPrev = (Button)getChildAt(0);
		mNext = (Button)getChildAt(1);
		mPages = (TextView)getChildAt(2);
		
		mPrev.setTypeface(Utils.FONT_BOLD);
		mNext.setTypeface(Utils.FONT_BOLD);
		mPages.setTypeface(Utils.FONT_BOLD);
		
		if (trenutnaStrana == Config.PAGE_MIN)
			mPrev.setEnabled(false);
		else if (trenutnaStrana == Config.PAGE_MAX)
			mNext.setEnabled(false);
		
		SpannableString sp = new SpannableString("1  2  3  4  5  6  7  8  9  10");
		// Each number plus its two trailing spaces takes three characters, so page p starts at (p
		// - 1) * 3; e.g. page 4 starts at 9, and page 10 starts at 27 with count 2 so both of its
		// digits turn yellow.
		int start = (trenutnaStrana - 1) * 3;
		int color = context.getResources().getColor(R.color.yellow);
		int count = trenutnaStrana >= 10 ? 2 : 1;
		
		sp.setSpan(new ForegroundColorSpan(color), start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mPages.setText(sp);
		
		mPrev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks made before a listener is set are ignored.
				if (mClickListener != null)
					mClickListener.onPrevClick();
			}
		});
		mNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mClickListener != null)
					mClickListener.onNextClick();
			}
		});
	}
	
	public void setOnPagerClickListener(OnPagerClickListener lis) {
		mClickListener = lis;
	}
	
	public interface OnPagerClickListener {
		void onPrevClick();
		void onNextClick();
	}
}
