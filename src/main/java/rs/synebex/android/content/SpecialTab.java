/*
 * Adds a league id to a category tab, so the standings and scorers tabs can load one league's
 * table.
 */
package rs.synebex.android.content;

import android.content.Context;

import rs.synebex.android.ui.ContentView;

public abstract class SpecialTab extends CategoryTab {
	
	protected int mLeague;
	
	public SpecialTab(Context context, int tabType, int category, int league) {
		super(context, tabType, category);
		mLeague = league;
	}
	
	@Override
	public void createContent(ContentView pane) {
		super.createContent(pane);
	}
}
