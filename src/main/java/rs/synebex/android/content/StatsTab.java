/*
 * Lists three fixed leagues as tappable rows for a statistics category; no data is loaded. Each
 * row carries its League as the view tag. The shared click handler reads that tag back and asks
 * the hosting activity to open the league's special screen for this category.
 */
package rs.synebex.android.content;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import rs.synebex.android.R;
import rs.synebex.android.Utils;
import rs.synebex.android.data.Leagues;
import rs.synebex.android.ui.ContentView;
import rs.synebex.android.ui.FootView;
import rs.synebex.android.ui.TopMargin;

public class StatsTab extends CategoryTab {

	private OnClickListener itemClickHandler = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			LeaguesTab.League league = (LeaguesTab.League)view.getTag();
			mParent.initSpecialScreen(mCategory, league.id);
		}
	};
	
	public StatsTab(Context context, int category) {
		super(context, TAB_STATS, category);
	}
	
	@Override
	public void createContent(ContentView pane) {
		super.createContent(pane);
		
		// The league set is fixed here; adding a league means one more entry with its id, icon and
		// two caption strings.
		LeaguesTab.League[] leagues = {
				new LeaguesTab.League(Leagues.BG_A, R.drawable.league_bga, R.string.league_bga_one, R.string.league_bga_two),
				new LeaguesTab.League(Leagues.BG_B_E, R.drawable.league_bgbe, R.string.league_bgbe_one, R.string.league_bgbe_two),
				new LeaguesTab.League(Leagues.BG_B_W, R.drawable.league_bgbw, R.string.league_bgbw_one, R.string.league_bgbw_two)
		};
		
		pane.addView(new TopMargin(getContext()));
		
		for(LeaguesTab.League league : leagues) {
			View row = createLeagueRow(league);
			row.setOnClickListener(itemClickHandler);
			pane.addView(row);
		}
		
		pane.addView(new FootView(getContext()));
	}
	
	protected View createLeagueRow(LeaguesTab.League league) {
		View row = mInflater.inflate(R.layout.row_leagues, null);
		
		TextView text = (TextView)row.findViewById(R.id.lineOne);
		text.setTypeface(Utils.FONT_BOLD);
		text.setText(league.lineOne);
		// Only the first caption line is recolored yellow; the second keeps the layout's color.
		text.setTextColor(getContext().getResources().getColor(R.color.yellow));
		
		ImageView image = (ImageView)row.findViewById(R.id.image);
		image.setImageResource(league.icon);
		
		text = (TextView)row.findViewById(R.id.lineTwo);
		text.setTypeface(Utils.FONT_BOLD);
		text.setText(league.lineTwo);
		
		// itemClickHandler casts this tag back to League, so every row it listens to must be built
		// by this method.
		row.setTag(league);
		
		return row;
	}
}
