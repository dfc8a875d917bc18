/*
 * Bold title and normal-weight date text side by side on a themed background, placed above match
 * results.
 */
package rs.synebex.android.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import rs.synebex.android.R;
import rs.synebex.android.Utils;

/**
 * View koji se dodaje na vrh rezultata utakmica. Prikazuje naslov i
 * datum (u tekstualnom formatu).
 */
public class MatchesHeaderView extends LinearLayout {

	public MatchesHeaderView(Context context, String naslov, String datum) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.header_matches, this, true);
		
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(R.drawable.header_matches);
		
		// The header_matches layout must supply two TextViews as the first children: index 0 gets
		// the title and index 1 the date.
		TextView tv = (TextView)getChildAt(0);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(naslov);
		tv = (TextView)getChildAt(1);
		tv.setTypeface(Utils.FONT_NORMAL);
		tv.setText(datum);
	}
}
