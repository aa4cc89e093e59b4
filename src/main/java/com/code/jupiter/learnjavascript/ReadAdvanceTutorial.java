/*
 * Shows one of the advanced lesson pages bundled in the app's assets inside a WebView, with a
 * banner ad, and offers an interstitial ad when the user leaves with Back. onCreate inflates the
 * layout and starts the ads. It then reads the launching intent's "title" and "position" extras
 * and finds the views, and last it configures the WebView and loads the page that position picks.
 * The interstitial field is shared by the ad setup, its listener and onBackPressed, which shows it
 * only once it has loaded.
 */
package com.code.jupiter.learnjavascript;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ReadAdvanceTutorial
  extends AppCompatActivity
{
  private AdView bannerAd;
  /**
   * Set when the activity object is constructed, so it refers to this activity; it is the Context
   * handed to DataStorage.
   */
  private Context ctx = this;
  private InterstitialAd mInterstitialAd;
  /**
   * Zero-based lesson index taken from the intent; the asset file number is always position + 1.
   */
  int position;
  DataStorage storage;
  String title;
  WebView web_advance_tutorial;
  
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_read_advance_tutorial);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Runs after setContentView because it looks up the banner view in the inflated layout.
    setAds();
    // Has to precede setEvent, which reads the title, position and WebView assigned here; in the
    // other order setEvent would call getSettings on a null WebView.
    memoryAllocation();
    setEvent();
  }
  
  private void setAds()
  {
    // Starts the Mobile Ads SDK with the app id resource before any ad request is made.
    MobileAds.initialize(this, getString(R.string.app_id));
    this.bannerAd = findViewById(R.id.bannerAd);
    // The same request object is used for the banner and for the first interstitial load.
    AdRequest request = new AdRequest.Builder().build();
    this.bannerAd.loadAd(request);
    this.mInterstitialAd = new InterstitialAd(this);
    this.mInterstitialAd.setAdUnitId(getString(R.string.int_id));
    this.mInterstitialAd.loadAd(request);
    // A shown interstitial cannot be shown a second time, so closing it triggers a new load. A
    // failed load is retried at once with a new request, which keeps onBackPressed supplied with a
    // ready ad whenever one can be fetched.
    this.mInterstitialAd.setAdListener(new AdListener()
    {
      public void onAdClosed()
      {
        super.onAdClosed();
        ReadAdvanceTutorial.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
      }
      
      public void onAdFailedToLoad(int errorCode)
      {
        super.onAdFailedToLoad(errorCode);
        ReadAdvanceTutorial.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
      }
    });
  }
  
  private void memoryAllocation()
  {
    // getExtras() is null when the intent has no extras, so the launching screen must add them; a
    // missing "position" reads as 0 and opens the first page.
    this.title = getIntent().getExtras().getString("title");
    this.position = getIntent().getExtras().getInt("position");
    this.web_advance_tutorial = findViewById(R.id.web_advance_tutorial);
    // Built with this activity as context and a file name taken from the string resources.
    this.storage = new DataStorage(this.ctx, getResources().getString(R.string.filename));
  }
  
  public void onBackPressed()
  {
    // The activity is finished first, and the interstitial is shown afterwards only if its load
    // has completed; otherwise Back just closes the lesson with no ad.
    super.onBackPressed();
    if (this.mInterstitialAd.isLoaded()) {
      this.mInterstitialAd.show();
    }
  }
  
  private void setEvent()
  {
    setTitle(this.title);
    WebSettings settings = this.web_advance_tutorial.getSettings();
    // Lets the page's viewport meta tag set the layout width instead of the WebView's default
    // width.
    this.web_advance_tutorial.getSettings().setUseWideViewPort(true);
    settings.setJavaScriptEnabled(true);
    // Without a WebChromeClient, the WebView would not display JavaScript dialogs such as alert.
    this.web_advance_tutorial.setWebChromeClient(new WebChromeClient());
    // Position 0 loads advance1.html and position 35 loads advance36.html; any value outside 0 to
    // 35 falls to default, loads nothing and leaves a blank view under the title.
    switch (this.position)
    {
    default: 
      break;
    case 0: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance1.html");
      break;
    case 1: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance2.html");
      break;
    case 2: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance3.html");
      break;
    case 3: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance4.html");
      break;
    case 4: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance5.html");
      break;
    case 5: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance6.html");
      break;
    case 6: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance7.html");
      break;
    case 7: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance8.html");
      break;
    case 8: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance9.html");
      break;
    case 9: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance10.html");
      break;
    case 10: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance11.html");
      break;
    case 11: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance12.html");
      break;
    case 12: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance13.html");
      break;
    case 13: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance14.html");
      break;
    case 14: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance15.html");
      break;
    case 15: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance16.html");
      break;
    case 16: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance17.html");
      break;
    case 17: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance18.html");
      break;
    case 18: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance19.html");
      break;
    case 19: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance20.html");
      break;
    case 20: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance21.html");
      break;
    case 21: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance22.html");
      break;
    case 22: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance23.html");
      break;
    case 23: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance24.html");
      break;
    case 24: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance25.html");
      break;
    case 25: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance26.html");
      break;
    case 26: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance27.html");
      break;
    case 27: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance28.html");
      break;
    case 28: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance29.html");
      break;
    case 29: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance30.html");
      break;
    case 30: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance31.html");
      break;
    case 31: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance32.html");
      break;
    case 32: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance33.html");
      break;
    case 33: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance34.html");
      break;
    case 34: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance35.html");
      break;
    case 35: 
      this.web_advance_tutorial.loadUrl("file:///android_asset/advance/advance36.html");
    }
  }
  
  /**
   * The Up arrow closes the lesson without the interstitial check that onBackPressed performs;
   * returning true reports the navigation as handled.
   */
  public boolean onSupportNavigateUp()
  {
    finish();
    return true;
  }
}
