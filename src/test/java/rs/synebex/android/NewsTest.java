package rs.synebex.android;

import android.view.ViewGroup;

import org.junit.Test;

import rs.synebex.android.ui.HeaderView;
import rs.synebex.stubs.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class NewsTest extends FeedTestCase {

	@Test
	public void startShowsSplashThenAllSportsNewsLeadingFirst() throws Exception {
		section(1, news(3, "Newest", "Sat, 12 December 2026", false),
				news(1, "Leading", "Thu, 10 December 2026", true),
				news(2, "Older", "Fri, 11 December 2026", false));
		launch();
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.layout);
		assertTrue(Start.texts(layout).contains(activity.getString(R.string.loading)));

		settle();
		assertEquals("All sports", caption());
		assertNotNull(activity.findViewById(HeaderView.BUTTON_MAIN));
		assertNotNull(activity.findViewById(HeaderView.BUTTON_REFRESH));
		assertEquals("News | Video | Photos | Livescore | TV",
				Start.texts(activity.findViewById(R.id.tabs)));
		assertEquals("Leading | 10 December 2026", rows().get(0));
		assertEquals("Newest | 12 December 2026", rows().get(1));
		assertEquals("Older | 11 December 2026", rows().get(2));
	}
}
