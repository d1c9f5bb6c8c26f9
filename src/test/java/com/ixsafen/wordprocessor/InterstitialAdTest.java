/*
 * Robolectric tests of the ad shown before a tapped video: each test taps a grid cell, runs the
 * main looper so the ad's queued callbacks fire, then reads the started Intent through playedId.
 */
package com.ixsafen.wordprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixsafen.wordprocessor.utils.YoutubeVideo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A tap with no ad loaded is in PlayerActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    /**
     * The showable flag is static, so it is reset after each test; otherwise a failing show would
     * carry into the next test.
     */
    @After
    public void showAdsAgain() {
        InterstitialAd.setShowable(true);
    }

    @Test
    public void loadedAdPlaysBeforeEachTappedVideo() {
        MainActivity main = MainActivityTest.start();
        ShadowActivity shadow = shadowOf(main);
        RecyclerView grid = main.findViewById(R.id.recycler_view);

        grid.getChildAt(0).performClick();
        // Nothing starts while the ad is up; the dismiss callback is queued on the main looper and
        // runs only at the idle below.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-dXES5muss4", playedId(shadow.getNextStartedActivity()));

        grid.getChildAt(1).performClick();
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("peSCdDx94P0", playedId(shadow.getNextStartedActivity()));
    }

    @Test
    public void adThatFailsToShowStillOpensTheTappedVideo() {
        // Set before the tap, because show() reads the flag at the moment it is called.
        InterstitialAd.setShowable(false);
        MainActivity main = MainActivityTest.start();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        grid.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UVgEx2T-x34", playedId(shadowOf(main).getNextStartedActivity()));
    }

    /** Checks that the Intent opens the player, and gives the id of the video it plays. */
    static String playedId(Intent intent) {
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is read under the key "video", which must match the key the tap puts in the
        // Intent.
        return ((YoutubeVideo) intent.getParcelableExtra("video")).getId();
    }
}
