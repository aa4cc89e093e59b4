/*
 * Opens one of the basic lesson pages from the app's assets in a WebView under a banner ad, and
 * shows an interstitial ad on Back when one has loaded. onCreate sets the layout and prepares the
 * ads. It then reads the "title" and "position" extras and the WebView, and finally configures the
 * WebView and loads the selected page. The interstitial is created in setads, refilled by its
 * listener and consumed by onBackPressed.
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

public class ReadBasicTutorial
  extends AppCompatActivity
{
  private AdView bannerAd;
  private Context ctx = this;
  private InterstitialAd mInterstitialAd;
  /**
   * Zero-based index from the intent; page numbers in the file names start at 1.
   */
  int position;
  String title;
  WebView web_basic_tutorial;
  
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_read_basic_tutorial);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Needs the layout already inflated, since it looks up the banner by id.
    setads();
    // Must run before setEvent, which uses the fields assigned there.
    memoryAllocation();
    setEvent();
  }
  
  private void setads()
  {
    MobileAds.initialize(this, getString(R.string.app_id));
    this.bannerAd = findViewById(R.id.bannerAd);
    AdRequest request = new AdRequest.Builder().build();
    this.bannerAd.loadAd(request);
    // Loading now, at creation, gives the ad the whole reading time to arrive before Back is
    // pressed.
    this.mInterstitialAd = new InterstitialAd(this);
    this.mInterstitialAd.setAdUnitId(getString(R.string.int_id));
    this.mInterstitialAd.loadAd(request);
    // Both callbacks request a new ad: after a close because a shown interstitial is spent, and
    // after a failure to try again straight away.
    this.mInterstitialAd.setAdListener(new AdListener()
    {
      public void onAdClosed()
      {
        super.onAdClosed();
        ReadBasicTutorial.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
      }
      
      public void onAdFailedToLoad(int errorCode)
      {
        super.onAdFailedToLoad(errorCode);
        ReadBasicTutorial.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
      }
    });
  }
  
  private void memoryAllocation()
  {
    // A NullPointerException is thrown here if the intent has no extras, because getExtras() then
    // returns null; an absent "position" key yields 0 and the first lesson.
    this.title = getIntent().getExtras().getString("title");
    this.position = getIntent().getExtras().getInt("position");
    this.web_basic_tutorial = findViewById(R.id.web_basic_tutorial);
  }
  
  private void setEvent()
  {
    setTitle(this.title);
    WebSettings settings = this.web_basic_tutorial.getSettings();
    this.web_basic_tutorial.getSettings().setUseWideViewPort(true);
    settings.setJavaScriptEnabled(true);
    // Allows page scripts to open new windows without a user gesture; this needs JavaScript
    // enabled, which the line above does.
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    // A plain WebViewClient keeps links clicked in the lesson loading inside this WebView rather
    // than handing them to another app.
    this.web_basic_tutorial.setWebViewClient(new WebViewClient());
    // The chrome client lets JavaScript alert and similar dialogs appear.
    this.web_basic_tutorial.setWebChromeClient(new WebChromeClient());
    // Position 0 opens basic1.html and position 33 opens basic34.html; outside 0 to 33 the default
    // branch loads no page.
    switch (this.position)
    {
    default: 
      break;
    case 0: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic1.html");
      break;
    case 1: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic2.html");
      break;
    case 2: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic3.html");
      break;
    case 3: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic4.html");
      break;
    case 4: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic5.html");
      break;
    case 5: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic6.html");
      break;
    case 6: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic7.html");
      break;
    case 7: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic8.html");
      break;
    case 8: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic9.html");
      break;
    case 9: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic10.html");
      break;
    case 10: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic11.html");
      break;
    case 11: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic12.html");
      break;
    case 12: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic13.html");
      break;
    case 13: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic14.html");
      break;
    case 14: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic15.html");
      break;
    case 15: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic16.html");
      break;
    case 16: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic17.html");
      break;
    case 17: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic18.html");
      break;
    case 18: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic19.html");
      break;
    case 19: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic20.html");
      break;
    case 20: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic21.html");
      break;
    case 21: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic22.html");
      break;
    case 22: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic23.html");
      break;
    case 23: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic24.html");
      break;
    case 24: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic25.html");
      break;
    case 25: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic26.html");
      break;
    case 26: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic27.html");
      break;
    case 27: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic28.html");
      break;
    case 28: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic29.html");
      break;
    case 29: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic30.html");
      break;
    case 30: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic31.html");
      break;
    case 31: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic32.html");
      break;
    case 32: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic33.html");
      break;
    case 33: 
      this.web_basic_tutorial.loadUrl("file:///android_asset/basic/basic34.html");
    }
  }
  
  /**
   * Up closes the lesson at once and skips the interstitial shown by onBackPressed; true marks the
   * event handled.
   */
  public boolean onSupportNavigateUp()
  {
    finish();
    return true;
  }
  
  public void onBackPressed()
  {
    // Finishing happens first; the ad is shown afterwards when isLoaded reports true, and nothing
    // is shown when it is still loading or has failed.
    super.onBackPressed();
    if (this.mInterstitialAd.isLoaded()) {
      this.mInterstitialAd.show();
    }
  }
}
