/*
 * Opens an online JavaScript editor page in a WebView under a banner ad, and shows a loading
 * dialog while each page loads. onCreate sets up the ad before memoryAllocation finds the WebView
 * and setEvent configures and loads it. The WebViewClient callbacks show and dismiss the dialog
 * and report load errors as toasts.
 */
package com.code.jupiter.learnjavascript;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ProgrammingRoom extends AppCompatActivity {

    private Context ctx=this;
    WebView web_programming_room;
    private AdView bannerAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programming_room);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setAds();
        memoryAllocation();
        setEvent();
    }

    private void setAds() {
        // Ads are initialized with the app id from R.string.app_id before the banner makes its
        // first request.
        MobileAds.initialize(this,getString(R.string.app_id));
        bannerAd= findViewById(R.id.bannerAd);
        AdRequest request=new AdRequest.Builder().build();
        bannerAd.loadAd(request);
    }

    private void memoryAllocation() {
        web_programming_room=findViewById(R.id.web_programming_room);
    }

    private void setEvent() {
        setTitle("Programming Room");
        WebSettings settings=web_programming_room.getSettings();
        web_programming_room.getSettings().setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Tells the page's JavaScript that the network is available.
        web_programming_room.setNetworkAvailable(true);
        // The dialog is shown at once, before loading starts, and the final local lets the client
        // callbacks below reach it. Cancelling it, for example with back, leaves the screen
        // through onBackPressed.
        final ProgressDialog pd = ProgressDialog.show(ctx, "Programming Room", "Loading...",false);
        pd.setCancelable(true);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed() ;
            }
        });
        web_programming_room.getSettings().setJavaScriptEnabled(true);
        web_programming_room.getSettings().setLoadWithOverviewMode(true);
        web_programming_room.getSettings().setUseWideViewPort(true);
        web_programming_room.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // description is the WebView's error text. The dialog is not dismissed here;
                // onPageFinished does that.
                Toast.makeText(ctx, description, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every navigation, including links inside the editor page, so the dialog
                // reappears for each load.
                pd.show();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                pd.dismiss();
            }
        });

        web_programming_room.loadUrl("https://rextester.com/l/js_online_compiler");

    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
