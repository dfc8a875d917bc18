package rs.synebex.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import rs.synebex.android.R;
import rs.synebex.android.SynebexActivity;
import rs.synebex.android.content.Content;

/**
 * View za prikaz sadržaja izabranog taba. Pri svakom novom sadržaju
 * briše prethodni i vraća roditeljski ScrollView na vrh.
 */

public class ContentView extends LinearLayout {

	public ContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.drawable.back);
	}

	/**
	 * Poziva se iz taba kada treba ispuniti sadržaj sa novim vestima ili
	 * rezultatima. Pre toga, briše sve u ovom widgetu (ako je u pitanju
	 * refresh itd).
	 * 
	 * @param content
	 *            Tab koji želi da se prikaže
	 */
	public void setContent(Content content) {
		// Clearing first matters because the new tab appends its own views to this layout instead
		// of replacing the old ones.
		clearContent();
		content.createContent(this);
	}

	@Override
	public void addView(View v) {
		super.addView(v);
		
		// određuje se visina praznog prostora ispod sadržaja, da bi footer bio na dnu
		if (v instanceof FootView) {
			SynebexActivity parent = (SynebexActivity)getContext();
			// Measures with unspecified size (0, 0) so the height is the natural height of all
			// children added so far, the footer included.
			measure(0, 0);
			int h = getMeasuredHeight();
			// Only a short page gets extra space; e.g. content 400px, available 600px gives the
			// footer 200px of top padding on top of its base padding.
			if (h < parent.getContentHeight()) {
				FootView fw = (FootView)v;
				int d = parent.getContentHeight() - h;
				fw.setTopPadding(d);
			}
		}
	}
	/**
	 * Uklanja (resetuje) sadržaj iz ovog widgeta.
	 */
	public void clearContent() {
		removeAllViews();
		// Assumes this view is always the direct child of a ScrollView; any other parent makes
		// this cast throw.
		ScrollView sv = (ScrollView)getParent();
		sv.scrollTo(0, 0);
	}
}
