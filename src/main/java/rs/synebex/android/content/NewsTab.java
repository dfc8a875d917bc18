/*
 * Shows one page of articles for a category, loaded by NewsLoader with the category and mPage. On
 * page 1 the first article uses a leading layout with the big image, while every other article
 * uses the regular row with the small image. A pager's buttons move mPage within Config.PAGE_MIN
 * and Config.PAGE_MAX, clear the content and call createContent again. Tapping an article opens
 * ArticleActivity with it.
 */
package rs.synebex.android.content;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rs.synebex.android.ArticleActivity;
import rs.synebex.android.Config;
import rs.synebex.android.R;
import rs.synebex.android.Utils;
import rs.synebex.android.data.Article;
import rs.synebex.android.data.loaders.NewsLoader;
import rs.synebex.android.ui.ContentView;
import rs.synebex.android.ui.FootView;
import rs.synebex.android.ui.NodataView;
import rs.synebex.android.ui.PagerView;
import rs.synebex.android.ui.TopMargin;

public class NewsTab extends CategoryTab {
	public NewsTab(Context context, int category) {
		super(context, TAB_NEWS, category);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void createContent(ContentView contentView) {
		super.createContent(contentView);
		
		if (getData() == null) {
			loadData(new NewsLoader(mCategory, mPage));
			
		} else {
			onDataLoaded();
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected void onDataLoaded() {
		super.onDataLoaded();
		
		ContentView contentView = getContentView();
		List<Article> source = (List<Article>) getData();
		
		if (source.size() > 0) {
			// Page 1 opens with the leading row instead of a top margin.
			if (mPage != 1) {
				contentView.addView(new TopMargin(getContext()));
			}
			
			// first is true only on page 1, so exactly one leading row is built there and none on
			// later pages.
			boolean first = mPage == 1;			
			
			for (Article article : source) {
				View view;
				if (first) {
					view = createArticleLeadingRow(article);
					first = false;
				} else {
					view = createArticleRow(article);
				}
				view.setOnClickListener(itemClickHandler);
				
				contentView.addView(view);
			}
			
		} else {
			contentView.addView(new NodataView(getContext()));
		}
		
		// The pager shows on any page other than 1, or on page 1 when it holds 20 or more items:
		// page 1 with 12 articles has no pager, while page 3 with no articles shows the no-data
		// view plus the pager for stepping back.
		if (mPage != 1 || source.size() >= 20) {
			PagerView pagerView = new PagerView(getContext(), mPage);
			contentView.addView(pagerView);
			
			pagerView.setOnPagerClickListener(new PagerView.OnPagerClickListener() {
				@Override
				public void onPrevClick() {
					// Outside the bounds the click does nothing, with no clear and no reload.
					if (mPage > Config.PAGE_MIN) {
						mPage--;
						// Clearing first keeps the new page from being appended below the old
						// rows.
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
	
	protected View createArticleRow(Article article) {
		View view = mInflater.inflate(R.layout.row_articles, null);
		
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setTypeface(Utils.FONT_BOLD);
		title.setText(article.getTitle());
		
		ImageView image = (ImageView) view.findViewById(R.id.image);
		mLoader.download(article.getImageSmall(), image);
		
		TextView date = (TextView) view.findViewById(R.id.date);
		date.setTypeface(Utils.FONT_NORMAL);
		date.setText(article.getDate());
		
		view.setTag(article);

		return view;
	}
	
	protected View createArticleLeadingRow(Article article) {
		View view = mInflater.inflate(R.layout.row_articles_leading, null);
		
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setTypeface(Utils.FONT_BOLD);
		title.setText(article.getTitle());
		
		ImageView image = (ImageView) view.findViewById(R.id.image);
		// The leading row uses the big image, where createArticleRow uses the small one.
		mLoader.download(article.getImageBig(), image);
		
		TextView date = (TextView) view.findViewById(R.id.date);
		date.setTypeface(Utils.FONT_NORMAL);
		date.setText(article.getDate());
		
		view.setTag(article);

		return view;
	}
	
	private View.OnClickListener itemClickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Article article = (Article) view.getTag();
			Context context = getContext();
			
			Intent intent = new Intent(context, ArticleActivity.class);
			// The Article object itself travels as an extra under the key "article".
			intent.putExtra("article", article);
			
			context.startActivity(intent);
		}
	};
}
