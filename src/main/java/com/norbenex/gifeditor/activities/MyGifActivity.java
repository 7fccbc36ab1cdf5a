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

import java.util.ArrayList;

import k.b.k.h_2;

/**
 * Shows saved creations in three tabs (Gif, Videos, Images), each backed by a page of the
 * ViewPager.
 */
public class MyGifActivity extends h_2 {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public String tabNameToDisplay = "Gif";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gif);

        AdManager.getInstance().showBanner(this, (FrameLayout)findViewById(R.id.adView1));
        AdManager.getInstance().showInterstitial();

        // FROM_INTENT picks the starting tab. A missing value falls back to "Gif".
        tabNameToDisplay = getIntent().getStringExtra("FROM_INTENT");
        if (tabNameToDisplay == null) {
            tabNameToDisplay = "Gif";
        }

        Toolbar mToolbar = findViewById(R.id.tool_bar);
        mToolbar.setTitle("My Creations");
        mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

        u(mToolbar);

        r().m(true);
        r().n(true);

        mToolbar.setNavigationIcon(R.drawable.ic_white_arrow);
        mToolbar.setNavigationOnClickListener(new MyGifBackClickListener(this));

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        // The order tabs are added here fixes the page indexes 0, 1 and 2 used at the end of
        // onCreate.
        TabLayout.g gifTab = tabLayout.h();
        gifTab.a("Gif");
        tabLayout.a(gifTab, tabLayout.e_2.isEmpty());
        TabLayout.g videosTab = tabLayout.h();
        videosTab.a("Videos");
        tabLayout.a(videosTab, tabLayout.e_2.isEmpty());
        TabLayout.g imagesTab = tabLayout.h();
        imagesTab.a("Images");
        tabLayout.a(imagesTab, tabLayout.e_2.isEmpty());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count comes from the tab count, so tabs and pages stay equal in number.
        FrameIndexedRequest adapter = new FrameIndexedRequest(m(), tabLayout.getTabCount(), "MyGifActivity");
        viewPager.setAdapter(adapter);
        TabLayout.h_2 pageChangeListener = new TabLayout.h_2(tabLayout);
        if (viewPager.V == null) {
            viewPager.V = new ArrayList<>();
        }
        viewPager.V.add(pageChangeListener);

        tabLayout.setOnTabSelectedListener(new TabLayout.d() {
            @Override
            public void a(TabLayout.g tab) {

            }

            @Override
            public void b(TabLayout.g tab) {
            }

            @Override
            public void c(TabLayout.g tab) {
                viewPager.setCurrentItem(tab.d);
            }
        });

        // GifToImages opens page 2 (Images) and GifToVideo opens page 1 (Videos). Any other value
        // opens page 0 (Gif).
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
