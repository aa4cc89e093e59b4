/*
 * Runs the home screen: a navigation drawer, five cards that open the learning screens, four
 * progress bars fed from stored counters, and dialogs for the privacy policy and for rating.
 * onCreate calls memoryAllocation to find the views and open DataStorage before showPrivacy,
 * setEvents and setProgressBar, because all three read the storage or the cards. onStart reads the
 * counters again, so coming back from another screen refreshes the bars. A stored "show" counter,
 * raised when the app is left or the rating dialog is answered, decides when the rating dialog
 * appears.
 */
package com.code.jupiter.learnjavascript;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class HomePage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The field initializer holds this activity, which is used for dialogs, intents and storage.
     */
    Context ctx=this;
    DrawerLayout drawer;
    CardView card_php_programs;
    CardView card_basic_tutorial;
    CardView card_advance_tutorial;
    CardView card_interview_question;
    CardView card_programming_room;
    ProgressBar progress_bar_basic_tutorial;
    ProgressBar progress_bar_advance_tutorial;
    ProgressBar progress_bar_php_program;
    ProgressBar progress_bar_interview_question;
    DataStorage storage;
    /**
     * An in-memory copy of the stored "show" counter. onBackPressed reloads it each time, and
     * every change is written back.
     */
    int show;
    Animation animator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must come before showPrivacy and setEvents, which use the storage and the cards that it
        // assigns.
        memoryAllocation();

       showPrivacy();


        // The toggle ties the drawer to the toolbar's home icon. syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        setEvents();
        setProgressBar();
    }

    /**
     * Shows the policy only while the stored "show_privacy" value is 0. Integer.parseInt throws
     * NumberFormatException if the stored text is not a whole number. Only the Accept button
     * stores 1, so if the dialog is dismissed another way the value stays 0 and the policy shows
     * again at the next onCreate.
     */
    private void showPrivacy() {
        if(Integer.parseInt(storage.read(DataStorage.INTEGER,"show_privacy").toString())==0)
        {
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle("Privacy Policy");
            WebView webView=new WebView(this);
            // The page is loaded from the app's bundled assets.
            webView.loadUrl("file:///android_asset/privacy_term/privacy_policy.html");
            // Loading the url in the same view and returning true keeps followed links inside the
            // dialog instead of passing them to a browser.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            builder.setView(webView);
            builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    storage.write("show_privacy",1);
                }
            });

            builder.create().show();


        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after onCreate, so at launch the counters are read twice. Later
        // calls update the bars when the user returns from another screen.
        setProgressBar();
    }

    private void setProgressBar() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each counter is stored as text and parsed. It then becomes its bar's progress,
                // which ProgressBar clamps to the bar's range.
                int basiccount=Integer.parseInt(storage.read(DataStorage.INTEGER,"basic_count").toString());
                int advancecount=Integer.parseInt(storage.read(DataStorage.INTEGER,"advance_count").toString());
                int programcount=Integer.parseInt(storage.read(DataStorage.INTEGER,"program_count").toString());
                int interviewcount=Integer.parseInt(storage.read(DataStorage.INTEGER,"interview_count").toString());


                progress_bar_basic_tutorial.setProgress(basiccount);
                progress_bar_advance_tutorial.setProgress(advancecount);
                progress_bar_php_program.setProgress(programcount);
                progress_bar_interview_question.setProgress(interviewcount);

            }
        }).start();
    }

    /**
     * A single MyClick instance serves all five cards and tells them apart by view id.
     */
    private void setEvents() {
        MyClick click=new MyClick();
        card_basic_tutorial.setOnClickListener(click);
        card_advance_tutorial.setOnClickListener(click);
        card_interview_question.setOnClickListener(click);
        card_programming_room.setOnClickListener(click);
        card_php_programs.setOnClickListener(click);
    }

    private void memoryAllocation() {
        drawer=findViewById(R.id.drawer_layout);
        card_php_programs=findViewById(R.id.card_php_programs);
        card_basic_tutorial=findViewById(R.id.card_basic_tutorial);
        card_advance_tutorial=findViewById(R.id.card_advance_tutorial);
        card_interview_question=findViewById(R.id.card_interview_question);
        card_programming_room=findViewById(R.id.card_programming_room);
        progress_bar_basic_tutorial=findViewById(R.id.progress_bar_basic_tutorial);
        progress_bar_advance_tutorial=findViewById(R.id.progress_bar_advance_tutorial);
        progress_bar_php_program=findViewById(R.id.progress_bar_php_program);
        progress_bar_interview_question=findViewById(R.id.progress_bar_interview_question);

        storage=new DataStorage(ctx,getResources().getString(R.string.filename));

    }

    @Override
    public void onBackPressed() {
        // The counter is reloaded first, so the modulo check below sees the value saved by earlier
        // back presses and dialog buttons.
        show= Integer.parseInt(storage.read(DataStorage.INTEGER,"show").toString());
        // An open drawer is only closed: the counter is not raised or saved, and the activity
        // stays.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else {
            // Every multiple of four shows the rating dialog instead of leaving. For example, a
            // stored 4 gives 4%4 == 0, so the dialog shows; choosing LATER stores 5, and the next
            // back press reads 5, stores 6 and leaves. super.onBackPressed is not called on this
            // path, so the activity stays open behind the dialog.
            if(show%4==0)
            {
                AlertDialog.Builder ratBuilder = new AlertDialog.Builder(ctx,R.style.CustomDialogTheme);
                ratBuilder.setTitle(getResources().getString(R.string.app_name));
                ratBuilder.setIcon(R.mipmap.logo);
                ratBuilder.setMessage(getResources().getString(R.string.rating_review));
                ratBuilder.setPositiveButton("RATE!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Raising the counter moves it off a multiple of four, so the next back
                        // press exits.
                        show=show+1;
                        storage.write("show",show);
                        // The market: URI asks an installed store app to open this package's
                        // listing. Without a store app, the listing's web page opens instead.
                        Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName()));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                        }
                    }
                });
                // LATER only raises and saves the counter. Dismissing the dialog without a button
                // leaves the counter on its multiple of four, so the dialog returns at the next
                // back press.
                ratBuilder.setNegativeButton("LATER", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        show=show+1;
                        storage.write("show",show);
                    }
                });
                ratBuilder.create().show();
            }
            else
            {
                // The raised counter is saved before super.onBackPressed runs the default back
                // action.
                show=show+1;
                storage.write("show",show);
                super.onBackPressed();
            }
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each case starts an activity or shows a dialog. After the switch the drawer always
        // closes, and returning true marks the tapped item as selected.
        switch (item.getItemId())
        {

            case R.id.menu_pro:
                // Opens the web store page for a separate package directly, without trying a
                // market: link first.
                Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.code.jupiter.learnjavascriptpro"));
                startActivity(intent);
                break;

            case R.id.reviews:
                // Uses the same market-first, web-fallback pair as the RATE button in the rating
                // dialog.
                intent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                }
                break;

            case R.id.more_apps:
                // Opens the developer's page on the store website.
                intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                startActivity(intent);
                break;

            case R.id.mail:
                // The chooser lists apps that accept plain text. EXTRA_EMAIL fills in the
                // recipient in mail apps that read it, and the chooser title is empty.
                intent=new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL,new String[]{"developer@mail.example"});
                startActivity(Intent.createChooser(intent,""));
                break;
            case R.id.insta:
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.instagram.com/sample_account/")));
                break;
            case R.id.share:
                intent=new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the store link for this package followed by
                // R.string.share_text.
                intent.putExtra(Intent.EXTRA_TEXT,"Hey check out this app to learn JavaScript :\n\n " +
                        " https://play.google.com/store/apps/details?id="+getPackageName()+" "+getResources().getString(R.string.share_text));
                startActivity(Intent.createChooser(intent,"Share Text"));
                break;

            case R.id.privacy:
            {
                //creating dialog
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                // Unlike showPrivacy, this shows the policy whatever the stored flag says. Accept
                // writes 1 again, which changes nothing once the policy has been accepted.
                builder.setTitle("Privacy Policy");
                WebView webView=new WebView(this);
                webView.loadUrl("file:///android_asset/privacy_term/privacy_policy.html");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                builder.setView(webView);

                builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        storage.write("show_privacy",1);
                    }
                });

                builder.create().show();

            }
            break;
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Routes card taps by view id. The intent field is reassigned in each case before it is
     * started.
     */
    class MyClick implements View.OnClickListener
    {
        Intent intent;
        @Override public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.card_basic_tutorial:
                    // The pair links the home banner to the name "img_basic_transition". The scene
                    // transition animates the banner into the view with that transition name in
                    // the started screen, and option.toBundle passes this to startActivity.
                    Pair pair=new Pair<>(findViewById(R.id.img_basic_banner),"img_basic_transition");
                    ActivityOptionsCompat option=ActivityOptionsCompat.makeSceneTransitionAnimation(HomePage.this,pair);
                    intent=new Intent(ctx, BasicTutorialList.class);

                    startActivity(intent,option.toBundle());
                    break;
                case R.id.card_advance_tutorial:

                    Pair pair2=new Pair<>(findViewById(R.id.img_advance_banner),"img_advance_transition");
                    ActivityOptionsCompat option2=ActivityOptionsCompat.makeSceneTransitionAnimation(HomePage.this,pair2);

                    intent=new Intent(ctx, AdvanceTutorialList.class);

                    startActivity(intent,option2.toBundle());
                    break;

                case R.id.card_interview_question:
                                    // Opening interview questions sets that counter to 1, so the
                                    // interview bar shows 1 the next time the counters are read.
                                    storage.write("interview_count",1);

                    Pair pair3=new Pair<>(findViewById(R.id.img_interview_banner),"img_interview_transition");
                    ActivityOptionsCompat option3=ActivityOptionsCompat.makeSceneTransitionAnimation(HomePage.this,pair3);
                    intent=new Intent(ctx,InterviewQuestion.class);
                    startActivity(intent,option3.toBundle());
                    break;

                case R.id.card_php_programs:
                    Pair pair4=new Pair<>(findViewById(R.id.img_program_banner),"img_program_transition");
                    ActivityOptionsCompat option4=ActivityOptionsCompat.makeSceneTransitionAnimation(HomePage.this,pair4);
                    intent=new Intent(ctx,ProgramList.class);
                    startActivity(intent,option4.toBundle());
                    break;

                case R.id.card_programming_room:

                    ConnectivityManager check= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    // The room opens if mobile data or wifi is connected. A device without one of
                    // them gets null for it, which counts as disconnected.
                    NetworkInfo mobile=check.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi=check.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if((mobile!=null && mobile.getState()==NetworkInfo.State.CONNECTED) || (wifi!=null && wifi.getState()==NetworkInfo.State.CONNECTED))
                    {
                        intent=new Intent(ctx,ProgrammingRoom.class);
                        startActivity(intent);
                    }

                    else if (mobile==null || mobile.getState()==NetworkInfo.State.DISCONNECTED || wifi==null || wifi.getState()==NetworkInfo.State.DISCONNECTED)
                    {
                        // Reached only when neither type is connected and at least one of them is
                        // null or DISCONNECTED. If both exist but are in another state such as
                        // CONNECTING, the tap does nothing.
                        AlertDialog.Builder network=new AlertDialog.Builder(ctx);
                        network.setTitle("Programming Room");
                        network.setMessage("Programming Room has required network connection, Please check your network connection...");
                        network.setIcon(R.mipmap.logo);
                        // The OK handler is empty; the dialog closes on its own when any button is
                        // pressed.
                        network.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        network.create().show();
                    }
                    break;

            }

        }
    }

}
