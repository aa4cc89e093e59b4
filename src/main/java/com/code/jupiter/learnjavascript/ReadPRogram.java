/*
 * Displays one of the program example pages from the app's assets in a WebView with a banner ad,
 * and shows an interstitial ad when Back is pressed and one has finished loading. onCreate sets
 * the layout and enables the Up arrow, then prepares the ads. Next it fills the title, position
 * and WebView fields from the intent and layout, and last it sets up the WebView and loads the
 * page. setEvent relies on memoryAllocation having run, and onBackPressed relies on setAds having
 * created the interstitial.
 */
package com.code.jupiter.learnjavascript;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ReadPRogram
  extends AppCompatActivity
{
  private AdView bannerAd;
  private InterstitialAd mInterstitialAd;
  /**
   * Zero-based; program files are numbered from 1, so position n from 0 to 32 opens
   * program(n+1).html.
   */
  int position;
  String title;
  WebView web_program;
  private Context ctx = this;
  
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_read_program);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Called after setContentView since the banner lookup needs the inflated layout.
    setAds();
    memoryAllocation();
    // Reads the fields set by memoryAllocation, so it has to come last.
    setEvent();
  }
  
  private void setAds()
  {
    MobileAds.initialize(this, getString(R.string.app_id));
    this.bannerAd = findViewById(R.id.bannerAd);
    AdRequest request = new AdRequest.Builder().build();
    this.bannerAd.loadAd(request);
    this.mInterstitialAd = new InterstitialAd(this);
    this.mInterstitialAd.setAdUnitId(getString(R.string.int_id));
    // The first interstitial load reuses the banner's request object.
    this.mInterstitialAd.loadAd(request);
    // Each close or load failure starts another load, so a fresh ad can be waiting for the next
    // Back press; a spent interstitial can't be shown twice.
    this.mInterstitialAd.setAdListener(new AdListener()
    {
      public void onAdClosed()
      {
        super.onAdClosed();
        ReadPRogram.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
      }
      
      public void onAdFailedToLoad(int errorCode)
      {
        super.onAdFailedToLoad(errorCode);
        ReadPRogram.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
      }
    });
  }
  
  public void onBackPressed()
  {
    // The activity finishes before the check; the ad is shown only if loaded, otherwise Back
    // closes the page with no ad.
    super.onBackPressed();
    if (this.mInterstitialAd.isLoaded()) {
      this.mInterstitialAd.show();
    }
  }
  
  private void setEvent()
  {
    setTitle(this.title);
    WebSettings settings = this.web_program.getSettings();
    this.web_program.getSettings().setUseWideViewPort(true);
    // The plain WebViewClient keeps link navigation inside this WebView.
    this.web_program.setWebViewClient(new WebViewClient());
    // Needed for JavaScript dialogs such as alert to appear.
    this.web_program.setWebChromeClient(new WebChromeClient());
    // Set before loadUrl below so scripts on the loaded page run.
    settings.setJavaScriptEnabled(true);
    // Position 0 loads program1.html and position 32 loads program33.html; other values reach
    // default and load nothing, leaving the WebView empty.
    switch (this.position)
    {
    default: 
      break;
    case 0: 
      this.web_program.loadUrl("file:///android_asset/program/program1.html");
      break;
    case 1: 
      this.web_program.loadUrl("file:///android_asset/program/program2.html");
      break;
    case 2: 
      this.web_program.loadUrl("file:///android_asset/program/program3.html");
      break;
    case 3: 
      this.web_program.loadUrl("file:///android_asset/program/program4.html");
      break;
    case 4: 
      this.web_program.loadUrl("file:///android_asset/program/program5.html");
      break;
    case 5: 
      this.web_program.loadUrl("file:///android_asset/program/program6.html");
      break;
    case 6: 
      this.web_program.loadUrl("file:///android_asset/program/program7.html");
      break;
    case 7: 
      this.web_program.loadUrl("file:///android_asset/program/program8.html");
      break;
    case 8: 
      this.web_program.loadUrl("file:///android_asset/program/program9.html");
      break;
    case 9: 
      this.web_program.loadUrl("file:///android_asset/program/program10.html");
      break;
    case 10: 
      this.web_program.loadUrl("file:///android_asset/program/program11.html");
      break;
    case 11: 
      this.web_program.loadUrl("file:///android_asset/program/program12.html");
      break;
    case 12: 
      this.web_program.loadUrl("file:///android_asset/program/program13.html");
      break;
    case 13: 
      this.web_program.loadUrl("file:///android_asset/program/program14.html");
      break;
    case 14: 
      this.web_program.loadUrl("file:///android_asset/program/program15.html");
      break;
    case 15: 
      this.web_program.loadUrl("file:///android_asset/program/program16.html");
      break;
    case 16: 
      this.web_program.loadUrl("file:///android_asset/program/program17.html");
      break;
    case 17: 
      this.web_program.loadUrl("file:///android_asset/program/program18.html");
      break;
    case 18: 
      this.web_program.loadUrl("file:///android_asset/program/program19.html");
      break;
    case 19: 
      this.web_program.loadUrl("file:///android_asset/program/program20.html");
      break;
    case 20: 
      this.web_program.loadUrl("file:///android_asset/program/program21.html");
      break;
    case 21: 
      this.web_program.loadUrl("file:///android_asset/program/program22.html");
      break;
    case 22: 
      this.web_program.loadUrl("file:///android_asset/program/program23.html");
      break;
    case 23: 
      this.web_program.loadUrl("file:///android_asset/program/program24.html");
      break;
    case 24: 
      this.web_program.loadUrl("file:///android_asset/program/program25.html");
      break;
    case 25: 
      this.web_program.loadUrl("file:///android_asset/program/program26.html");
      break;
    case 26: 
      this.web_program.loadUrl("file:///android_asset/program/program27.html");
      break;
    case 27: 
      this.web_program.loadUrl("file:///android_asset/program/program28.html");
      break;
    case 28: 
      this.web_program.loadUrl("file:///android_asset/program/program29.html");
      break;
    case 29: 
      this.web_program.loadUrl("file:///android_asset/program/program30.html");
      break;
    case 30: 
      this.web_program.loadUrl("file:///android_asset/program/program31.html");
      break;
    case 31: 
      this.web_program.loadUrl("file:///android_asset/program/program32.html");
      break;
    case 32: 
      this.web_program.loadUrl("file:///android_asset/program/program33.html");
    }
  }
  
  private void memoryAllocation()
  {
    // The WebView is looked up first here, but the order inside this method does not matter
    // because setEvent runs after it.
    this.web_program = findViewById(R.id.web_program);
    // getExtras() returns null for an intent with no extras, which makes these calls throw; a
    // missing "position" gives 0.
    this.title = getIntent().getExtras().getString("title");
    this.position = getIntent().getExtras().getInt("position");
  }
  
  public boolean onSupportNavigateUp()
  {
    // Up closes the page directly, bypassing the interstitial; returning true reports it handled.
    finish();
    return true;
  }
}
