/*
 * Downloads the section 11 feed and turns each article element into a LivescoreMatch. load()
 * registers SAX listeners on one reused working object: child-element listeners write time, title,
 * score and the inplay flag into it, and the end of each article appends a clone of it to the
 * result list. The stream from getInputStream() is parsed as UTF-8 and closed, and the list is
 * returned in document order.
 */
package rs.synebex.android.data.loaders;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rs.synebex.android.data.LivescoreMatch;

public class LivescoreLoader extends DataLoader {

    public LivescoreLoader() {
        super(DATA_URL + "?section=11");
    }

    @Override
    public List<LivescoreMatch> load() {

        final List<LivescoreMatch> items = new ArrayList<LivescoreMatch>();
        // Single working object shared by all listeners; setters run only when their element
        // appears, so an article lacking a child keeps the value left by the previous article.
        final LivescoreMatch currentItem = new LivescoreMatch();

        RootElement root = new RootElement("articles");
        Element item = root.getChild("article");

        item.setEndElementListener(new EndElementListener() {
            public void end() {

                try {

                    // Child end listeners fire before the article's own end, so every field of
                    // this article is already in currentItem; a clone is stored because
                    // currentItem itself is reused for the next article.
                    items.add((LivescoreMatch) currentItem.clone());

                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        item.getChild("time").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setTime(body.trim());
            }
        });
        item.getChild("title").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setTitle(body.trim());
            }
        });
        item.getChild("score").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setScore(body.trim());
            }
        });
        item.getChild("inplay").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // Trimmed, case-sensitive match: only exactly true sets the flag, so True, 1 or an
                // empty body all give false.
                if (body.trim().equals("true")) {
                    currentItem.setInplay(true);
                } else {
                    currentItem.setInplay(false);
                }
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

        return items;
    }
}
