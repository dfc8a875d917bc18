/*
 * Renders a league's top-scorer table inside a tab. createContent binds the pane through the
 * superclass. It then either starts a ScorersLoader for the stored category and league, or redraws
 * data it already holds. Either way onDataLoaded runs after the base class hides the loading
 * indicator. It appends a league banner, then a header and one striped row per scorer (or a
 * no-data view), and always a footer last.
 */
package rs.synebex.android.content;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rs.synebex.android.R;
import rs.synebex.android.Utils;
import rs.synebex.android.data.Scorer;
import rs.synebex.android.data.loaders.ScorersLoader;
import rs.synebex.android.ui.ContentView;
import rs.synebex.android.ui.FootView;
import rs.synebex.android.ui.LeaguePaneView;
import rs.synebex.android.ui.NodataView;

public class ScorersTab extends SpecialTab {

	public ScorersTab(Context context, int category, int league) {
		super(context, TAB_SCORERS, category, league);
	}

	@Override
	public void createContent(ContentView pane) {
		super.createContent(pane);
		
		// Data already held is reused, so returning to the tab redraws without a new request;
		// clearContent nulls it to force a reload.
		if(getData() == null)
			loadData(new ScorersLoader(mCategory, mLeague));
		else
			onDataLoaded();
	}
	
	protected void onDataLoaded() {
		super.onDataLoaded();
		
		ContentView pane = getContentView();
		List<Scorer> scorers = (List<Scorer>)getData();
		
		pane.addView(new LeaguePaneView(getContext(), mCategory, mLeague));
		
		if(scorers.size() > 0) {
			// Every header child is cast to TextView, so the header layout must hold only text
			// views.
			LinearLayout header = (LinearLayout)mInflater.inflate(R.layout.header_scorers, null);
			for(int i = 0; i < header.getChildCount(); i++)
				((TextView)header.getChildAt(i)).setTypeface(Utils.FONT_NORMAL);
			pane.addView(header);
			
			// The rank counter starts at 1 and also picks the stripe: rank 1 gets 0xff222222, rank
			// 2 black, rank 3 0xff222222 again.
			int i = 1;
			for(Scorer scorer : scorers) {
				LinearLayout row = (LinearLayout)mInflater.inflate(R.layout.row_scorers, null);
				
				int color = (i % 2 == 0) ? Color.BLACK : 0xff222222;
				TextView text = (TextView)row.getChildAt(0);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(i+".");
				
				// The second cell is a nested layout that holds the scorer's name above the team,
				// and it carries the stripe color itself.
				LinearLayout name = (LinearLayout)row.getChildAt(1);
				name.setBackgroundColor(color);
				text = (TextView)name.getChildAt(0);
				text.setTypeface(Utils.FONT_BOLD);
				text.setText(scorer.getName());
				text = (TextView)name.getChildAt(1);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setText(scorer.getTeam());
				
				text = (TextView)row.getChildAt(2);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(scorer.getGames());
				
				text = (TextView)row.getChildAt(3);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(scorer.getMinutes());
				
				text = (TextView)row.getChildAt(4);
				text.setTypeface(Utils.FONT_BOLD);
				text.setBackgroundColor(color);
				text.setText(scorer.getGoals());
				
				text = (TextView)row.getChildAt(5);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(scorer.getAssists());
				
				text = (TextView)row.getChildAt(6);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(scorer.getYellowCards());
				
				text = (TextView)row.getChildAt(7);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(scorer.getRedCards());
				
				pane.addView(row);
				i++;
			}
		} else {
			pane.addView(new NodataView(getContext()));
		}
		
		pane.addView(new FootView(getContext()));
	}
}
