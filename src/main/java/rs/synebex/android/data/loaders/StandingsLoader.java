/*
 * Loads the league table for one league of a sport category from section 5 and returns Standing
 * rows sorted by Standing's own ordering. Listeners copy each article's key, title, games, sp_p,
 * sp_r, sp_z, sp_g and points text into one reused Standing, and the end of each article appends a
 * clone of it. The stream from getInputStream is parsed as UTF-8, closed in a finally block, and
 * any failure is rethrown unchecked.
 */
package rs.synebex.android.data.loaders;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rs.synebex.android.data.Standing;

public class StandingsLoader extends DataLoader {

    public StandingsLoader(int category, int league) {
        // With category 1 and league 2 the query becomes ?section=5&sport=1&league=2.
        super(DATA_URL + "?section=5&sport=" + category + "&league=" + league);
    }

    @Override
    public List<Standing> load() {

        final List<Standing> items = new ArrayList<Standing>();
        final Standing currentItem = new Standing();

        RootElement root = new RootElement("articles");
        Element item = root.getChild("article");

        item.setEndElementListener(new EndElementListener() {
            public void end() {

                try {

                    // All children of this article have ended by now; the clone freezes them, and
                    // a value missing from the next article stays as this one left it in
                    // currentItem.
                    items.add((Standing) currentItem.clone());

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
        item.getChild("games").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setGames(body.trim());
            }
        });
        item.getChild("sp_p").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // sp_p, sp_r and sp_z feed setWins, setDraws and setLoses; every value stays
                // trimmed text.
                currentItem.setWins(body.trim());
            }
        });
        item.getChild("sp_r").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setDraws(body.trim());
            }
        });
        item.getChild("sp_z").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setLoses(body.trim());
            }
        });
        item.getChild("sp_g").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // sp_g feeds setDifference here, while the same tag name feeds setGoals in the
                // scorer feed.
                currentItem.setDifference(body.trim());
            }
        });
        item.getChild("points").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setPoints(body.trim());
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

        // The feed order is discarded here; rows come back in Standing.compareTo order.
        Collections.sort(items);
        return items;
    }
}
