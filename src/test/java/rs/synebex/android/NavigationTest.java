/*
 * Exercises moving between screens. The main menu opens and closes with the header button, the
 * menu key and the back key, and it pages through its categories. Category screens show their own
 * news and leagues, a league shows standings, program and scorers, and a round groups its matches
 * by date. Back returns each time to the screen before. feed() writes one shared data set and
 * launches for every test.
 */
package rs.synebex.android;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import org.junit.Test;

import rs.synebex.android.ui.HeaderView;
import rs.synebex.android.ui.MainView;
import rs.synebex.stubs.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class NavigationTest extends FeedTestCase {

	/**
	 * Searches only the root layout's direct children; null means the menu is closed, which the
	 * tests use as their check.
	 */
	private MainView mainView() {
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.layout);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof MainView) {
				return (MainView) layout.getChildAt(i);
			}
		}
		return null;
	}

	private void key(int code) {
		// Calls onKeyDown directly instead of dispatching the event, then settles so any load it
		// starts finishes.
		activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		settle();
	}

	private String tabs() {
		// The joined tab labels, for example "News | Video | Photos | Leagues".
		return Start.texts(activity.findViewById(R.id.tabs));
	}

	private void feed() throws Exception {
		// The two news items sit in sports 1 and 2, so category 1 shows only "Home derby" and
		// category 2 only "Away win".
		section(1, news(1, "Home derby", "Sat, 12 December 2026", true),
				article("sport", "2", "key", "2", "title", "Away win", "date", "Sat, 12 December 2026",
						"leading", "false", "text", "t", "image", "http://www.newsfeed.example/a.png",
						"big_image", "http://www.newsfeed.example/a.png",
						"share_url", "http://www.newsfeed.example/news/2"));
		// Standings for two leagues of sport 2. Only Arsenal, in league 1, should appear under the
		// league opened in the tests.
		section(5, article("sport", "2", "league", "1", "key", "1", "title", "Arsenal", "games", "10",
				"sp_p", "7", "sp_r", "2", "sp_z", "1", "sp_g", "20:8", "points", "23"),
				article("sport", "2", "league", "2", "key", "1", "title", "Real", "games", "9",
						"sp_p", "6", "sp_r", "2", "sp_z", "1", "sp_g", "18:8", "points", "20"));
		section(6, article("sport", "2", "league", "1", "key", "1", "title", "Saka", "team", "Arsenal",
				"game", "10", "sp_minutes", "880", "sp_g", "11", "sp_a", "4", "sp_jk", "2", "sp_chk", "0"));
		// Written Round 2 first, but the program tab is expected to list Round 1 first.
		section(7, article("sport", "2", "league", "1", "key", "2", "title", "Round 2",
				"date", "14 December 2026", "program_id", "102", "type", "1"),
				article("sport", "2", "league", "1", "key", "1", "title", "Round 1",
						"date", "7 December 2026", "program_id", "101", "type", "0"));
		// Program 101 has three matches over two dates, and program 102 has one.
		section(8, article("program", "101", "key", "1", "title", "Arsenal - Chelsea",
				"result_or_date", "2:1", "date", "6 December 2026"),
				article("program", "101", "key", "2", "title", "Fulham - Everton",
						"result_or_date", "0:0", "date", "6 December 2026"),
				article("program", "101", "key", "3", "title", "Spurs - Wolves",
						"result_or_date", "1:3", "date", "7 December 2026"),
				article("program", "102", "key", "4", "title", "Chelsea - Spurs",
						"result_or_date", "18:00", "date", "14 December 2026"));
		launch();
		settle();
	}

	@Test
	public void mainMenuOpensByButtonAndMenuKeyPagesAndClosesWithBack() throws Exception {
		feed();
		click(activity.findViewById(HeaderView.BUTTON_MAIN));
		assertNotNull(mainView());
		// The menu's first page has six entries; category6, "More", flips to the second page.
		assertEquals("Domestic football | European football | Tennis | Volleyball | Basketball | More",
				Start.texts(((ViewGroup) activity.findViewById(R.id.flipper)).getChildAt(0)));
		click(activity.findViewById(R.id.category6));
		assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.flipper)).getDisplayedChild());
		assertEquals("Back | Champions League | Formula 1 | Athletics | World football | Boulevard",
				Start.texts(((ViewGroup) activity.findViewById(R.id.flipper)).getChildAt(1)));
		// A single back press closes the whole menu, even from its second page.
		key(KeyEvent.KEYCODE_BACK);
		assertNull(mainView());

		key(KeyEvent.KEYCODE_MENU);
		assertNotNull(mainView());
		key(KeyEvent.KEYCODE_MENU);
		assertNull(mainView());
	}

	@Test
	public void categoryShowsItsNewsAndLeaguesAndBackReturnsToLanding() throws Exception {
		feed();
		menu(R.id.category1);
		assertEquals("Domestic football", caption());
		assertEquals("Home derby | 12 December 2026", rows().get(0));
		// Two rows: the single sport-1 news item and one more row.
		assertEquals(2, rows().size());
		assertEquals("News | Video | Photos | Leagues", tabs());
		tab(3);
		assertEquals("A Group | First league", rows().get(0));
		assertEquals("B Group West | Second league", rows().get(2));
		assertEquals(4, rows().size());

		menu(R.id.category2);
		assertEquals("European football", caption());
		assertEquals("Away win | 12 December 2026", rows().get(0));
		tab(3);
		assertEquals("Premier League | England", rows().get(0));
		assertEquals("Premier League | Russia", rows().get(5));

		// Back from a category returns to the landing screen with its five tabs.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals("All sports", caption());
		assertEquals("News | Video | Photos | Livescore | TV", tabs());
	}

	@Test
	public void leagueShowsStandingsProgramScorersAndBackReturnsToLeagues() throws Exception {
		feed();
		menu(R.id.category2);
		tab(3);
		click(row("Premier League | England"));
		assertEquals("Standings | Program | Scorers", tabs());
		assertEquals("Premier League | England", rows().get(0));
		// Row 0 repeats the league title. The Arsenal row is rank "1." followed by games, sp_p,
		// sp_r, sp_z, sp_g and points in feed order.
		assertEquals("1. | Arsenal | 10 | 7 | 2 | 1 | 20:8 | 23", rows().get(2));
		assertEquals(4, rows().size());

		tab(1);
		// Rounds are in date order, the reverse of section 7's file order.
		assertEquals("Round 1 | 7 December 2026", rows().get(1));
		assertEquals("Round 2 | 14 December 2026", rows().get(2));
		tab(2);
		// Scorer columns follow the feed: team, game, sp_minutes, sp_g, sp_a, sp_jk, sp_chk.
		assertEquals("1. | Saka | Arsenal | 10 | 880 | 11 | 4 | 2 | 0", rows().get(2));

		// The header back button leaves the league for its category's Leagues tab.
		click(activity.findViewById(HeaderView.BUTTON_BACK));
		assertEquals("News | Video | Photos | Leagues", tabs());
		assertEquals("Premier League | England", rows().get(0));
	}

	@Test
	public void roundShowsItsMatchesByDateAndBackReturnsToProgram() throws Exception {
		feed();
		menu(R.id.category2);
		tab(3);
		click(row("Premier League | England"));
		tab(1);
		click(row("Round 1"));
		// Program 101's three matches fall under two "Round 1" date headings, one for 6 December
		// and one for 7 December.
		assertEquals("[Premier League | England, Round 1 | 6 December 2026, Arsenal - Chelsea | 2:1, "
				+ "Fulham - Everton | 0:0, Round 1 | 7 December 2026, Spurs - Wolves | 1:3]",
				rows().subList(0, 6).toString());

		// The back key from a round returns to the league's Program tab.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals("Round 1 | 7 December 2026", rows().get(1));
		assertEquals("Standings | Program | Scorers", tabs());
	}
}
