/*
 * Renders a league standings table with the same load-or-reuse flow as the scorers tab.
 * createContent binds the pane, then starts a StandingsLoader for the category and league or
 * redraws data already held. onDataLoaded appends a league banner, a header and one striped row
 * per team. Each row shows rank, title, games, wins, draws, losses, difference and points. An
 * empty list gets a no-data view instead, and a footer always comes last.
 */
package rs.synebex.android.content;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rs.synebex.android.R;
import rs.synebex.android.Utils;
import rs.synebex.android.data.Standing;
import rs.synebex.android.data.loaders.StandingsLoader;
import rs.synebex.android.ui.ContentView;
import rs.synebex.android.ui.FootView;
import rs.synebex.android.ui.LeaguePaneView;
import rs.synebex.android.ui.NodataView;

public class StandingsTab extends SpecialTab {

	public StandingsTab(Context context, int category, int league) {
		super(context, TAB_STANDINGS, category, league);
	}

	@Override
	public void createContent(ContentView pane) {
		super.createContent(pane);
		
		if(getData() == null)
			loadData(new StandingsLoader(mCategory, mLeague));
		else
			onDataLoaded();
	}
	
	protected void onDataLoaded() {
		super.onDataLoaded();
		
		ContentView pane = getContentView();
		// This unchecked cast holds only because StandingsLoader fills mData; a wrong element type
		// would fail inside the loop.
		List<Standing> standings = (List<Standing>)getData();
		
		pane.addView(new LeaguePaneView(getContext(), mCategory, mLeague));
		
		// An empty list skips the header and shows the no-data view in its place, but the league
		// banner and footer still appear.
		if(standings.size() > 0) {
			LinearLayout header = (LinearLayout)mInflater.inflate(R.layout.header_standings, null);
			for(int i = 0; i < header.getChildCount(); i++)
				((TextView)header.getChildAt(i)).setTypeface(Utils.FONT_NORMAL);
			pane.addView(header);
			
			int i = 1;
			for(Standing standing : standings) {
				LinearLayout row = (LinearLayout)mInflater.inflate(R.layout.row_standings, null);
				
				// Odd ranks get 0xff222222 and even ranks black, so with 3 teams the rows run
				// grey, black, grey.
				int color = (i % 2 == 0) ? Color.BLACK : 0xff222222;
				TextView text = (TextView)row.getChildAt(0);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(i+".");
				
				text = (TextView)row.getChildAt(1);
				// Only the team title and points are bold, so those two columns stand out from the
				// rest.
				text.setTypeface(Utils.FONT_BOLD);
				text.setBackgroundColor(color);
				text.setText(standing.getTitle());
				
				text = (TextView)row.getChildAt(2);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(standing.getGames());
				
				text = (TextView)row.getChildAt(3);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(standing.getWins());
				
				text = (TextView)row.getChildAt(4);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(standing.getDraws());
				
				text = (TextView)row.getChildAt(5);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(standing.getLoses());
				
				text = (TextView)row.getChildAt(6);
				text.setTypeface(Utils.FONT_NORMAL);
				text.setBackgroundColor(color);
				text.setText(standing.getDifference());
				
				text = (TextView)row.getChildAt(7);
				text.setTypeface(Utils.FONT_BOLD);
				text.setBackgroundColor(color);
				text.setText(standing.getPoints());
				
				pane.addView(row);
				i++;
			}
		} else {
			pane.addView(new NodataView(getContext()));
		}
		
		pane.addView(new FootView(getContext()));
	}
}
