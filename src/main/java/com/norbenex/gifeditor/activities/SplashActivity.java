/*
 * Shows a full-screen splash, then after 3.5 seconds opens MainActivity and finishes itself. If
 * the launch extras hold a "data" value containing "http", that value and any "title" and "body"
 * extras are passed on.
 */
package com.norbenex.gifeditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.norbenex.gifeditor.texttogif.solap.R;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    public Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because the window's title feature must be
        // chosen before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace);
        extras = getIntent().getExtras();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                if (extras != null) {
                    String redirect = extras.getString("data");
                    // Extras with no "data" key start MainActivity plainly, the same as having no
                    // extras.
                    if (redirect == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        finish();
                        return;
                    } else if (redirect.contains("http")) {
                        // Only a "data" value containing "http" is forwarded, along with its title
                        // and body; other values fall through to the plain start below.
                        intent.putExtra("data", extras.getString("data"));
                        intent.putExtra("title", extras.getString("title"));
                        intent.putExtra("body", extras.getString("body"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        // setFlags replaces the flags added just above, so this intent carries
                        // only FLAG_ACTIVITY_CLEAR_TOP.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }

                // Reached when there are no extras or "data" lacks "http"; MainActivity starts
                // with no forwarded values.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
                finish();
            }
        }, 3500);
    }
}
