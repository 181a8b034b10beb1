/*
 * Initialises crash reporting, shows a splash layout for three seconds, then starts MainActivity
 * and finishes itself. The wait runs on a background thread so the UI thread stays free to draw
 * the splash. Only the "update" and "data" string extras of the launching intent are copied to
 * MainActivity.
 */
package com.valnotra.egyptiangasservices;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class SplashScreen extends AppCompatActivity {
    /**
     * Delay in milliseconds before MainActivity starts.
     */
    private int SPLASH_TIME = 3000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_splash_screen);



        Thread splash = new Thread() {
            public void run() {
                try {
                    // Start timer
                    sleep(SPLASH_TIME);

                }  catch (Exception e) { e.printStackTrace(); } finally {
                    // Start main activity
                    Intent mainIntent = new Intent(SplashScreen.this, MainActivity.class);
                    // This runs in finally, so MainActivity is started even if the sleep is
                    // interrupted.
                    Intent intent = getIntent();
                    if (intent.hasExtra("update")){
                        mainIntent.putExtra("update", intent.getStringExtra("update"));
                    }
                    if (intent.hasExtra("data")){
                        mainIntent.putExtra("data", intent.getStringExtra("data"));
                    }
                    startActivity(mainIntent);
                    // Finishing removes the splash from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                }
            }
        };
        splash.start();
    }
}
