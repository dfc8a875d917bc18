/*
 * Lists live TV channels loaded by LivetvLoader, each row a bold title and an image fetched
 * through mLoader. Tapping a row starts VideoActivity with the channel's stream string as the
 * intent data. Once data is held, createContent rebuilds the rows from it without loading again.
 */
package rs.synebex.android.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rs.synebex.android.R;
import rs.synebex.android.Utils;
import rs.synebex.android.VideoActivity;
import rs.synebex.android.data.Livetv;
import rs.synebex.android.data.loaders.LivetvLoader;
import rs.synebex.android.ui.ContentView;
import rs.synebex.android.ui.FootView;
import rs.synebex.android.ui.NodataView;
import rs.synebex.android.ui.TopMargin;

public class LivetvTab extends SynebexTab {
	public LivetvTab(Context context) {
		super(context, TAB_LIVETV);
		
		// Builds the inflater from the context when the base constructor left it null, since
		// createLivetvRow inflates every row with it.
		if (mInflater == null) {
			mInflater = LayoutInflater.from(getContext());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void createContent(ContentView contentView) {
		super.createContent(contentView);
		mParent.setCaption(mParent.getString(R.string.tab_livetv));
		
		if (getData() == null) {
			loadData(new LivetvLoader());
			
		} else {
			onDataLoaded();
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected void onDataLoaded() {
		super.onDataLoaded();
		
		ContentView contentView = getContentView();
		List<Livetv> source = (List<Livetv>) getData();
		
		// An empty list shows a NodataView; the footer is added either way.
		if (source.size() > 0) {
			contentView.addView(new TopMargin(getContext()));
			
			for (Livetv livetv : source) {
				View view = createLivetvRow(livetv);
				view.setOnClickListener(itemClickHandler);
				
				contentView.addView(view);
			}
			
		} else {
			contentView.addView(new NodataView(getContext()));
		}
		
		contentView.addView(new FootView(getContext()));
	}
	
	protected View createLivetvRow(Livetv livetv) {
		View view = mInflater.inflate(R.layout.row_livetv, null);
		
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setTypeface(Utils.FONT_BOLD);
		title.setText(livetv.getTitle());
		
		ImageView image = (ImageView) view.findViewById(R.id.image);
		// The image is filled by mLoader from the value getImage returns rather than from a
		// resource.
		mLoader.download(livetv.getImage(), image);
		
		// The click handler recovers the Livetv from this tag.
		view.setTag(livetv);

		return view;
	}
	
	private View.OnClickListener itemClickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Livetv livetv = (Livetv) view.getTag();
			
			Intent intent = new Intent(getContext(), VideoActivity.class);
			// The stream string is parsed into the intent's data URI, which is how VideoActivity
			// receives it.
			intent.setData(Uri.parse(livetv.getStream()));
			
			getContext().startActivity(intent);
		}
	};
}
