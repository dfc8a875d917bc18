/*
 * Lists the rounds of one league, loaded by ProgramLoader with the category and league, below a
 * league pane. Each round row is styled by its type: past rounds grey with a grey arrow, the
 * current round yellow with a yellow arrow and a visible marker, and future rounds white with the
 * plain arrow. Tapping a round asks the parent to open the matches screen for it.
 */
package rs.synebex.android.content;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rs.synebex.android.R;
import rs.synebex.android.Utils;
import rs.synebex.android.data.Round;
import rs.synebex.android.data.loaders.ProgramLoader;
import rs.synebex.android.ui.ContentView;
import rs.synebex.android.ui.FootView;
import rs.synebex.android.ui.LeaguePaneView;
import rs.synebex.android.ui.NodataView;

public class ProgramTab extends SpecialTab {
	public ProgramTab(Context context, int category, int league) {
		super(context, TAB_PROGRAM, category, league);		
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void createContent(ContentView contentView) {
		super.createContent(contentView);
		
		if (getData() == null) {
			loadData(new ProgramLoader(mCategory, mLeague));
			
		} else {
			onDataLoaded();
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected void onDataLoaded() {
		super.onDataLoaded();
		
		ContentView contentView = getContentView();
		List<Round> source = (List<Round>) getData();
		
		// The pane is added before the empty check, so it shows even when no rounds come back.
		contentView.addView(new LeaguePaneView(getContext(), mCategory, mLeague));
		
		if (source.size() > 0) {
			for (Round round : source) {
				View view = createRoundCell(round);
				view.setOnClickListener(itemClickHandler);
				contentView.addView(view);
			}
			
		} else {
			contentView.addView(new NodataView(getContext()));
		}
		
		contentView.addView(new FootView(getContext()));
	}
	
	private View createRoundCell(Round round) {
		View view = mInflater.inflate(R.layout.row_rounds, null);
		
		int type = round.getType();
		
		// The three colours are read from resources again for every row.
		Resources r = getContext().getResources();
		int yellow = r.getColor(R.color.yellow);
		int grey = r.getColor(R.color.grey);
		int white = r.getColor(R.color.white);
		
		ImageView current = (ImageView) view.findViewById(R.id.current);
		// The marker is only ever made visible, so other types keep whatever visibility the
		// inflated layout gives it.
		if (type == Round.TYPE_CURRENT) current.setVisibility(View.VISIBLE);
		
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setTypeface(Utils.FONT_BOLD);
		title.setText(round.getTitle());
		
		// A type outside the three cases leaves the title colour, and below it the arrow image, at
		// the layout's defaults.
		switch (type) {
		case Round.TYPE_PAST:
			title.setTextColor(grey);
			break;
			
		case Round.TYPE_CURRENT:
			title.setTextColor(yellow);
			break;
		
		case Round.TYPE_FUTURE:
			title.setTextColor(white);
			break;
		}
		
		TextView date = (TextView) view.findViewById(R.id.date);
		date.setTypeface(Utils.FONT_NORMAL);
		date.setText(round.getDate());
		
		ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
		
		switch (type) {
		case Round.TYPE_PAST:
			arrow.setImageResource(R.drawable.arrow_grey);
			break;
			
		case Round.TYPE_CURRENT:
			arrow.setImageResource(R.drawable.arrow_yellow);
			break;
		
		case Round.TYPE_FUTURE:
			arrow.setImageResource(R.drawable.arrow);
			break;
		}
		
		// The click handler reads the Round back from this tag and forwards it with the tab's
		// category and league.
		view.setTag(round);
		
		return view;
	}
	
	private View.OnClickListener itemClickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Round round = (Round) view.getTag();
			mParent.initMatchesScreen(mCategory, mLeague, round);
		}
	};
}
