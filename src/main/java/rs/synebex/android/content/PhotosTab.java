/*
 * Shows one page of photo galleries for a category, loaded by PhotosLoader with the category and
 * mPage, each cell showing image, title, date and count. A pager's buttons step mPage within
 * Config.PAGE_MIN and Config.PAGE_MAX, clear the content and call createContent again. Tapping a
 * cell opens GalleryActivity with that gallery.
 */
package rs.synebex.android.content;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rs.synebex.android.Config;
import rs.synebex.android.GalleryActivity;
import rs.synebex.android.R;
import rs.synebex.android.Utils;
import rs.synebex.android.data.Gallery;
import rs.synebex.android.data.loaders.PhotosLoader;
import rs.synebex.android.ui.ContentView;
import rs.synebex.android.ui.FootView;
import rs.synebex.android.ui.NodataView;
import rs.synebex.android.ui.PagerView;
import rs.synebex.android.ui.TopMargin;

public class PhotosTab extends CategoryTab {
	public PhotosTab(Context context, int category) {
		super(context, TAB_PHOTOS, category);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void createContent(ContentView contentView) {
		super.createContent(contentView);
		
		if (getData() == null) {
			loadData(new PhotosLoader(mCategory, mPage));
			
		} else {
			onDataLoaded();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onDataLoaded() {
		super.onDataLoaded();
		
		ContentView contentView = getContentView();
		List<Gallery> source = (List<Gallery>) getData();
		
		if (source.size() > 0) {
			// Unlike the news list, every non-empty page begins with a top margin, since there is
			// no leading cell.
			contentView.addView(new TopMargin(getContext()));
			
			for (Gallery gallery : source) {
				View view = createGalleryCell(gallery);
				view.setOnClickListener(itemClickHandler);
				contentView.addView(view);
			}
			
		} else {
			contentView.addView(new NodataView(getContext()));
		}
		
		// A page other than 1 always gets the pager, so the user can step back even when it is
		// empty; page 1 gets it only with 20 or more galleries.
		if (mPage != 1 || source.size() >= 20) {
			PagerView pagerView = new PagerView(getContext(), mPage);
			contentView.addView(pagerView);
			
			pagerView.setOnPagerClickListener(new PagerView.OnPagerClickListener() {
				@Override
				public void onPrevClick() {
					// At the bounds the click is ignored, leaving the page and its content as they
					// are.
					if (mPage > Config.PAGE_MIN) {
						mPage--;
						clearContent();
						createContent(getContentView());
					}
				}
	
				@Override
				public void onNextClick() {
					if (mPage < Config.PAGE_MAX) {
						mPage++;
						clearContent();
						createContent(getContentView());
					}
				}
			});
		}
		
		contentView.addView(new FootView(getContext()));
	}
	
	protected View createGalleryCell(Gallery gallery) {
		View view = mInflater.inflate(R.layout.row_photos, null);
		
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setTypeface(Utils.FONT_BOLD);
		title.setText(gallery.getTitle());
		
		ImageView image = (ImageView) view.findViewById(R.id.image);
		mLoader.download(gallery.getImage(), image);
		
		TextView date = (TextView) view.findViewById(R.id.date);
		date.setTypeface(Utils.FONT_NORMAL);
		date.setText(gallery.getDate());
		
		TextView count = (TextView) view.findViewById(R.id.count);
		count.setTypeface(Utils.FONT_NORMAL);
		// The count follows a "| " separator, so 12 shows as "| 12".
		count.setText("| " + gallery.getCount());
		
		view.setTag(gallery);
		
		return view;
	}
	
	private View.OnClickListener itemClickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Gallery gallery = (Gallery) view.getTag();
			Context context = getContext();
			
			Intent intent = new Intent(context, GalleryActivity.class);
			// The Gallery object travels as an extra under the key "gallery".
			intent.putExtra("gallery", gallery);
			
			context.startActivity(intent);
		}
	};
}
