/*
 * Robolectric tests of playback. With ad filling off, a tap goes straight to PlayerActivity, which
 * is then built from that Intent and checked to load the video through the YouTube player's
 * WebView. A separate test round-trips YoutubeVideo through a Parcel.
 */
package com.ixsafen.wordprocessor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixsafen.wordprocessor.utils.YoutubeVideo;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Fill is static and is read at each load, so it is restored after every test.
     */
    @After
    public void fillAdsAgain() {
        InterstitialAd.setFill(true);
    }

    @Test
    public void tapWithNoAdPlaysTheVideoInLandscape() {
        // Set before start() so any load the app makes finds no ad; the tap then starts the player
        // at once, with no looper run in between.
        InterstitialAd.setFill(false);
        MainActivity main = MainActivityTest.start();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        grid.getChildAt(3).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("sIjb571gkRw", InterstitialAdTest.playedId(intent));

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // YouTube's page script does not run here: play its part through the player's bridge.
        ShadowWebView webView = shadowOf(findWebView(player.findViewById(R.id.youtube_player_view)));
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) webView.getJavascriptInterface("YouTubePlayerBridge");
        // The ready events are sent in the order the page would send them: the iframe API first,
        // then the player.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        // The player answers ready by loading the id from the Intent at start time 0.0, which
        // shows up as the WebView's last loaded URL.
        assertEquals("javascript:loadVideo('sIjb571gkRw', 0.0)", webView.getLastLoadedUrl());
    }

    /**
     * Depth-first search for the first WebView in the view tree; returns null when there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView webView = findWebView(((ViewGroup) view).getChildAt(i));
                if (webView != null) {
                    return webView;
                }
            }
        }
        return null;
    }

    @Test
    public void videoKeepsTitleAndIdThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new YoutubeVideo("Chapter 27", "eHvhyGDD3Y0").writeToParcel(parcel, 0);
        // Rewinds to the start so the read sees what was just written.
        parcel.setDataPosition(0);
        YoutubeVideo video = YoutubeVideo.CREATOR.createFromParcel(parcel);
        assertEquals("Chapter 27", video.getTitle());
        assertEquals("eHvhyGDD3Y0", video.getId());
    }
}
