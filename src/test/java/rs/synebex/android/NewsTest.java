/*
 * Exercises the news screens. It covers the splash and the landing list, paging, the article
 * screen's text size, share and back buttons, refresh, the connection error with no server, crash
 * reports reaching the report endpoint, and the footer link. Each test writes section 1 itself,
 * launches and settles.
 */
package rs.synebex.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import rs.synebex.android.ui.FootView;
import rs.synebex.android.ui.HeaderView;
import rs.synebex.android.ui.PagerView;
import rs.synebex.stubs.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends FeedTestCase {

	@Test
	public void startShowsSplashThenAllSportsNewsLeadingFirst() throws Exception {
		// The leading item is written second but is expected first; the other two keep the order
		// they were written in.
		section(1, news(3, "Newest", "Sat, 12 December 2026", false),
				news(1, "Leading", "Thu, 10 December 2026", true),
				news(2, "Older", "Fri, 11 December 2026", false));
		launch();
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.layout);
		// Before settle() the feed request is still queued, so the splash shows the loading text.
		assertTrue(Start.texts(layout).contains(activity.getString(R.string.loading)));

		settle();
		assertFalse(Start.texts(layout).contains(activity.getString(R.string.loading)));
		assertEquals("All sports", caption());
		assertNotNull(activity.findViewById(HeaderView.BUTTON_MAIN));
		assertNotNull(activity.findViewById(HeaderView.BUTTON_REFRESH));
		assertEquals("News | Video | Photos | Livescore | TV",
				Start.texts(activity.findViewById(R.id.tabs)));
		assertEquals("Leading | 10 December 2026", rows().get(0));
		assertEquals("Newest | 12 December 2026", rows().get(1));
		assertEquals("Older | 11 December 2026", rows().get(2));
		// Three items on page 1: no pager.
		assertEquals(4, rows().size());
	}

	@Test
	public void pagerLoadsTheNextAndPreviousPage() throws Exception {
		List<String[]> items = new ArrayList<String[]>();
		// 25 items, keys 25 down to 1. With FeedServer's 20 a page, page 1 shows 25 to 6: 20 item
		// rows plus 2 more make 22. Page 2 shows 5 to 1, which with 2 more makes 7.
		for (int key = 25; key > 0; key--) {
			items.add(news(key, "News " + key, "Sat, 12 December 2026", false));
		}
		section(1, items.toArray(new String[0][]));
		launch();
		settle();
		assertEquals("News 25 | 12 December 2026", rows().get(0));
		assertEquals(22, rows().size());

		// Child 1 of the pager is next and child 0 is previous; previous is disabled only on page
		// 1.
		click(pager().getChildAt(1));
		assertEquals("News 5 | 12 December 2026", rows().get(0));
		assertEquals(7, rows().size());
		assertTrue(pager().getChildAt(0).isEnabled());

		click(pager().getChildAt(0));
		assertEquals("News 25 | 12 December 2026", rows().get(0));
		assertFalse(pager().getChildAt(0).isEnabled());
	}

	private PagerView pager() {
		for (int i = 0; i < content().getChildCount(); i++) {
			if (content().getChildAt(i) instanceof PagerView) {
				return (PagerView) content().getChildAt(i);
			}
		}
		throw new AssertionError("no pager in " + rows());
	}

	@Test
	public void articleShowsItsTextResizesSharesAndGoesBack() throws Exception {
		section(1, news(1, "Derby won", "Sat, 12 December 2026", true));
		launch();
		settle();
		click(row("Derby won"));
		Intent intent = nextActivity();
		assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());

		ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
		assertEquals("Derby won", text(article, R.id.title));
		assertEquals("12 December 2026", text(article, R.id.date));
		assertEquals("Text of Derby won", text(article, R.id.text));

		TextView body = (TextView) article.findViewById(R.id.text);
		// scaledDensity turns sp into the pixel sizes getTextSize returns, so 14 and 10 are sp
		// values.
		float density = article.getResources().getDisplayMetrics().scaledDensity;
		article.findViewById(R.id.resizeText).performClick();
		// resizeText flips to child 1 of the flipper, which shows the bigger and smaller buttons.
		assertEquals(1, ((ViewFlipper) article.findViewById(R.id.flipper)).getDisplayedChild());
		article.findViewById(R.id.resizeTextBig).performClick();
		assertEquals(14 * density, body.getTextSize(), 0.01);
		article.findViewById(R.id.resizeTextSmall).performClick();
		assertEquals(10 * density, body.getTextSize(), 0.01);

		article.findViewById(HeaderView.BUTTON_SHARE).performClick();
		Intent chooser = shadowOf(article).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent: the title goes in as the subject and share_url as
		// the text.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Derby won", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://www.newsfeed.example/news/1", share.getStringExtra(Intent.EXTRA_TEXT));

		article.findViewById(HeaderView.BUTTON_BACK).performClick();
		assertTrue(article.isFinishing());
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void refreshLoadsTheChangedFeed() throws Exception {
		section(1, news(1, "Before", "Sat, 12 December 2026", false));
		launch();
		settle();
		// The section is rewritten after the first load, so only a fresh request can show "After".
		section(1, news(1, "After", "Sat, 12 December 2026", false));
		click(activity.findViewById(HeaderView.BUTTON_REFRESH));
		assertEquals("After | 12 December 2026", rows().get(0));
		assertEquals(2, rows().size());
	}

	@Test
	public void splashShowsConnectionErrorWithNothingServing() {
		server.stop(0);
		// Cleared so stopServer doesn't stop the server a second time.
		server = null;
		launch();
		settle();
		String screen = Start.texts(activity.findViewById(R.id.layout));
		assertTrue(screen, screen.contains(activity.getString(R.string.connect_error)));
	}

	@Test
	public void uncaughtExceptionReachesTheReportServer() throws Exception {
		section(1);
		// Set before launch(), so anything the app installs during start-up comes after it.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {}
		});
		launch();
		Thread crash = new Thread(new Runnable() {
			public void run() {
				throw new IllegalStateException("Crash for the report");
			}
		});
		crash.start();
		// The dying thread runs its uncaught-exception handler before it ends, so after join the
		// report must already be in the file.
		crash.join();
		String report = new String(java.nio.file.Files.readAllBytes(reports.toPath()), "UTF-8");
		// FeedServer appends the decoded content field plus a newline, so the report's first line
		// opens the file.
		assertTrue(report, report.startsWith("Package: rs.synebex.android\n"));
		assertTrue(report, report.contains("IllegalStateException: Crash for the report"));
	}

	@Test
	public void footerLineOpensTheSite() throws Exception {
		section(1);
		launch();
		settle();
		// The footer is the content's last child, and its first child opens the site with
		// ?no_mobile.
		FootView foot = (FootView) content().getChildAt(content().getChildCount() - 1);
		foot.getChildAt(0).performClick();
		Intent intent = nextActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://www.mobilenews.example/?no_mobile"), intent.getData());
	}
}
