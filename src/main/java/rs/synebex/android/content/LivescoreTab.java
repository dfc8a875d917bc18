/*
 * Shows live match results: on first display a LivescoreLoader fetches the list, and onDataLoaded
 * turns each match into a row with time, title, score and, for matches in play, an animated
 * indicator. When the tab already holds data, createContent rebuilds the rows from it directly
 * instead of loading again.
 */
package rs.synebex.android.content;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rs.synebex.android.R;
import rs.synebex.android.Utils;
import rs.synebex.android.data.LivescoreMatch;
import rs.synebex.android.data.loaders.LivescoreLoader;
import rs.synebex.android.ui.ContentView;
import rs.synebex.android.ui.FootView;
import rs.synebex.android.ui.NodataView;
import rs.synebex.android.ui.TopMargin;

public class LivescoreTab extends SynebexTab {
	public LivescoreTab(Context context) {
		super(context, TAB_LIVESCORE);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void createContent(ContentView contentView) {
		super.createContent(contentView);
		mParent.setCaption(mParent.getString(R.string.tab_livescore));
		
		// Only a null result triggers a load; an empty list that is already held is shown as the
		// no-data view without refetching.
		if (getData() == null) {
			loadData(new LivescoreLoader());
			
		} else {
			onDataLoaded();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onDataLoaded() {
		super.onDataLoaded();
		
		ContentView contentView = getContentView();
		List<LivescoreMatch> source = (List<LivescoreMatch>) getData();
		
		// An empty list gets a NodataView instead of rows, but the footer below is added either
		// way.
		if (source.size() > 0) {
			contentView.addView(new TopMargin(getContext()));
			
			for (LivescoreMatch match : source) {
				View view = createLivescoreRow(match);
				
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each row gets a 2dp gap below it, converted to pixels through Utils.dp.
				layoutParams.setMargins(0, 0, 0, Utils.dp(2));
				
				contentView.addView(view, layoutParams);
				
				if (match.getInplay()) {
					ImageView inplay = (ImageView) view.findViewById(R.id.inplay);
					// The cast relies on the background that createLivescoreRow sets only for
					// in-play matches, which is why it sits inside the same getInplay check.
					AnimationDrawable inplayAnimation = (AnimationDrawable) inplay.getBackground();
					inplayAnimation.start();
				}
			}
			
		} else {
			contentView.addView(new NodataView(getContext()));
		}
		
		contentView.addView(new FootView(getContext()));
	}
	
	protected View createLivescoreRow(LivescoreMatch match) {
		View view = mInflater.inflate(R.layout.row_livescore, null);
		
		TextView time = (TextView) view.findViewById(R.id.time);
		time.setText(match.getTime());
		
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setTypeface(Utils.FONT_BOLD);
		title.setText(match.getTitle());
		
		ImageView inplay = (ImageView) view.findViewById(R.id.inplay);
		if (match.getInplay()) {
			inplay.setBackgroundResource(R.drawable.circle);
		}
		
		TextView score = (TextView) view.findViewById(R.id.score);
		score.setTypeface(Utils.FONT_BOLD);
		score.setText(match.getScore());

		return view;
	}
}
