/*
 * Plays one YouTube video full screen in landscape. It takes a YoutubeVideo from the launching
 * intent's "video" extra and loads that video's id into the player once the player reports it is
 * ready.
 */
package com.ixsafen.wordprocessor;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixsafen.wordprocessor.utils.YoutubeVideo;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class PlayerActivity extends AppCompatActivity {
    YoutubeVideo youtubeVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Read under the same key that MoviesFragment writes; onReady uses its id later.
        youtubeVideo = getIntent().getParcelableExtra("video");

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer ties the player to this activity's
        // lifecycle.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.enterFullScreen();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // The player object is only handed over in onReady, so the video is loaded here; 0
                // starts playback from the beginning.
                youTubePlayer.loadVideo(youtubeVideo.getId(), 0);
            }
        });
    }
}
