/*
 * Loads the rounds of one league within a sport category from section 7 and returns them as Round
 * objects sorted by Round's own ordering. A single Round is filled by listeners for key, title,
 * date, program_id and type, and each article end appends a clone before the next article
 * overwrites it. The stream is parsed as UTF-8, closed in a finally block, and any failure is
 * rethrown unchecked.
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

import rs.synebex.android.data.Round;

public class ProgramLoader extends DataLoader {

    public ProgramLoader(int category, int league) {
        // For category 1 and league 12 the query is ?section=7&sport=1&league=12; neither value is
        // checked.
        super(DATA_URL + "?section=7&sport=" + category + "&league=" + league);
    }

    @Override
    public List<Round> load() {

        final List<Round> items = new ArrayList<Round>();
        final Round currentItem = new Round();

        RootElement root = new RootElement("articles");
        Element item = root.getChild("article");

        item.setEndElementListener(new EndElementListener() {
            public void end() {

                try {

                    // Children end before their article, so this clone carries the article's
                    // values; fields missing from it keep those of the previous article.
                    items.add((Round) currentItem.clone());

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
        item.getChild("date").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setDate(body.trim());
            }
        });
        item.getChild("program_id").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // program_id is kept as trimmed text; nothing here converts it to a number.
                currentItem.setProgramId(body.trim());
            }
        });
        item.getChild("type").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setType(body.trim());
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

        // Sorted after parsing finishes, so the list order comes from Round.compareTo rather than
        // the feed.
        Collections.sort(items);
        return items;
    }
}
