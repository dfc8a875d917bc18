package rs.synebex.android;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import rs.synebex.android.ui.HeaderView;
import rs.synebex.stubs.FeedServer;
import rs.synebex.stubs.Start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the feed server's replacement, serving data that each
 * test writes. Background work waits in a queue until settle() runs it, so every step is
 * deterministic.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FeedTestCase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected File data;
	protected File reports;
	protected HttpServer server;
	/**
	 * Tasks submitted here wait until runAll() is called; only settle() calls it.
	 */
	protected final PausedExecutorService background = new PausedExecutorService();
	protected ActivityController<SynebexActivity> controller;
	protected SynebexActivity activity;

	@Before
	public void startServer() throws IOException {
		data = folder.newFolder("data");
		reports = new File(folder.getRoot(), "reports.txt");
		server = FeedServer.start(data, reports);
		// AsyncTask work goes to the paused executor instead of real threads, so a test decides
		// when background work runs.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopServer() {
		if (controller != null) {
			// This drives the activity through its closing callbacks before the server goes away.
			controller.pause().stop().destroy();
		}
		if (server != null) {
			// The field is null when a test has already stopped the server, as
			// splashShowsConnectionErrorWithNothingServing does.
			server.stop(0);
		}
	}

	/** Writes section n of the feed; each article is a run of element names and values. */
	protected void section(int n, String[]... articles) throws IOException {
		StringBuilder xml = new StringBuilder("<articles>");
		for (String[] article : articles) {
			xml.append("<article>");
			// Entries are name, value pairs, so an odd-length article throws on the last name.
			// Values are inserted raw, so markup such as the photo url lists becomes nested
			// elements.
			for (int i = 0; i < article.length; i += 2) {
				xml.append('<').append(article[i]).append('>').append(article[i + 1])
						.append("</").append(article[i]).append('>');
			}
			xml.append("</article>");
		}
		// For example, section(3, ...) writes section3.xml, the file the server reads for
		// section=3.
		Files.write(new File(data, "section" + n + ".xml").toPath(),
				xml.append("</articles>").toString().getBytes(StandardCharsets.UTF_8));
	}

	protected static String[] article(String... fields) {
		return fields;
	}

	protected static String[] news(int key, String title, String date, boolean leading) {
		return article("sport", "1", "key", "" + key, "title", title, "date", date,
				"leading", "" + leading, "text", "Text of " + title,
				"image", "http://www.newsfeed.example/s" + key + ".png",
				"big_image", "http://www.newsfeed.example/b" + key + ".png",
				"share_url", "http://www.newsfeed.example/news/" + key);
	}

	protected void launch() {
		// setup() creates, starts and resumes the activity. Its feed fetch is only queued, so the
		// splash stays up until settle().
		controller = Robolectric.buildActivity(SynebexActivity.class).setup();
		activity = controller.get();
	}

	/** Runs the queued background work and what it posts back, until nothing is left. */
	protected void settle() {
		// Idling the main looper first delivers posted results, which may queue more background
		// work. The loop stops after a pass that ran no background task.
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
	}

	protected void click(View view) {
		// performClick() returns false when the view has no click listener.
		if (!view.performClick()) {
			fail("not clickable: " + view);
		}
		settle();
	}

	protected void tab(int index) {
		click(((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(index));
	}

	/** Opens the main menu and clicks one of its buttons. */
	protected void menu(int button) {
		click(activity.findViewById(HeaderView.BUTTON_MAIN));
		click(activity.findViewById(button));
	}

	protected ViewGroup content() {
		return (ViewGroup) activity.findViewById(R.id.content);
	}

	protected String caption() {
		return ((TextView) activity.findViewById(R.id.caption)).getText().toString();
	}

	/** The texts of each row of the content, in order, empty rows left out. */
	protected List<String> rows() {
		return Start.rows(content());
	}

	/** The first row of the content whose texts start with the given text. */
	protected View row(String text) {
		for (int i = 0; i < content().getChildCount(); i++) {
			// This is a prefix match and the first match wins: "Round 1" matches "Round 1 | 7
			// December 2026".
			if (Start.texts(content().getChildAt(i)).startsWith(text)) {
				return content().getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text + " in " + rows());
	}

	protected Intent nextActivity() {
		// getNextStartedActivity removes the intent it returns, so a second call yields the next
		// one or null.
		return shadowOf(activity).getNextStartedActivity();
	}
}
