/*
 * Loads one page of photo galleries for a sport category from section 3 and returns them sorted.
 * The constructor checks the page against Config.PAGE_MIN to Config.PAGE_MAX after building the
 * URL. During parsing, listeners write each article's key, title, image, date and pcs_count into
 * one reused Gallery, every url inside article/photos is passed to addPhoto, and the close of each
 * article stores a clone and then calls resetPhotos.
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
import rs.synebex.android.data.Gallery;

public class PhotosLoader extends DataLoader {

    public PhotosLoader(int category, int page) {
        super(DATA_URL + "?section=3&sport=" + category + "&pagenum=" + page);
        
        if (page < Config.PAGE_MIN || page > Config.PAGE_MAX) {
            throw new IllegalArgumentException("Page must be between 1 and 10, " +
                    page + " given");
        }
    }

    @Override
    public List<Gallery> load() {

        final List<Gallery> items = new ArrayList<Gallery>();
        final Gallery currentItem = new Gallery();

        RootElement root = new RootElement("articles");
        Element item = root.getChild("article");
        // Only url elements nested in photos under an article are matched; a url directly under
        // article is ignored.
        final Element photos = item.getChild("photos");

        item.setEndElementListener(new EndElementListener() {
            public void end() {

                try {

                    // The clone is taken first and resetPhotos runs afterwards, so the snapshot is
                    // made before resetPhotos touches the working Gallery. Other fields are not
                    // reset and carry over when a later article omits them.
                    items.add((Gallery) currentItem.clone());
                    currentItem.resetPhotos();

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
        item.getChild("pcs_count").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // pcs_count is stored as trimmed text through setCount; it is not compared with
                // the number of url elements.
                currentItem.setCount(body.trim());
            }
        });

        photos.getChild("url").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentItem.addPhoto(body.trim());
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

        Collections.sort(items);
        return items;
    }
}
