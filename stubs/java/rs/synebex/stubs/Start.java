package rs.synebex.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import rs.synebex.android.R;
import rs.synebex.android.SynebexActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app's first screen under Robolectric, its host here, against the feed
 * server's replacement. It serves stubs/data, or the folder that -Ddata names, prints what the
 * screen shows and saves a PNG of the window. Not one of the tests: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		File data = new File(System.getProperty("data", "stubs/data"));
		File reports = new File("target/reports.txt");
		HttpServer server = FeedServer.start(data, reports);
		try {
			SynebexActivity activity = Robolectric.buildActivity(SynebexActivity.class).setup().get();
			ViewGroup content = (ViewGroup) activity.findViewById(R.id.content);
			long end = System.currentTimeMillis() + 30000;
			while (content.getChildCount() == 0 && System.currentTimeMillis() < end) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// Lets the pictures arrive too.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("Caption: " + ((TextView) activity.findViewById(R.id.caption)).getText());
			System.out.println("Tabs: " + texts(activity.findViewById(R.id.tabs)));
			for (String row : rows(content)) {
				System.out.println("  " + row);
			}
			View window = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(bitmap));
			File png = new File("target/synebex.png");
			try (OutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen saved to " + png.getAbsolutePath());
		} finally {
			server.stop(0);
		}
	}

	/** The texts of each row of the content, in order, empty rows left out. */
	public static List<String> rows(ViewGroup content) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < content.getChildCount(); i++) {
			String row = texts(content.getChildAt(i));
			if (row.length() > 0) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The texts of a view and its children, joined with " | ". */
	public static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder line = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String text = texts(group.getChildAt(i));
				if (text.length() > 0) {
					line.append(line.length() > 0 ? " | " : "").append(text);
				}
			}
		}
		return line.toString();
	}
}
