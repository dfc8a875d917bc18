/*
 * Loads the scorer table for one league of a sport category from section 6 and returns Scorer
 * objects sorted by Scorer's own ordering. load() attaches one listener per article child to a
 * single reused Scorer, so each closing article tag finds all of that entry's values in place and
 * a clone of it is appended. Every statistic is kept as trimmed text; no listener parses numbers.
 * The UTF-8 stream is closed in a finally block even when parsing fails.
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

import rs.synebex.android.data.Scorer;

public class ScorersLoader extends DataLoader {

    public ScorersLoader(int category, int league) {
        // E.g. category 1, league 3 yields ?section=6&sport=1&league=3.
        super(DATA_URL + "?section=6&sport=" + category + "&league=" + league);
    }

    @Override
    public List<Scorer> load() {

        final List<Scorer> items = new ArrayList<Scorer>();
        final Scorer currentItem = new Scorer();

        RootElement root = new RootElement("articles");
        Element item = root.getChild("article");

        item.setEndElementListener(new EndElementListener() {
            public void end() {

                try {

                    // A clone is stored because currentItem is overwritten by the next article; a
                    // statistic absent from an article leaves the previous entry's value in it.
                    items.add((Scorer) currentItem.clone());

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
                // The title element feeds setName, decoded from HTML to plain text and left
                // untrimmed.
                currentItem.setName(Html.fromHtml(body).toString());
            }
        });

        item.getChild("team").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setTeam(body.trim());
            }
        });

        item.getChild("game").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // Element game feeds setGames; the sp_ elements below map to minutes, goals,
                // assists, yellow and red cards through their setters.
                currentItem.setGames(body.trim());
            }
        });

        item.getChild("sp_minutes").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setMinutes(body.trim());
            }
        });

        item.getChild("sp_g").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setGoals(body.trim());
            }
        });

        item.getChild("sp_a").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setAssists(body.trim());
            }
        });

        item.getChild("sp_jk").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setYellowCards(body.trim());
            }
        });

        item.getChild("sp_chk").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setRedCards(body.trim());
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

            // Any failure, from connecting to malformed XML, is rethrown as a RuntimeException and
            // the partial list is discarded.
            throw new RuntimeException(e);
        }

        Collections.sort(items);
        return items;
    }
}
