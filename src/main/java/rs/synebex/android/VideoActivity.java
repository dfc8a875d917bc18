/*
 * Plays the video or stream at the launching intent's data URI in a VideoView with playback
 * controls. The progress indicator stays visible until the player reports it is prepared. An
 * analytics session opens in onStart with one page view and closes in onStop, so it spans the time
 * the screen is visible.
 */
package rs.synebex.android;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.flurry.android.FlurryAgent;

/**
 * Plays the video or stream whose address is the launching intent's data. The progress indicator
 * stays up until the video is prepared.
 */
public class VideoActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		
		// Declared final so the anonymous listener can capture it; nothing else hides the
		// indicator.
		final View progress = findViewById(R.id.progress_indicator);
		VideoView video = (VideoView) findViewById(R.id.surface_view);
		video.setMediaController(new MediaController(this));
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			public void onPrepared(MediaPlayer player)
			{
				progress.setVisibility(View.GONE);
			}
		});
		video.setVideoURI(getIntent().getData());
		// start() right after setVideoURI is allowed because VideoView holds playback until
		// preparation finishes.
		video.start();
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		// Pairing this with onEndSession in onStop keeps one session for each visible period of
		// the screen.
		FlurryAgent.onStartSession(this, Config.FLURRY_KEY);
		FlurryAgent.onPageView();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
