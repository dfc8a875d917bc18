package rs.synebex.android.content;

import android.content.Context;

import rs.synebex.android.data.loaders.SportaltvLoader;
import rs.synebex.android.ui.ContentView;

/**
 * Video list for the Synebex TV section, loaded in one request with no paging.
 */
public class SportaltvTab extends VideosTab {

	public SportaltvTab(Context context, int category) {
		super(context, SynebexTab.TAB_SPORTALTV, category);
	}
	
	@Override
	public void createContent(ContentView pane) {
		super.createContent(pane);
	}
	
	@Override
	protected void doCreateContent() {
		// Reuses loaded data if present, as in VideosTab, but ignores mPage.
		if(getData() == null)
			loadData(new SportaltvLoader(mCategory));
		else
			onDataLoaded();
	}
	
	@Override
	protected void createPager() {}
}
