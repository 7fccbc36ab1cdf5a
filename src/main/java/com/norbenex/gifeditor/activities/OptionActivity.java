/*
 * Shows a menu of eight tool tiles for making or converting GIFs, and routes each tap to the
 * screen that handles that tool. Every tap builds a storage-permission dialog. When access is
 * granted, the dialog's callback deletes the scratch subfolders, applies a one-second repeat-tap
 * guard and makes sure the app folder exists. It then launches the next screen with a tag naming
 * the chosen tool and finishes this one. Seven tiles open AlbumListActivity with the tag under
 * "from"; the text tile opens ImageToGifActivity with "INTENT_FROM". The tap timestamp in
 * mLastClickTime is shared by all tiles, so the guard spans them, and onResume clears a stored
 * "counter" preference each time the screen becomes visible.
 */
package com.norbenex.gifeditor.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norbenex.gifeditor.gelle.AlbumListActivity;
import com.norbenex.gifeditor.gelle.PreferenceManager;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.gif.core.AdManager;
import app.DirectoryCleaner;
import app.gif.core.dialog.CompressProgressDialog;
import app.dialog.PermissionDialogFragment;
import app.ui.listeners.OptionBackClickListener;

/**
 * Acts as the single click listener for all tiles, dispatching by view id, and is also the
 * listener passed to its own compress progress dialog.
 */
public class OptionActivity extends AppCompatActivity implements View.OnClickListener, CompressProgressDialog.CompressProgressListener {

    /**
     * Tile views looked up in onCreate; each is disabled for 500 ms after a launch it triggers.
     */
    public ImageView editGifView, imageToGifView, textToGifView, imagesToGifView, videoToGifView, gifToVideoView, gifToImageView, compressGifView;
    public Context context;
    /**
     * Tag sent to AlbumListActivity under "from"; each album-bound tile overwrites it just before
     * launching, while the text tile leaves it untouched.
     */
    public String fromSource = "optionActivity";
    /**
     * Built in onCreate with this activity as both context and listener, marked non-cancelable and
     * given a frame-extraction message.
     */
    public CompressProgressDialog mProgressDialog;
    /**
     * elapsedRealtime in ms of the last accepted launch; starting at 0 lets the first tap through
     * once the device has been up more than a second.
     */
    public long mLastClickTime = 0;

    /**
     * Read and write external storage, passed to every tile's permission dialog.
     */
    public String[] mRequiredPermissions =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
        context = this;
        // Must run before onResume, which writes through PreferenceManager.editor; the lifecycle
        // calls onCreate first, so the editor is ready there.
        PreferenceManager.init(this);

        // Puts a banner ad into the layout's adView container.
        AdManager.getInstance().showBanner(this, findViewById(R.id.adView));

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Create Gif");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The drawable is wrapped first so that setTint acts on the compat wrapper, giving a white
        // back arrow.
        Drawable backArrow = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_back_arrow, null));
        backArrow.setTint(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(backArrow);
        // Toolbar arrow taps go to OptionBackClickListener, not to onBackPressed below, so the two
        // back paths can behave differently.
        toolbar.setNavigationOnClickListener(new OptionBackClickListener(this));

        editGifView = findViewById(R.id.linear_edit_gif);
        imageToGifView = findViewById(R.id.linear_image_to_gif);
        textToGifView = findViewById(R.id.linear_text_to_gif);
        imagesToGifView = findViewById(R.id.linear_images_to_gif);
        videoToGifView = findViewById(R.id.linear_video_to_gif);
        gifToVideoView = findViewById(R.id.linear_gif_to_video);
        gifToImageView = findViewById(R.id.linear_gif_to_image);
        compressGifView = findViewById(R.id.linear_compress_gif);

        // All eight tiles share this activity as listener; onClick tells them apart by id.
        editGifView.setOnClickListener(this);
        imageToGifView.setOnClickListener(this);
        textToGifView.setOnClickListener(this);
        imagesToGifView.setOnClickListener(this);
        videoToGifView.setOnClickListener(this);
        gifToVideoView.setOnClickListener(this);
        gifToImageView.setOnClickListener(this);
        compressGifView.setOnClickListener(this);

        // The dialog's fields are set straight after construction, so messageView must already
        // exist when the constructor returns.
        mProgressDialog = new CompressProgressDialog(this, this);
        mProgressDialog.cancelable = false;
        mProgressDialog.messageView.setText("Making frames from gif...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // commit writes synchronously, so the zeroed counter is stored before any screen launched
        // from here reads it.
        PreferenceManager.editor.putInt("counter", 0);
        PreferenceManager.editor.commit();
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity explicitly and finishes this screen, rather than letting the
        // system pop to whatever was below.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Each case only prepares a dialog and its callback; the work runs when the user grants
     * access. The one show call at the end is shared by every case.
     */
    @Override
    public void onClick(View v) {
        PermissionDialogFragment permissionDialog;

        switch (v.getId()) {

            case R.id.linear_edit_gif:
                permissionDialog = new PermissionDialogFragment();
                // Denial is a no-op, so the user stays on this screen with nothing launched.
                permissionDialog.setPermissionRequest(mRequiredPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {

                        // The scratch folders are deleted before the repeat-tap check, so a tap
                        // the guard rejects still clears them.
                        deleteTempFolders();

                        // mis-clicking prevention, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            // Example: last accepted launch at 5000 ms, tap at 5600 ms gives 600 <
                            // 1000 and returns; a tap at 6000 ms gives 1000, which is not below
                            // 1000, and proceeds.
                            return;
                        }
                        // Records the accepted tap so that the next one, from any tile, is
                        // measured against it.
                        mLastClickTime = SystemClock.elapsedRealtime();

                        // Disabling the tile blocks a second tap while the launch is under way;
                        // the Handler below restores it.
                        editGifView.setClickable(false);

                        // The outcome is only logged; the launch goes ahead whether or not the
                        // folder was created.
                        if (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name))) {
                            Log.e("directory", " create folder......");
                        } else {
                            Log.e("directory", " create not folder......");
                        }
                        // Tells AlbumListActivity which tool started it; it must be set before the
                        // Intent is filled.
                        fromSource = "EditGif";
                        Intent addPeopleIntent = new Intent(OptionActivity.this, AlbumListActivity.class);
                        addPeopleIntent.putExtra("from", fromSource);
                        startActivity(addPeopleIntent);
                        // finish takes this screen off the back stack, so a later back press does
                        // not return to the option grid.
                        finish();
                        // The Handler is bound to the calling thread's looper and re-enables the
                        // tile after 500 ms, even though the activity has already been finished.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                editGifView.setClickable(true);
                            }
                        }, 500);


                    }
                });
                break;
            // Same sequence as the edit tile, tagged "ImageToGif".
            case R.id.linear_image_to_gif:
                permissionDialog = new PermissionDialogFragment();
                permissionDialog.setPermissionRequest(mRequiredPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        deleteTempFolders();
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        imageToGifView.setClickable(false);

                        if (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name))) {
                            Log.e("directory", " create folder......");
                        } else {
                            Log.e("directory", " create not folder......");
                        }
                        fromSource = "ImageToGif";
                        Intent addPeopleIntent = new Intent(OptionActivity.this, AlbumListActivity.class);
                        addPeopleIntent.putExtra("from", fromSource);
                        startActivity(addPeopleIntent);
                        finish();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imageToGifView.setClickable(true);
                            }
                        }, 500);

                    }
                });
                break;
            // The one tile that bypasses the album picker.
            case R.id.linear_text_to_gif:
                permissionDialog = new PermissionDialogFragment();
                permissionDialog.setPermissionRequest(mRequiredPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onGranted() {
                        deleteTempFolders();
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        textToGifView.setClickable(false);

                        if (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name))) {
                            Log.e("directory", " create folder......");
                        } else {
                            Log.e("directory", " create not folder......");
                        }
                        // Goes straight to ImageToGifActivity with "TextToGif" under the
                        // "INTENT_FROM" key; fromSource keeps whatever value it last had.
                        Intent addPeopleIntent = new Intent(OptionActivity.this, ImageToGifActivity.class);
                        addPeopleIntent.putExtra("INTENT_FROM", "TextToGif");
                        startActivity(addPeopleIntent);
                        finish();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                textToGifView.setClickable(true);
                            }
                        }, 500);
                    }
                });
                break;
            // Same sequence as the edit tile, tagged "ImagesToGif".
            case R.id.linear_images_to_gif:
                permissionDialog = new PermissionDialogFragment();
                permissionDialog.setPermissionRequest(mRequiredPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {

                        deleteTempFolders();
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        imagesToGifView.setClickable(false);

                        if (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name))) {
                            Log.e("directory", " create folder......");
                        } else {
                            Log.e("directory", " create not folder......");
                        }
                        fromSource = "ImagesToGif";
                        Intent addPeopleIntent = new Intent(OptionActivity.this, AlbumListActivity.class);
                        addPeopleIntent.putExtra("from", fromSource);
                        startActivity(addPeopleIntent);
                        finish();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imagesToGifView.setClickable(true);
                            }
                        }, 500);

                    }
                });
                break;
            // Same sequence as the edit tile, tagged "VideoToGif".
            case R.id.linear_video_to_gif:
                permissionDialog = new PermissionDialogFragment();
                permissionDialog.setPermissionRequest(mRequiredPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {

                        deleteTempFolders();
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        videoToGifView.setClickable(false);

                        if (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name))) {
                            Log.e("directory", " create folder......");
                        } else {
                            Log.e("directory", " create not folder......");
                        }

                        fromSource = "VideoToGif";
                        Intent addPeopleIntent = new Intent(OptionActivity.this, AlbumListActivity.class);
                        addPeopleIntent.putExtra("from", fromSource);
                        startActivity(addPeopleIntent);
                        finish();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoToGifView.setClickable(true);
                            }
                        }, 500);

                    }
                });
                break;
            // Same sequence as the edit tile, tagged "GifToVideo".
            case R.id.linear_gif_to_video:
                permissionDialog = new PermissionDialogFragment();
                permissionDialog.setPermissionRequest(mRequiredPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {

                        deleteTempFolders();
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        gifToVideoView.setClickable(false);

                        if (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name))) {
                            Log.e("directory", " create folder......");
                        } else {
                            Log.e("directory", " create not folder......");
                        }
                        fromSource = "GifToVideo";
                        Intent addPeopleIntent = new Intent(OptionActivity.this, AlbumListActivity.class);
                        addPeopleIntent.putExtra("from", fromSource);
                        startActivity(addPeopleIntent);
                        finish();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gifToVideoView.setClickable(true);
                            }
                        }, 500);

                    }
                });
                break;
            // Same sequence as the edit tile, tagged "GifToImage".
            case R.id.linear_gif_to_image:
                permissionDialog = new PermissionDialogFragment();
                permissionDialog.setPermissionRequest(mRequiredPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {

                        deleteTempFolders();
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        gifToImageView.setClickable(false);

                        if (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name))) {
                            Log.e("directory", " create folder......");
                        } else {
                            Log.e("directory", " create not folder......");
                        }

                        fromSource = "GifToImage";
                        Intent addPeopleIntent = new Intent(OptionActivity.this, AlbumListActivity.class);
                        addPeopleIntent.putExtra("from", fromSource);
                        startActivity(addPeopleIntent);
                        finish();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gifToImageView.setClickable(true);
                            }
                        }, 500);

                    }
                });
                break;
            // Same sequence as the edit tile, tagged "CompressGif".
            case R.id.linear_compress_gif:
                permissionDialog = new PermissionDialogFragment();
                permissionDialog.setPermissionRequest(mRequiredPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {

                        deleteTempFolders();
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        compressGifView.setClickable(false);

                        if (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name))) {
                            Log.e("directory", " create folder......");
                        } else {
                            Log.e("directory", " create not folder......");
                        }

                        fromSource = "CompressGif";
                        Intent addPeopleIntent = new Intent(OptionActivity.this, AlbumListActivity.class);
                        addPeopleIntent.putExtra("from", fromSource);
                        startActivity(addPeopleIntent);
                        finish();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                compressGifView.setClickable(true);
                            }
                        }, 500);

                    }
                });
                break;
            default:
                // Returning here for an unknown id is what lets the show call below use
                // permissionDialog, since Java needs the variable assigned on every path that
                // reaches it.
                return;
        }
        // Uses the platform fragment manager from getFragmentManager, not the support one, so
        // PermissionDialogFragment must be a platform DialogFragment.
        permissionDialog.show(getFragmentManager(), "dialog_fragment");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared settings menu is inflated, but its settings item is hidden on this screen.
        getMenuInflater().inflate(R.menu.main_setting_menu, menu);
        MenuItem saveItem = menu.findItem(R.id.action_setting);
        saveItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opening settings also finishes this screen; every other item, including the home id,
        // falls through to the superclass.
        if (item.getItemId() == R.id.action_setting) {
            startActivity(new Intent(this, SettingActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes nine scratch subfolders under the app folder name. Each path starts with "/", and
     * DirectoryCleaner decides how that resolves. Each album-bound tile and the text tile call
     * this first when permission is granted, so every tool starts with empty working folders.
     */
    public void deleteTempFolders() {
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/Frames");
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/VideoFrames");
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/GifFrames");
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/CropImage");
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/CompressFrames");
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/Capture");
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/ReverseFrames");
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/BoomerangFrames");
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/OnlineGif");

        // Logged whenever the folders are cleared, whichever caller triggered it.
        Log.e("test123456", " onBackPressed     deleteFolder ALL: ");
    }

}
