/*
 * Wraps the Mobile Ads SDK in a lazily created single instance that the rest of the app reaches
 * through getInstance. initialize starts the SDK asynchronously. Interstitial requests and shows
 * are dropped, with only a log line, until the SDK's completion listener sets isInitialized. A
 * loaded interstitial is kept in mInterstitialAd and given a content callback that clears it on
 * dismissal or on a failed show, so each show needs a fresh RequestInterstitialAds first. Banner
 * loading is separate and ignores the flag.
 */
package com.code.jupiter.learnjavascript;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdsManager {
    public static String TAG = "AdsManager";

    private static AdsManager instance;
    /**
     * Builds the instance on the first call; every later call returns that same object, so the
     * flag and the loaded ad are shared app-wide.
     */
    public static AdsManager getInstance(){
        if(instance == null){
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Written only by the SDK's initialization-complete listener and stays false before then, so
     * interstitial calls made earlier are not queued.
     */
    private boolean isInitialized;

    public void initialize(Context ctx){
        Log.d(TAG, "initialize");
        // Returns before initialization finishes; the flag flips only when the listener fires, and
        // the status object is not inspected.
        MobileAds.initialize(ctx, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                isInitialized = true;
            }
        });
    }

    /**
     * Loads a banner into the given view with a default request; unlike the interstitial methods,
     * it runs even before the SDK reports initialization.
     */
    public void LoadBannerAd(AdManagerAdView adView)
    {
       adView.loadAd(new AdManagerAdRequest.Builder().build());
    }

    /**
     * Null when no ad has loaded, after a failed load, and after the ad was dismissed or failed to
     * show.
     */
    private InterstitialAd mInterstitialAd;
    public void RequestInterstitialAds(Context ctx){
        if (isInitialized == false){
            Log.d(TAG, "RequestInterstitialAds: sdk not initialized");
            return;
        }
        Log.d(TAG, "RequestInterstitialAds");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the inter_ad_id string resource, and the result arrives later
        // through the callback below.
        InterstitialAd.load(ctx,ctx.getString(R.string.inter_ad_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // Attaching the callback right after storing the ad is what lets dismissal
                        // clear the reference.
                        SetInterstitialAdListener();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        // With no ad held, ShowInterstitialAd only logs until another request
                        // succeeds.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Needs mInterstitialAd to be non-null; its only caller is onAdLoaded, right after the
     * assignment.
     */
    private void SetInterstitialAdListener(){
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d(TAG, "Ad dismissed fullscreen content.");
                // Clearing here means a second show without a new request just logs that no ad is
                // ready.
                mInterstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "Ad failed to show fullscreen content.");
                mInterstitialAd = null;
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "Ad showed fullscreen content.");
            }
        });
    }

    /**
     * Shows the held ad on the given activity if one is loaded; it never requests a replacement
     * itself.
     */
    public void ShowInterstitialAd(Activity activity){
        Log.d(TAG, "ShowInterstitialAd");
        if (isInitialized == false){
            Log.d(TAG, "ShowInterstitialAd: sdk not initialized");
            return;
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
