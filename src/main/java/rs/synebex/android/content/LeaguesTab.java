/*
 * Lists a fixed set of six leagues without loading any data, each row showing an icon and two bold
 * text lines. Tapping a row passes the tab's category and that league's id to the parent's
 * initSpecialScreen.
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

public class LeaguesTab extends CategoryTab {
	/**
	 * Pairs a league id with the drawable and the two string resource ids used to draw its row.
	 */
	static class League {
		public int id;
		public int icon;
		public int lineOne;
		public int lineTwo;
		
		public League(int id, int icon, int lineOne, int lineTwo) {
			this.id = id;
			this.icon = icon;
			this.lineOne = lineOne;
			this.lineTwo = lineTwo;
		}
	}
	
	public LeaguesTab(Context context, int category) {
		super(context, TAB_LEAGUES, category);
	}

	@Override
	public void createContent(ContentView contentView) {
		super.createContent(contentView);
		
		// The array is rebuilt on every createContent call, and its order is the on-screen order.
		League[] leagues = {
			new League(Leagues.EN, R.drawable.league_en, R.string.league_en_one, R.string.league_en_two),
			new League(Leagues.ES, R.drawable.league_es, R.string.league_es_one, R.string.league_es_two),
			new League(Leagues.DE, R.drawable.league_de, R.string.league_de_one, R.string.league_de_two),
			new League(Leagues.IT, R.drawable.league_it, R.string.league_it_one, R.string.league_it_two),
			new League(Leagues.FR, R.drawable.league_fr, R.string.league_fr_one, R.string.league_fr_two),
			new League(Leagues.RU, R.drawable.league_ru, R.string.league_ru_one, R.string.league_ru_two)
		};
		
		// A top margin precedes the rows and a footer closes the list.
		contentView.addView(new TopMargin(getContext()));

		for (League league : leagues) {
			View view = createLeagueRow(league);
			view.setOnClickListener(itemClickHandler);
			contentView.addView(view);
		}
		
		contentView.addView(new FootView(getContext()));
	}
	
	protected View createLeagueRow(League league) {
		View view = mInflater.inflate(R.layout.row_leagues, null);
		
		TextView lineOne = (TextView) view.findViewById(R.id.lineOne);
		lineOne.setTypeface(Utils.FONT_BOLD);
		lineOne.setText(league.lineOne);
		
		ImageView image = (ImageView) view.findViewById(R.id.image);
		image.setImageResource(league.icon);
		
		TextView lineTwo = (TextView) view.findViewById(R.id.lineTwo);
		lineTwo.setTypeface(Utils.FONT_BOLD);
		lineTwo.setText(league.lineTwo);
		
		// The click handler reads the League back from this tag, so every row it is attached to
		// must come from here.
		view.setTag(league);
		
		return view;
	}
	
	private View.OnClickListener itemClickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The cast holds because this listener is only attached to rows built by
			// createLeagueRow.
			League league = (League) view.getTag();
			mParent.initSpecialScreen(mCategory, league.id);
		}
	};
}
