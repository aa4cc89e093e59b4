/*
 * Shows a full-screen splash with a blinking text label for 2.2 seconds, then opens HomePage and
 * closes itself.
 */
package com.code.jupiter.learnjavascript;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen
  extends AppCompatActivity
{
  Animation animator;
  private Context ctx = this;
  private TextView lets_learn;
  
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_splash_screen);
    // The full-screen flag hides the status bar while the splash is up.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    memoryAllocation();
    // memoryAllocation must come first, since setEvent uses the label it finds.
    setEvent();
    // The Handler is made on the main thread, so the runnable runs there after 2200 ms.
    new Handler().postDelayed(new Runnable()
    {
      public void run()
      {
        SplashScreen.this.startActivity(new Intent(SplashScreen.this, HomePage.class));
        // Finishing removes the splash, so Back from HomePage does not return to it.
        SplashScreen.this.finish();
      }
    }, 2200L);
  }
  
  private void setEvent()
  {
    this.lets_learn.setVisibility(View.VISIBLE);
    this.animator = AnimationUtils.loadAnimation(this.ctx, R.anim.blink);
    this.lets_learn.setAnimation(this.animator);
  }
  
  private void memoryAllocation()
  {
    this.lets_learn = findViewById(R.id.lets_learn);
  }
}
