/*
 * Exercises the media screens end to end. The Videos and TV tabs and the Live TV menu open
 * VideoActivity with the item's video_url, and the Photos tab opens GalleryActivity, which counts
 * and swipes through photos. The Livescore menu marks matches in play. Every test writes section 1
 * empty so the landing list has no news. It writes its own section and settles after launch,
 * because feed loading waits in the paused background queue until then.
 */
package rs.synebex.android;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MediaTest extends FeedTestCase {
	/**
	 * FeedServer answers any GET whose file name exists in data/pictures, so addresses under this
	 * prefix resolve there.
	 */
	private static final String SITE = "http://www.newsfeed.example/";

	/** Clicks the row and checks that it opened VideoActivity with the address. */
	private Intent opensVideo(String row, String address) {
		click(row(row));
		// The click only records the intent; checking its class and data proves the row passed
		// video_url unchanged as the data VideoActivity plays.
		Intent intent = nextActivity();
		assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(address, intent.getDataString());
		return intent;
	}

	/**
	 * Sport 7 matches every sport on FeedServer. The date reads back as "11 December 2026",
	 * without the weekday.
	 */
	private static String[] video(int key, String title) {
		return article("sport", "7", "key", "" + key, "title", title, "date", "Fri, 11 December 2026",
				"image", SITE + "v.png", "video_url", SITE + "video/" + key + ".mp4");
	}

	@Test
	public void videosTabListsVideosAndPlaysOne() throws Exception {
		section(1);
		// Both items share a date, yet the second one written is expected on top, so screen order
		// isn't file order here.
		section(2, video(1, "Older goal"), video(2, "New goal"));
		launch();
		settle();
		// Index 1 is the Video tab of the landing tabs "News | Video | Photos | Livescore | TV".
		tab(1);
		assertEquals("All sports", caption());
		assertEquals("New goal | 11 December 2026", rows().get(0));
		assertEquals("Older goal | 11 December 2026", rows().get(1));

		Intent intent = opensVideo("Older goal", SITE + "video/1.mp4");
		// Robolectric records a started intent instead of launching it, so the player is built by
		// hand from the captured intent.
		VideoActivity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		VideoView video = (VideoView) player.findViewById(R.id.surface_view);
		assertEquals(SITE + "video/1.mp4", shadowOf(video).getVideoURIString());
		View progress = player.findViewById(R.id.progress_indicator);
		assertEquals(View.VISIBLE, progress.getVisibility());
		// Calling the captured listener simulates preparation; null is enough because onPrepared
		// ignores its player argument.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, progress.getVisibility());
	}

	@Test
	public void galleryOpensAtTheFirstPhotoAndSwipes() throws Exception {
		section(1);
		section(3, article("sport", "4", "key", "1", "title", "Finals", "date", "Thu, 10 December 2026",
				"image", SITE + "g.png", "pcs_count", "3", "photos",
				"<url>" + SITE + "p1.png</url><url>" + SITE + "p2.png</url><url>" + SITE + "p3.png</url>"));
		launch();
		settle();
		tab(2);
		assertEquals("Finals | 10 December 2026 | | 3", rows().get(0));
		click(row("Finals"));
		Intent intent = nextActivity();
		assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());

		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
		TextView counter = (TextView) gallery.findViewById(R.id.counter);
		assertEquals("Photo 1/3", counter.getText().toString());
		// Moving from x 300 to x 20 is a leftward fling, which advances one photo; the reverse
		// swipe goes back one.
		swipe(gallery, 300, 20);
		assertEquals("Photo 2/3", counter.getText().toString());
		swipe(gallery, 20, 300);
		assertEquals("Photo 1/3", counter.getText().toString());
	}

	/** A quick horizontal fling from one x to another. */
	static void swipe(GalleryActivity gallery, float from, float to) {
		// All three events share one down time and come 20 ms apart at y 100, with the move at the
		// midpoint, so the whole gesture lasts 40 ms.
		long start = SystemClock.uptimeMillis();
		gallery.onTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, 100, 0));
		gallery.onTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
		gallery.onTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, to, 100, 0));
	}

	@Test
	public void livescoreButtonShowsLiveScoresWithInPlayMarker() throws Exception {
		section(1);
		// Section 11 feeds Livescore: one row in play and one not, so both marker states can be
		// checked.
		section(11, article("time", "67'", "title", "Arsenal - Chelsea", "score", "1:0", "inplay", "true"),
				article("time", "21:00", "title", "Milan - Inter", "score", "-:-", "inplay", "false"));
		launch();
		settle();
		menu(R.id.livescoreButton);
		assertEquals("Livescore", caption());
		assertEquals("67' | Arsenal - Chelsea | 1:0", rows().get(0));
		assertEquals("21:00 | Milan - Inter | -:-", rows().get(1));
		ImageView live = (ImageView) row("67'").findViewById(R.id.inplay);
		// If the in-play row's background isn't an AnimationDrawable, the cast throws and the test
		// fails.
		assertTrue(((AnimationDrawable) live.getBackground()).isRunning());
		assertFalse(row("21:00").findViewById(R.id.inplay).getBackground() instanceof AnimationDrawable);
	}

	@Test
	public void tvTabListsShowsAndPlaysOne() throws Exception {
		section(1);
		// Section 9 feeds the TV tab, index 4 of the landing tabs.
		section(9, video(5, "Weekly show"));
		launch();
		settle();
		tab(4);
		assertEquals("Weekly show | 11 December 2026", rows().get(0));
		opensVideo("Weekly show", SITE + "video/5.mp4");
	}

	@Test
	public void liveTvButtonListsStreamsAndPlaysOne() throws Exception {
		section(1);
		section(10, article("title", "Channel 1", "image", SITE + "c.png", "video_url", SITE + "live/1.m3u8"));
		launch();
		settle();
		menu(R.id.livetvButton);
		assertEquals("Live TV", caption());
		// Only the first row is compared; the list may hold more rows after it.
		assertEquals("[Channel 1]", rows().subList(0, 1).toString());
		opensVideo("Channel 1", SITE + "live/1.m3u8");
	}

	@Test
	public void galleryKeepsTwoPhotosLoadedEachSideOfTheCurrent() throws Exception {
		StringBuilder urls = new StringBuilder();
		File pictures = new File(data, "pictures");
		pictures.mkdir();
		for (int i = 0; i < 6; i++) {
			// Six real 2×2 PNG files make each photo download succeed, so a loaded photo ends up
			// with a drawable.
			ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png",
					new File(pictures, "p" + i + ".png"));
			urls.append("<url>").append(SITE).append("p").append(i).append(".png</url>");
		}
		section(1);
		section(3, article("sport", "4", "key", "1", "title", "Six", "date", "Thu, 10 December 2026",
				"image", SITE + "g.png", "pcs_count", "6", "photos", urls.toString()));
		launch();
		settle();
		tab(2);
		click(row("Six"));
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, nextActivity()).setup().get();
		// The gallery's downloads are queued background work and run only on settle().
		settle();
		// At photo 0, photos 0 to 2 are loaded. After three swipes the current photo is 3, so
		// photos 1 to 5 are loaded and 0 is released. Going back to 2 loads 0 to 4 and releases 5;
		// going back to 1 keeps 0 to 3.
		assertLoaded(gallery, true, true, true, false, false, false);
		for (int i = 0; i < 3; i++) {
			swipe(gallery, 300, 20);
			settle();
		}
		assertLoaded(gallery, false, true, true, true, true, true);
		swipe(gallery, 20, 300);
		settle();
		assertLoaded(gallery, true, true, true, true, true, false);
		swipe(gallery, 20, 300);
		settle();
		assertLoaded(gallery, true, true, true, true, false, false);
	}

	private static void assertLoaded(GalleryActivity gallery, boolean... loaded) {
		for (int i = 0; i < loaded.length; i++) {
			// Relies on each photo view having the id equal to its index, from 0.
			ImageView photo = (ImageView) gallery.findViewById(i);
			if (loaded[i]) {
				assertNotNull("photo " + i, photo.getDrawable());
			} else {
				assertNull("photo " + i, photo.getDrawable());
			}
		}
	}
}
