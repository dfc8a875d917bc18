/*
 * Fetches the section 10 feed and builds one Livetv per article element. Listeners fill a single
 * reused Livetv from the title, image and video_url children, and each article end stores a clone,
 * so the list keeps document order and is not sorted.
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
import java.util.List;

import rs.synebex.android.data.Livetv;

public class LivetvLoader extends DataLoader {

    public LivetvLoader() {
        super(DATA_URL + "?section=10");
    }

    @Override
    public List<Livetv> load() {

        final List<Livetv> items = new ArrayList<Livetv>();
        final Livetv currentItem = new Livetv();

        RootElement root = new RootElement("articles");
        Element item = root.getChild("article");

        item.setEndElementListener(new EndElementListener() {
            public void end() {

                try {

                    // All child listeners have already run for this article; the clone goes into
                    // the list because currentItem is overwritten by the next article.
                    items.add((Livetv) currentItem.clone());

                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        item.getChild("title").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // Html.fromHtml turns markup and entities into plain text; unlike the other fields
                // the result is not trimmed.
                currentItem.setTitle(Html.fromHtml(body).toString());
            }
        });
        item.getChild("image").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setImage(body.trim());
            }
        });
        item.getChild("video_url").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // The video_url element feeds setStream.
                currentItem.setStream(body.trim());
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

            // Any failure while connecting, reading or parsing is rethrown wrapped, so no partial
            // list reaches the caller.
            throw new RuntimeException(e);
        }

        return items;
    }
}
