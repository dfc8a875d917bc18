package rs.synebex.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import rs.synebex.android.R;
import rs.synebex.android.SynebexActivity;
import rs.synebex.android.content.LivetvTab;
import rs.synebex.android.content.SynebexTab;

/**
 * Traka sa tabovima. Izabrani tab se označava i njegov sadržaj se
 * prikazuje u pridruženom ContentView-u.
 */

public class TabsView extends LinearLayout {

	private SynebexTab mLastSelectedTab;
	private ContentView mContentView;

	public TabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundResource(R.drawable.tabs_back);

	}

	/**
	 * Metoda koja treba da se pozove da bi se dodao novi dugmic za
	 * odredjeni izbor sadrzaja. Nakon dodavanja, ovaj dugmic funkcionise
	 * tako da dodaje sadrzaj koji je definisan u metodi Tab#createContent.
	 * 
	 * @param tv
	 *            Tab koji se dodaje (jedan izbor sadržaja)
	 */
	public void addTab(final SynebexTab tv) {
		// This listener replaces any listener the tab already had.
		addView(tv);
		tv.setOnTabClickListener(new SynebexTab.OnTabClickListener() {
			
			@Override
			public void onTabClick(SynebexTab st) {
				// Standings and scorers first close the matches screen before the normal selection.
				if (st.getTabType() == SynebexTab.TAB_STANDINGS
						|| st.getTabType() == SynebexTab.TAB_SCORERS) {
					SynebexActivity parent = (SynebexActivity)getContext();
					parent.disbandMatchesScreen();
				}
				
				selectTab(st);
			}
		});
	}
	
	public void addStaticTab(SynebexTab st) {
		addView(st);
	}

	/**
	 * Kada treba markirati novi trenutno selektovan tab.
	 * 
	 * @param index
	 *            indeks taba od 0 do N-1
	 */
	public void setSelectedTab(int index) {
		// The index counts every child, static tabs included.
		SynebexTab tv = (SynebexTab)getChildAt(index);
		selectTab(tv);
	}

	private void selectTab(SynebexTab tv) {
		if (mLastSelectedTab != null)
			mLastSelectedTab.setSelected(false);
		tv.setSelected(true);
		mLastSelectedTab = tv;
		// setContentView must be called before any tab is selected, or mContentView is null here.
		mContentView.setContent(tv);
	}

	public void setLivetvFakeTab() {
		if (mLastSelectedTab != null)
			mLastSelectedTab.setSelected(false);
		// With no selected tab, reloadCurrentTab does nothing while the Live TV content is shown.
		mLastSelectedTab = null;
		mContentView.setContent(new LivetvTab(getContext()));
	}

	public void setContentView(ContentView contentView) {
		mContentView = contentView;
	}
	
	/**
	 * Ponovo učitava sadržaj trenutno izabranog taba.
	 */
	public void reloadCurrentTab() {
		if (mLastSelectedTab != null) {
			// clear da se ne bi ponavljale iste vesti
			mLastSelectedTab.clearContent();
			mLastSelectedTab.createContent(mContentView);
		}
	}
	
	public void clearTabs() {
		removeAllViews();
		// The selection is dropped together with the views so that no removed tab is touched
		// later.
		mLastSelectedTab = null;
	}
}
