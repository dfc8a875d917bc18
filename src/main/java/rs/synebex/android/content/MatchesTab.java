/*
 * Shows the matches of one round, loaded by MatchesLoader with the round's program id, below a
 * league pane. Matches are grouped into runs of equal date: each run opens with a header of round
 * title and date, later runs are preceded by a 20dp spacer, and rows within a run alternate
 * background colours.
 */
package rs.synebex.android.content;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rs.synebex.android.R;
import rs.synebex.android.Utils;
import rs.synebex.android.data.Match;
import rs.synebex.android.data.Round;
import rs.synebex.android.data.loaders.MatchesLoader;
import rs.synebex.android.ui.ContentView;
import rs.synebex.android.ui.FootView;
import rs.synebex.android.ui.LeaguePaneView;
import rs.synebex.android.ui.MatchesHeaderView;
import rs.synebex.android.ui.NodataView;

public class MatchesTab extends SpecialTab {
	private Round mRound;
	
	public MatchesTab(Context context, int category, int league, Round round) {
		super(context, TAB_MATCHES, category, league);
		mRound = round;
		
		// Falls back to an inflater built from the context when the base constructor left it null,
		// because every row is inflated with it.
		if (mInflater == null) {
			mInflater = LayoutInflater.from(getContext());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void createContent(ContentView contentView) {
		super.createContent(contentView);
		
		if (getData() == null) {
			loadData(new MatchesLoader(mRound.getProgramId()));
			
		} else {
			onDataLoaded();
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected void onDataLoaded() {
		super.onDataLoaded();
		
		ContentView contentView = getContentView();
		List<Match> source = (List<Match>) getData();
		
		// The league pane is added before the empty check, so it appears even when no matches are
		// returned.
		contentView.addView(new LeaguePaneView(getContext(), mCategory, mLeague));
		
		if (source.size() > 0) {
			String date = "";
			int idx = 1;			
			boolean initial = true;
			
			for (Match match : source) {
				// Only adjacent equal dates form one group, so a date that reappears after a
				// different one gets a second header.
				if (!date.equals(match.getDate())) {
					if (initial) {
						initial = false;
					} else {
						View view = new View(getContext());
						view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Utils.dp(20)));
						contentView.addView(view);
					}
					
					contentView.addView(new MatchesHeaderView(getContext(), mRound.getTitle(), match.getDate()));
					
					date = match.getDate();
					idx = 1;
				}
				
				LinearLayout container = (LinearLayout) mInflater.inflate(R.layout.row_matches, null);
				// idx restarts at 1 for each date, so within a run rows go dark grey, black, dark
				// grey.
				int bgColor = idx % 2 == 0 ? Color.BLACK : 0xFF222222;
				
				// Relies on the row layout's first child being the title TextView and its second
				// being the score TextView.
				TextView title = (TextView) container.getChildAt(0);
				title.setTypeface(Utils.FONT_BOLD);
				title.setBackgroundColor(bgColor);
				title.setText(match.getTitle());
				
				TextView score = (TextView) container.getChildAt(1);
				score.setTypeface(Utils.FONT_BOLD);
				score.setBackgroundColor(bgColor);
				score.setText(match.getResultOrTime());
				
				contentView.addView(container);
				idx++;
			}
			
		} else {
			contentView.addView(new NodataView(getContext()));
		}
		
		contentView.addView(new FootView(getContext()));
	}
}
