// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what MoviesFragment uses.
// No network: every load answers on the main looper with a blank ad, or, once a test has turned filling
// off, with a load error. A shown ad closes when the main looper next runs; once a test has turned showing
// off, show() reports a failure on the main looper instead.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static boolean fill = true;
    private static boolean showable = true;
    private FullScreenContentCallback fullScreenContentCallback;

    /** For tests: whether later loads get an ad. */
    public static void setFill(boolean fill) {
        InterstitialAd.fill = fill;
    }

    /** For tests: whether show() puts the ad on screen or fails. */
    public static void setShowable(boolean showable) {
        InterstitialAd.showable = showable;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                callback.onAdLoaded(new InterstitialAd());
            } else {
                callback.onAdFailedToLoad(new LoadAdError("No ad was loaded."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (!showable) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onAdFailedToShowFullScreenContent(new AdError("The ad could not be shown.")));
            return;
        }
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
