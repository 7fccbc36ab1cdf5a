/*
 * Shows the user's saved creations in three tabs, Gif, Videos and Images, paged by a ViewPager
 * whose FrameIndexedRequest adapter is sized to the tab count. The FROM_INTENT extra picks the
 * opening tab. Two listeners keep the tabs and the pages in step in both directions. System back
 * opens MainActivity and finishes this screen.
 */
package com.norbenex.gifeditor.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.norbenex.gifeditor.texttogif.solap.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.listeners.MyGifBackClickListener;
import gif.adapter.FrameIndexedRequest;
import app.gif.core.AdManager;

import androidx.appcompat.app.AppCompatActivity;

public class MyGifActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public String tabNameToDisplay = "Gif";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gif);

        AdManager.getInstance().showBanner(this, (FrameLayout)findViewById(R.id.adView1));
        AdManager.getInstance().showInterstitial();

        // A missing extra falls back to the Gif tab.
        tabNameToDisplay = getIntent().getStringExtra("FROM_INTENT");
        if (tabNameToDisplay == null) {
            tabNameToDisplay = "Gif";
        }

        Toolbar mToolbar = findViewById(R.id.tool_bar);
        mToolbar.setTitle("My Creations");
        mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mToolbar.setNavigationIcon(R.drawable.ic_white_arrow);
        mToolbar.setNavigationOnClickListener(new MyGifBackClickListener(this));

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        TabLayout.Tab gifTab = tabLayout.newTab();
        gifTab.setText("Gif");
        tabLayout.addTab(gifTab);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText("Videos");
        tabLayout.addTab(videosTab);
        TabLayout.Tab imagesTab = tabLayout.newTab();
        imagesTab.setText("Images");
        tabLayout.addTab(imagesTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Three tabs are added above, so the adapter is created with a count of 3 and tagged with
        // this screen's name.
        FrameIndexedRequest adapter = new FrameIndexedRequest(getSupportFragmentManager(), tabLayout.getTabCount(), "MyGifActivity");
        viewPager.setAdapter(adapter);
        // Page swipes move the tab indicator, and the tab listener below moves the pager when a
        // tab is tapped.
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        // The match ignores case. GifToImages opens tab 2 (Images), GifToVideo opens tab 1
        // (Videos) and anything else opens tab 0 (Gif), following the order the tabs were added.
        if (tabNameToDisplay.equalsIgnoreCase("GifToImages")) {
            viewPager.setCurrentItem(2);
        } else if (tabNameToDisplay.equalsIgnoreCase("GifToVideo")) {
            viewPager.setCurrentItem(1);
        } else viewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(MyGifActivity.this, MainActivity.class));
        finish();
    }
}
