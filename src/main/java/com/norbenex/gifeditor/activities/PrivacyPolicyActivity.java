/*
 * Shows the privacy policy bundled as a local HTML asset in a WebView, under a toolbar tinted with
 * the primary colour and a framed ad. Both the toolbar arrow and the system back button lead to
 * MainActivity.
 */
package com.norbenex.gifeditor.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.norbenex.gifeditor.texttogif.solap.R;

import app.gif.core.AdManager;
import app.ui.listeners.PrivacyPolicyBackClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // The ad is loaded into the adView1 container before the page itself.
        AdManager.getInstance().loadAdIntoFrame(this, findViewById(R.id.adView1));

        WebView privacyWeb = findViewById(R.id.privacypolicyweb);

        WebSettings webSettings = privacyWeb.getSettings();
        // JavaScript is turned on for the bundled page, which is read from the app's assets
        // instead of the network.
        webSettings.setJavaScriptEnabled(true);
        privacyWeb.loadUrl("file:///android_asset/privacypolicy.html");
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Privacy Policy");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back arrow is wrapped before tinting so it can take the primary colour and match the
        // title.
        Drawable wrappedDrawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_back_arrow, null));
        wrappedDrawable.setTint(getResources().getColor(R.color.colorPrimary));
        toolbar.setNavigationIcon(wrappedDrawable);
        toolbar.setNavigationOnClickListener(new PrivacyPolicyBackClickListener(PrivacyPolicyActivity.this));

    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity and finishes this screen, so this screen is not kept on the
        // back stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
