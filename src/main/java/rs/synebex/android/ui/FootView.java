/*
 * Footer shown under page content, made of three bold text lines from the foot layout, each of
 * which opens the same fixed web address in a viewing activity when tapped. ContentView calls
 * setTopPadding on it right after adding it, so spare screen height becomes top padding and the
 * footer sits at the bottom.
 */
package rs.synebex.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import rs.synebex.android.R;
import rs.synebex.android.Utils;

/**
 * View na dnu stranice
 */
public class FootView extends LinearLayout {
	
	public FootView(Context context) {
		this(context, null);
	}

	public FootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The foot layout must give three TextViews as the first children, since they are fetched
		// by position below.
		LayoutInflater.from(context).inflate(R.layout.foot, this, true);
		
		setOrientation(LinearLayout.VERTICAL);
		setTopPadding(0);
		setGravity(Gravity.CENTER_HORIZONTAL);
		
		TextView tv = (TextView)getChildAt(0);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setOnClickListener(clickHandler);
		tv = (TextView)getChildAt(1);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setOnClickListener(clickHandler);
		// The lineCopy string must hold an integer format slot, which receives the current
		// calendar year.
		tv.setText(String.format(context.getString(R.string.lineCopy),
				Calendar.getInstance().get(Calendar.YEAR)));
		tv = (TextView)getChildAt(2);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setOnClickListener(clickHandler);
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor assigns it.
	 */
	private View.OnClickListener clickHandler = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent webIntent = new Intent(Intent.ACTION_VIEW);
			webIntent.setData(Uri.parse("http://www.mobilenews.example/?no_mobile"));
			getContext().startActivity(webIntent);
		}
	};
	
	/**
	 * Namesta padding za tekstove, u slučaju da postoji višak prostora
	 * između linkova i dna ekrana.
	 * 
	 * @param padding
	 *            padding u px
	 */
	public void setTopPadding(int padding) {
		// 35dp + višak
		setPadding(0, Utils.dp(35) + padding, 0, 0);
	}

}
