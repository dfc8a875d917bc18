/*
 * Loads one page of videos for a sport category and returns them sorted by Video's own ordering.
 * The two-argument constructor uses section 2 and the three-argument one takes any section, which
 * SportaltvLoader uses to reuse this parsing for another feed. load() fills a single reused Video
 * from key, title, image, date and video_url and stores a clone at the end of each article.
 */
package rs.synebex.android.data.loaders;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.text.Html;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rs.synebex.android.Config;
import rs.synebex.android.data.Video;

public class VideosLoader extends DataLoader {

    public VideosLoader(int category, int page) {
        // Delegates with section 2, so VideosLoader(3, 4) requests ?section=2&sport=3&pagenum=4.
        this(category, 2, page);
    }

    public VideosLoader(int category, int section, int page) {
        super(DATA_URL + "?section=" + section + "&sport=" + category + "&pagenum=" + page);
        
        // Checked after super has built the URL; an out-of-range page throws
        // IllegalArgumentException whatever the section.
        if (page < Config.PAGE_MIN || page > Config.PAGE_MAX) {
            throw new IllegalArgumentException("Page must be between 1 and 10, " +
                    page + " given");
        }
    }

    @Override
    public List<Video> load() {

        final List<Video> items = new ArrayList<Video>();
        final Video currentItem = new Video();

        RootElement root = new RootElement("articles");
        Element item = root.getChild("article");

        item.setEndElementListener(new EndElementListener() {
            public void end() {

                try {

                    // Child listeners have finished this article; the clone is stored because
                    // currentItem is reused, and fields not present in the next article keep these
                    // values.
                    items.add((Video) currentItem.clone());

                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        item.getChild("key").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setKey(body.trim());
            }
        });
        item.getChild("title").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // Title is decoded from HTML to plain text and not trimmed.
                currentItem.setTitle(Html.fromHtml(body).toString());
            }
        });
        item.getChild("image").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setImage(body.trim());
            }
        });
        item.getChild("date").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setDate(body.trim());
            }
        });
        item.getChild("video_url").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // The video_url element feeds setLink.
                currentItem.setLink(body.trim());
            }
        });

        try {

            InputStream stream = getInputStream();
            if (stream != null) {

                try {
                    Xml.parse(stream, Xml.Encoding.UTF_8, root.getContentHandler());
                } finally {
                    stream.close();
                }
            }

        } catch (Exception e) {

            throw new RuntimeException(e);
        }

        // Sorting happens only after a complete parse; on failure the exception above leaves
        // before this point.
        Collections.sort(items);
        return items;
    }
}
