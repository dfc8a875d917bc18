/*
 * Unit checks of rules shared by several classes: how feed dates parse and read back, how the
 * photos loader orders galleries and their photos, and the 1 to 10 page range that the loaders and
 * the pager enforce.
 */
package rs.synebex.android;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import rs.synebex.android.data.Article;
import rs.synebex.android.data.Gallery;
import rs.synebex.android.data.loaders.NewsLoader;
import rs.synebex.android.data.loaders.PhotosLoader;
import rs.synebex.android.data.loaders.VideosLoader;
import rs.synebex.android.ui.PagerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RulesTest extends FeedTestCase {

	@Test
	public void parsedDateReadsBackAsDayMonthYear() {
		// Utils is initialised with the application first, before any date is parsed.
		Utils.initUtils(RuntimeEnvironment.getApplication());
		Article article = new Article();
		article.setDate("Tue, 3 March 2026");
		assertEquals("3 March 2026", article.getDate());
		// The month name is matched without regard to case and reads back capitalised.
		article.setDate("Thu, 31 december 2026");
		assertEquals("31 December 2026", article.getDate());
		// An unknown month falls back to January.
		article.setDate("Fri, 9 Smarch 2026");
		assertEquals("9 January 2026", article.getDate());
		// Only the day is kept; the parsed time is at hour 0.
		assertEquals(0, Utils.parseDate("Sat, 12 December 2026").getHours());
	}

	@Test
	public void photosLoaderSortsNewestFirstAndKeepsEachGallerysPhotos() throws Exception {
		String site = "http://www.newsfeed.example/";
		section(3, article("key", "1", "title", "Old", "date", "Mon, 7 December 2026", "image", site + "o.png",
				"pcs_count", "1", "photos", "<url>" + site + "o1.png</url>"),
				article("key", "2", "title", "New", "date", "Fri, 11 December 2026", "image", site + "n.png",
						"pcs_count", "2", "photos", "<url>" + site + "n1.png</url><url>" + site + "n2.png</url>"));
		// Sport 7, page 1, read from section 3 through FeedServer. "New" was written second but
		// comes first.
		List<Gallery> galleries = new PhotosLoader(7, 1).load();
		assertEquals("New", galleries.get(0).getTitle());
		assertEquals(Arrays.asList(site + "n1.png", site + "n2.png"), galleries.get(0).getPhotos());
		assertEquals(Arrays.asList(site + "o1.png"), galleries.get(1).getPhotos());
	}

	@Test
	public void pagesRunFromOneToTen() {
		// 0 and 11 lie just outside 1 to 10, and each constructor is expected to throw
		// IllegalArgumentException for them.
		for (int page : new int[] {0, 11}) {
			try {
				new NewsLoader(7, page);
				fail("news page " + page);
			} catch (IllegalArgumentException expected) {
			}
			try {
				new VideosLoader(7, page);
				fail("videos page " + page);
			} catch (IllegalArgumentException expected) {
			}
			try {
				new PhotosLoader(7, page);
				fail("photos page " + page);
			} catch (IllegalArgumentException expected) {
			}
			try {
				new PagerView(RuntimeEnvironment.getApplication(), page);
				fail("pager page " + page);
			} catch (IllegalArgumentException expected) {
			}
		}
		Utils.initUtils(RuntimeEnvironment.getApplication());
		// On page 10, the last page, previous is enabled and next is disabled. The page list's
		// coloured span covers exactly "10".
		PagerView last = new PagerView(RuntimeEnvironment.getApplication(), 10);
		assertTrue(last.getChildAt(0).isEnabled());
		assertFalse(last.getChildAt(1).isEnabled());
		Spanned pages = (Spanned) ((TextView) last.getChildAt(2)).getText();
		ForegroundColorSpan current = pages.getSpans(0, pages.length(), ForegroundColorSpan.class)[0];
		assertEquals("10", pages.subSequence(pages.getSpanStart(current), pages.getSpanEnd(current)).toString());
	}
}
