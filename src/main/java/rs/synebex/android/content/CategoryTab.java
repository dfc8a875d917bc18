/*
 * Base for tabs tied to a category index, carrying a page counter that starts at 1 and captioning
 * the parent with that category's name from Utils.CATEGORIES.
 */
package rs.synebex.android.content;

import android.content.Context;

import rs.synebex.android.Utils;
import rs.synebex.android.ui.ContentView;

public abstract class CategoryTab extends SynebexTab {
	protected int mCategory;
	protected int mPage = 1;
	
	public CategoryTab(Context context, int tabType, int category) {
		super(context, tabType);
		mCategory = category;
	}
	
	@Override
	public void createContent(ContentView view) {
		super.createContent(view);
		mParent.setCaption(Utils.CATEGORIES[mCategory]);
	}
}
