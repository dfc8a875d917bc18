/*
 * Shows a paged list of videos for a category. createContent binds the pane and calls
 * doCreateContent, a hook that SportaltvTab overrides to use its own loader. By default that hook
 * loads page mPage with a VideosLoader, or redraws data already held. onDataLoaded adds one
 * tappable row per video, then a pager when needed, then a footer. Tapping a row opens
 * VideoActivity with the video's link as its data URI.
 */
package rs.synebex.android.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rs.synebex.android.Config;
import rs.synebex.android.R;
import rs.synebex.android.Utils;
import rs.synebex.android.VideoActivity;
import rs.synebex.android.data.Video;
import rs.synebex.android.data.loaders.VideosLoader;
import rs.synebex.android.ui.ContentView;
import rs.synebex.android.ui.FootView;
import rs.synebex.android.ui.NodataView;
import rs.synebex.android.ui.PagerView;
import rs.synebex.android.ui.TopMargin;

public class VideosTab extends CategoryTab {

	private OnClickListener itemClickHandler = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			Video video = (Video)view.getTag();
			
			Intent i = new Intent(getContext(), VideoActivity.class);
			i.setData(Uri.parse(video.getLink()));
			getContext().startActivity(i);
		}
	};
	
	public VideosTab(Context context, int category) {
		this(context, SynebexTab.TAB_VIDEO, category);
	}
	
	public VideosTab(Context context, int tabType, int category) {
		super(context, tabType, category);
	}
	
	@Override
	public void createContent(ContentView pane) {
		super.createContent(pane);
		
		doCreateContent();
	}
	
	/**
	 * Uses the inherited mPage, so the request always matches the page the pager last selected.
	 */
	protected void doCreateContent() {
		if(getData() == null)
			loadData(new VideosLoader(mCategory, mPage));
		else
			onDataLoaded();
	}
	
	protected void onDataLoaded() {
		super.onDataLoaded();
		
		ContentView pane = getContentView();
		List<Video> videos = (List<Video>)getData();
		
		if(videos.size() > 0) {
			pane.addView(new TopMargin(getContext()));
		
			for(Video video : videos) {
				View row = createVideoRow(video);
				row.setOnClickListener(itemClickHandler);
				pane.addView(row);
			}
		} else {
			pane.addView(new NodataView(getContext()));
		}
		
		// The pager shows past the first page, or on a full first page. For example, page 1 with
		// 12 videos shows none, page 1 with 20 shows one, and page 3 with 0 still shows one so the
		// user can go back.
		if(mPage != 1 || videos.size() >= 20)
			createPager();
		
		pane.addView(new FootView(getContext()));
	}
	
	protected void createPager() {
		ContentView pane = getContentView();
		PagerView pager = new PagerView(getContext(), mPage);
		pane.addView(pager);
		
		pager.setOnPagerClickListener(new PagerView.OnPagerClickListener() {
			
			@Override
			public void onPrevClick() {
				// Prev and next stop at Config.PAGE_MIN and Config.PAGE_MAX; a tap at a limit does
				// nothing.
				if(mPage > Config.PAGE_MIN) {
					mPage--;
					
					// clearContent nulls the data, so createContent reloads with the new page
					// number instead of redrawing the old list.
					clearContent();
					createContent(getContentView());
				}
			}
			
			@Override
			public void onNextClick() {
				if(mPage < Config.PAGE_MAX) {
					mPage++;
					
					clearContent();
					createContent(getContentView());
				}
			}
		});
	}
	
	protected View createVideoRow(Video video) {
		View row = mInflater.inflate(R.layout.row_videos, null);
		
		TextView text = (TextView)row.findViewById(R.id.title);
		text.setTypeface(Utils.FONT_BOLD);
		text.setText(video.getTitle());
		
		ImageView image = (ImageView)row.findViewById(R.id.image);
		mLoader.download(video.getImage(), image);
		
		text = (TextView)row.findViewById(R.id.date);
		text.setTypeface(Utils.FONT_NORMAL);
		text.setText(video.getDate());
		
		// itemClickHandler reads this tag to find the link to play.
		row.setTag(video);
		
		return row;
	}
}
