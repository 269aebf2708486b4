package com.belvolin.sg_liga_la_redonda.dynamicMenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.belvolin.sg_liga_la_redonda.R;

public class SplashActivity extends Activity {
    private Class mIntentClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity);

        mIntentClass = MainActivity.class;

        // This will wait 1 second and move to the main activity
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back during the wait has finished the splash: the main screen is not started.
                if (isFinishing()) {
                    return;
                }
                Intent intent = new Intent(SplashActivity.this, mIntentClass);
                startActivity(intent);
                // Finishing the splash removes it from the back stack, so Back from MainActivity
                // does not return here.
                finish();
            }
        }, 1000);
    }
}
