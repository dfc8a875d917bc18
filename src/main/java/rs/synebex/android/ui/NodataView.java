/*
 * Full-width, centered grey notice shown when there is nothing to list, with its text taken from
 * the nodata string.
 */
package rs.synebex.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import rs.synebex.android.R;
import rs.synebex.android.Utils;

/**
 * TextView u obliku centriranog upozorenja kada nema vesti.
 */

public class NodataView extends TextView {
	public NodataView(Context context) {
		super(context);
		
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// Padding is 60dp above and 20dp below, with none at the sides.
		setPadding(0, Utils.dp(60), 0, Utils.dp(20));
		setGravity(Gravity.CENTER);
		setTypeface(Utils.FONT_BOLD);
		// Size 12 is in sp, the default unit of setTextSize.
		setTextSize(12f);
		
		Resources res = context.getResources();
		setTextColor(res.getColor(R.color.grey));
		setText(res.getString(R.string.nodata));
	}
}
