/*
 * Home screen with three image buttons. Create opens OptionActivity; my GIFs asks for storage read
 * and write permission and opens MyGifActivity once it is granted; more shows a popup with privacy
 * policy, rate and invite. A launch with any intent extras posts a notification built from their
 * title, body and data strings, and a launch without extras shows an interstitial instead. Back
 * opens an exit dialog rather than leaving, and both screen-changing buttons finish this activity
 * after starting the next one.
 */
package com.norbenex.gifeditor.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.facebook.ads.NativeAdLayout;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.gif.core.AdManager;
import app.ui.listeners.MainDismissListener;
import app.ui.listeners.MainDialogDismissClick;
import app.gif.core.listeners.MainExitClickListener;
import app.dialog.PermissionDialogFragment;
import app.gif.core.notification.NotificationHelper;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Both storage permissions are requested together before My GIFs opens.
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public ImageView ivCreateGif;
    public ImageView ivMyGif;
    public ImageView ivMore;
    /**
     * Shared by the create and my GIFs buttons, so a tap on either blocks both for 10 ms.
     */
    public long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdManager.getInstance().showBanner(this, (FrameLayout)findViewById(R.id.adView1));
        AdManager.getInstance().loadNativeAd(this, (NativeAdLayout)findViewById(R.id.native_ad_layout));

        ivCreateGif = findViewById(R.id.img_create_gif);
        ivMyGif = findViewById(R.id.img_my_gif);
        ivMore = findViewById(R.id.img_more);

        ivCreateGif.setOnClickListener(this);
        ivMyGif.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        // Any extras at all take this branch, even when the three keys are missing. A failure
        // while posting the notification is only logged.
        if (getIntent().getExtras() != null) {
            try {
                new NotificationHelper().showNotification(this, getIntent().getExtras().getString("title"),
                        getIntent().getExtras().getString("body"), getIntent().getExtras().getString("data"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AdManager.getInstance().showInterstitial();
        }
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on each back press, and setCancelable lets back dismiss it.
        Dialog exitDialog = new Dialog(this, R.style.Theme_Dialog);
        exitDialog.setContentView(R.layout.custom_exit_dialog);
        exitDialog.setCancelable(true);
        Button btnCancel = exitDialog.findViewById(R.id.btn_cancel);
        Button btnExit = exitDialog.findViewById(R.id.btn_exit);
        // The native ad view is looked up in the activity layout, not in the dialog.
        AdManager.getInstance().loadNativeAd(this, (NativeAdLayout)findViewById(R.id.adView));

        exitDialog.setOnDismissListener(new MainDismissListener(this));

        btnCancel.setOnClickListener(new MainDialogDismissClick(this, exitDialog));

        btnExit.setOnClickListener(new MainExitClickListener(this, exitDialog));
        exitDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_more:
                showPopup(view);
                break;

            case R.id.img_create_gif:
                // Taps less than 10 ms after the last accepted one are ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < 10) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                startActivity(new Intent(MainActivity.this, OptionActivity.class));
                finish();
                break;

            case R.id.img_my_gif:
                if (SystemClock.elapsedRealtime() - lastClickTime < 10) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                PermissionDialogFragment dialog = new PermissionDialogFragment();
                // onDenied does nothing, so refusing leaves the user on this screen.
                dialog.setPermissionRequest(storagePermissions, "App Need You to Grant All the Permission.", new PermissionDialogFragment.Callback() {
                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onGranted() {
                        startActivity(new Intent(MainActivity.this, MyGifActivity.class));
                        finish();
                    }
                });
                dialog.show(getFragmentManager(), "dialog_fragment");

                break;


        }

    }


    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.main, popup.getMenu());
        popup.show();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        // Every branch returns false.
        switch (item.getItemId()) {
            case R.id.privacy_policy:
                intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
                return false;
            case R.id.action_rate:
                // The market scheme opens the store page for this app's own package.
                String url = "market://details?id=" + getPackageName();
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Without a store app to open it, the menu simply closes, as for invite.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return false;
            case R.id.action_invite:
                // Any failure while building or starting the share chooser is ignored, and the
                // menu simply closes.
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String sAux = "Download " + getResources().getString(R.string.app_name) + " app from " + "  - https://play.google.com/store/apps/details?id=" + this.getPackageName();
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(sendIntent, "Share Application"));
                } catch (Exception e) {
                }
                return false;
            default:
                return false;
        }
    }
}
