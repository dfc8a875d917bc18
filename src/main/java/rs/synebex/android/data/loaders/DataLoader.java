package rs.synebex.android.data.loaders;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import rs.synebex.android.Config;

/**
 * Super class for all data loader classes.
 * Gets {@link InputStream} for data URL and provides abstract {@link #load()} method
 * that other loaders must implement.
 */
public abstract class DataLoader {

    /**
     * Every loader builds its URL by appending query parameters to this base, so it must not
     * already carry a query string.
     */
    protected static final String DATA_URL = "http://www.newsfeed.example/android/data.php";
    private URL sourceUrl;

    /**
     * A malformed URL is rethrown unchecked, so a bad address fails at construction rather than at
     * load time.
     */
    protected DataLoader(String url) {
        try {
            this.sourceUrl = new URL(url);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Method which loads data.
     *
     * @return a list of loaded items
     */
    public abstract List<?> load();

    /**
     * Opens a connection to the source URL passed in the constructor.
     *
     * @return a buffered {@link InputStream} for the source URL.
     */
    protected InputStream getInputStream() {
        try {
            HttpURLConnection connection = (HttpURLConnection) sourceUrl.openConnection();
            // Connect and read timeouts are each Config.TIMEOUT ms, so a stalled server fails the
            // load after at most about 30 seconds per phase.
            connection.setConnectTimeout(Config.TIMEOUT);
            connection.setReadTimeout(Config.TIMEOUT);
            connection.setUseCaches(false);
            // The caller owns the returned stream; the connection is not closed here.
            return new BufferedInputStream(connection.getInputStream());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
