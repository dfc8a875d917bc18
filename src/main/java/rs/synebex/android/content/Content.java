/*
 * Contract for a type that fills a given ContentView with its views.
 */
package rs.synebex.android.content;

import rs.synebex.android.ui.ContentView;

public interface Content {
	public void createContent(ContentView contentView);
}
