/*
 * Empty view whose LinearLayout params make it full width and 34dp tall, giving a fixed gap.
 */
package rs.synebex.android.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import rs.synebex.android.Utils;

/**
 * Prazan prostor visine 34dp
 */
public class TopMargin extends View {

	public TopMargin(Context context) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				Utils.dp(34)));
	}
}
