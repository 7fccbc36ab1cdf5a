/*
 * Shows the settings layout under a toolbar with a back arrow; both that arrow and system back
 * lead to OptionActivity.
 */
package com.norbenex.gifeditor.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.norbenex.gifeditor.texttogif.solap.R;

import app.ui.listeners.SettingBackClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Setting");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new SettingBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back starts OptionActivity and finishes this screen rather than popping the stack, so
        // this screen does not stay beneath it.
        Intent intent = new Intent(this, OptionActivity.class);
        startActivity(intent);
        finish();
    }
}
