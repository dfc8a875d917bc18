/*
 * Header pane for one league that inflates the league_pane layout and fills an image and two bold
 * text lines with resources picked from the category and league. The three find methods share one
 * scheme: the BGFOOTBAL category selects among its own three leagues, and every other category
 * selects among the six other leagues.
 */
package rs.synebex.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rs.synebex.android.R;
import rs.synebex.android.Utils;
import rs.synebex.android.data.Categories;
import rs.synebex.android.data.Leagues;

public class LeaguePaneView extends RelativeLayout {

	public LeaguePaneView(Context context, int category, int league) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.league_pane, this, true);
		
		// Padding in dp is 18 on the left and right, 32 on top and 5 at the bottom.
		setPadding(Utils.dp(18), Utils.dp(32), Utils.dp(18), Utils.dp(5));
		
		ImageView iv = (ImageView)findViewById(R.id.image);
		iv.setImageResource(findImage(category, league));
		
		TextView tv = (TextView)findViewById(R.id.lineOne);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(findLineOne(category, league));
		// Only the first line turns yellow, and only for the BGFOOTBAL category; other categories
		// keep the layout's text color.
		if (category == Categories.BGFOOTBAL)
			tv.setTextColor(context.getResources().getColor(R.color.yellow));
		tv = (TextView)findViewById(R.id.lineTwo);
		tv.setTypeface(Utils.FONT_BOLD);
		tv.setText(findLineTwo(category, league));
	}
	
	/**
	 * Returns a drawable id, or 0 when the league is not among the cases for its category side,
	 * e.g. Leagues.EN paired with BGFOOTBAL.
	 */
	private int findImage(int category, int league) {
		if (category == Categories.BGFOOTBAL) {
			switch (league) {
				case Leagues.BG_A: return R.drawable.league_bga;
				case Leagues.BG_B_E: return R.drawable.league_bgbe;
				case Leagues.BG_B_W: return R.drawable.league_bgbw;
			}
		} else {
			switch (league) {
				case Leagues.EN: return R.drawable.league_en;
				case Leagues.ES: return R.drawable.league_es;
				case Leagues.DE: return R.drawable.league_de;
				case Leagues.IT: return R.drawable.league_it;
				case Leagues.FR: return R.drawable.league_fr;
				case Leagues.RU: return R.drawable.league_ru;
			}
		}
		return 0;
	}
	
	/**
	 * Same lookup as findImage but yields the string for the first line, again 0 when nothing
	 * matches.
	 */
	private int findLineOne(int category, int league) {
		if (category == Categories.BGFOOTBAL) {
			switch (league) {
				case Leagues.BG_A: return R.string.league_bga_one;
				case Leagues.BG_B_E: return R.string.league_bgbe_one;
				case Leagues.BG_B_W: return R.string.league_bgbw_one;
			}
		} else {
			switch (league) {
				case Leagues.EN: return R.string.league_en_one;
				case Leagues.ES: return R.string.league_es_one;
				case Leagues.DE: return R.string.league_de_one;
				case Leagues.IT: return R.string.league_it_one;
				case Leagues.FR: return R.string.league_fr_one;
				case Leagues.RU: return R.string.league_ru_one;
			}
		}
		return 0;
	}
	
	/**
	 * Second-line string chosen the same way; all three switches must be kept in step when a
	 * league is added.
	 */
	private int findLineTwo(int category, int league) {
		if (category == Categories.BGFOOTBAL) {
			switch (league) {
				case Leagues.BG_A: return R.string.league_bga_two;
				case Leagues.BG_B_E: return R.string.league_bgbe_two;
				case Leagues.BG_B_W: return R.string.league_bgbw_two;
			}
		} else {
			switch (league) {
				case Leagues.EN: return R.string.league_en_two;
				case Leagues.ES: return R.string.league_es_two;
				case Leagues.DE: return R.string.league_de_two;
				case Leagues.IT: return R.string.league_it_two;
				case Leagues.FR: return R.string.league_fr_two;
				case Leagues.RU: return R.string.league_ru_two;
			}
		}
		return 0;
	}
}
