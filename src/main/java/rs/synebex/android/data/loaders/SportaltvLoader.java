/*
 * Reuses VideosLoader's parsing for section 9, fixed to page 1.
 */
package rs.synebex.android.data.loaders;

public class SportaltvLoader extends VideosLoader {

    public SportaltvLoader(int category) {
        super(category, 9, 1);
    }
}
