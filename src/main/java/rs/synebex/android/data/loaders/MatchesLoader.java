/*
 * Fetches matches for one program id from section 8 and returns one Match per article element in
 * document order. load() wires SAX listeners for key, title, result_or_date and date onto a single
 * reused Match, and each closing article tag appends a clone of it to the list while the UTF-8
 * stream is parsed.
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

import rs.synebex.android.data.Match;

public class MatchesLoader extends DataLoader {

    public MatchesLoader(int program) {
        // For program = 5 the query is ?section=8&program=5; the value is appended unchecked.
        super(DATA_URL + "?section=8&program=" + program);
    }

    @Override
    public List<Match> load() {

        final List<Match> items = new ArrayList<Match>();
        final Match currentItem = new Match();

        RootElement root = new RootElement("articles");
        Element item = root.getChild("article");

        item.setEndElementListener(new EndElementListener() {
            public void end() {

                try {

                    // Fires after the article's children, so the clone holds this article's
                    // fields; fields absent from it keep the previous article's values in
                    // currentItem.
                    items.add((Match) currentItem.clone());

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
                currentItem.setTitle(body.trim());
            }
        });
        item.getChild("result_or_date").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // The result_or_date element feeds setResultOrTime.
                currentItem.setResultOrTime(body.trim());
            }
        });
        item.getChild("date").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setDate(body.trim());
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

            // Parse and network errors leave the method as a RuntimeException; an empty list comes
            // back only when the feed holds no article elements.
            throw new RuntimeException(e);
        }

        return items;
    }
}
