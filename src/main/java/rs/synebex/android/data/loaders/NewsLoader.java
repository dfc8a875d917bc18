/*
 * Loads one page of news articles for a sport category from section 1 and returns them sorted. The
 * constructor builds the query URL and then rejects page numbers outside Config.PAGE_MIN to
 * Config.PAGE_MAX. load() registers SAX listeners that fill a single reused Article from the
 * article's children, snapshots it with clone() when each article closes, parses the UTF-8 stream,
 * then sorts the list by Article's own ordering.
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
import rs.synebex.android.data.Article;

/**
 * Loads listing news from the portal.
 */
public class NewsLoader extends DataLoader {

    public NewsLoader(int category, int page) {
        // The URL is built before the page check because super must come first in a Java
        // constructor; e.g. category 4, page 2 gives ?section=1&sport=4&pagenum=2.
        super(DATA_URL + "?section=1&sport=" + category + "&pagenum=" + page);

        // An out-of-range page throws IllegalArgumentException from the constructor, so no loader
        // exists to call load() with such a page.
        if (page < Config.PAGE_MIN || page > Config.PAGE_MAX) {
            throw new IllegalArgumentException("Page must be between 1 and 10, " +
                    page + " given");
        }
    }

    @Override
    public List<Article> load() {

        final List<Article> items = new ArrayList<Article>();
        final Article currentItem = new Article();

        RootElement root = new RootElement("articles");
        Element item = root.getChild("article");

        item.setEndElementListener(new EndElementListener() {
            public void end() {

                try {

                    items.add((Article) currentItem.clone());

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
                // Title and text go through Html.fromHtml, turning markup and entities into plain
                // text; these two values are not trimmed.
                currentItem.setTitle(Html.fromHtml(body).toString());
            }
        });
        item.getChild("image").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // The image element fills the small image and big_image the big one; share_url
                // feeds setLink.
                currentItem.setImageSmall(body.trim());
            }
        });
        item.getChild("big_image").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setImageBig(body.trim());
            }
        });
        item.getChild("date").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setDate(body.trim());
            }
        });
        item.getChild("text").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setText(Html.fromHtml(body).toString());
            }
        });
        item.getChild("share_url").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.setLink(body.trim());
            }
        });
        item.getChild("leading").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // Case-insensitive after trimming, so TRUE or true set leading, and any other
                // body, including empty, clears it.
                currentItem.setLeading("true".equalsIgnoreCase(body.trim()));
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

        // Sorting uses Article's compareTo, so the returned order need not match the feed's.
        Collections.sort(items);
        return items;
    }
}
