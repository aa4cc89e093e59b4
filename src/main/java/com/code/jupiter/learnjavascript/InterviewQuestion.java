/*
 * Shows interview questions from a bundled HTML asset in a WebView with JavaScript on, under a
 * toolbar whose up arrow finishes the activity. memoryAllocation must run before
 * setSupportActionBar and setEvent, because both use the views it finds.
 */
package com.code.jupiter.learnjavascript;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class InterviewQuestion extends AppCompatActivity {

    Toolbar interview_toolbar;
    WebView web_interview_question;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_question);
        memoryAllocation();
        setSupportActionBar(interview_toolbar);
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        setEvent();
    }

    private void memoryAllocation() {
        interview_toolbar=findViewById(R.id.interview_toolbar);
        web_interview_question=findViewById(R.id.web_interview_question);

    }

    private void setEvent() {
        setTitle("Interview Question");
        WebSettings settings=web_interview_question.getSettings();
        // A wide viewport lets the page's viewport meta tag set the layout width instead of the
        // WebView's own width.
        web_interview_question.getSettings().setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        web_interview_question.loadUrl("file:///android_asset/interview1.html");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


}
