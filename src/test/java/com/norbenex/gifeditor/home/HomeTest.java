/*
 * Robolectric tests that walk the app's home flow: the splash hands off to MainActivity, whose
 * tiles, overflow menu and back dialog are exercised, then the tool picker and the settings
 * screen. Each test starts an activity with the inherited launch helper and reads the intent that
 * activity started with next, so one screen's output intent becomes the next screen's launch
 * intent. splashThen is the shared entry path for the start-up tests and checks that the splash
 * starts home exactly once.
 */
package com.norbenex.gifeditor.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

import com.norbenex.gifeditor.activities.*;
import com.norbenex.gifeditor.gelle.AlbumListActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** Start, home, its menu and exit dialog, the tool picker and settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {
    /**
     * Runs a launch intent through the splash and returns the intent it started for MainActivity;
     * it fails unless exactly one intent was started and the splash is finishing, which catches a
     * splash that starts home twice.
     */
    private Intent splashThen(Intent launch) {
        SplashActivity splash = launch(SplashActivity.class, launch);
        // Advances the main looper 3.5 seconds in test time, so delayed work the splash posted
        // runs without real waiting.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        Intent main = next(splash);
        assertStarts(MainActivity.class, main);
        assertNull(next(splash));
        assertTrue(splash.isFinishing());
        return main;
    }

    @Test
    public void startLandsOnHomeWithThreeTiles() {
        // A launcher-style start (MAIN plus LAUNCHER); the intent the splash returns is then fed
        // straight to MainActivity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        MainActivity main = launch(MainActivity.class, splashThen(launch));
        // isShown is true only when the view and all of its ancestors are visible, so hidden
        // containers also fail this.
        for (int id : new int[]{R.id.img_create_gif, R.id.img_my_gif, R.id.img_more}) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    @Test
    public void launchWithExtrasStartsHomeOnceAndPostsNotification() {
        // A start with a title but no data must still give exactly one MainActivity start, which
        // splashThen asserts.
        splashThen(new Intent(app, SplashActivity.class).putExtra("title", "Hello")); // extras without data
        Intent launch = new Intent(app, SplashActivity.class).putExtra("title", "Hello").putExtra("body", "New")
                .putExtra("data", "https://example.com/x");
        Intent main = splashThen(launch);
        // The data URL must pass through the splash unchanged, because the notification is checked
        // only after MainActivity starts with this intent.
        assertEquals("https://example.com/x", main.getStringExtra("data"));
        launch(MainActivity.class, main);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) needs at least one notification; an empty list throws IndexOutOfBoundsException
        // rather than failing an assertion.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // "android.title" is the key behind Notification.EXTRA_TITLE.
        assertEquals("Hello", posted.extras.getString("android.title"));
        // Android refuses a notification without a valid small icon.
        assertNotNull("small icon", posted.getSmallIcon());
        // A null drawable would mean the icon resource cannot be resolved.
        assertNotNull(posted.getSmallIcon().loadDrawable(app));
    }

    @Test
    public void moreMenuOpensPrivacyPolicyRateAndShare() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.img_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with menu items, so the checks below do not depend on
        // the popup's views.
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.privacy_policy));
        Intent policy = next(main);
        assertStarts(PrivacyPolicyActivity.class, policy);
        WebView web = launch(PrivacyPolicyActivity.class, policy).findViewById(R.id.privacypolicyweb);
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf(web).getLastLoadedUrl());
        // open throws if the asset is missing, and read() is -1 on an empty file, so this fails
        // for both.
        assertTrue(app.getAssets().open("privacypolicy.html").read() > 0);

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.action_rate));
        assertEquals("market://details?id=" + app.getPackageName(), next(main).getDataString());

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.action_invite));
        // Share goes through a chooser, so the actual share intent sits inside its EXTRA_INTENT.
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));

        // With checking on, startActivity throws ActivityNotFoundException for an intent nothing
        // resolves; the rate item must survive that without finishing MainActivity.
        shadowOf(app).checkActivities(true); // no store app here to open the market: link
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.action_rate));
        assertFalse(main.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = launch(MainActivity.class, null);
        // Back shows a dialog instead of leaving: cancel must close it and keep the activity, exit
        // must finish it.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The second back press shows a new dialog, so the latest one is looked up again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachToolTileOpensItsToolOnceGranted() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.img_create_gif).performClick();
        Intent picker = next(main);
        assertStarts(OptionActivity.class, picker);

        shadowOf(app)
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A scratch folder inside the app folder; every round recreates it and expects the tile
        // click to delete it while the app folder stays.
        File scratch = new File(appFolder(), "Frames");
        // Each row pairs a tile with the "from" extra AlbumListActivity should get; null marks the
        // text tile, which opens ImageToGifActivity with INTENT_FROM=TextToGif instead.
        Object[][] tiles = {{R.id.linear_edit_gif, "EditGif"}, {R.id.linear_image_to_gif, "ImageToGif"},
                {R.id.linear_images_to_gif, "ImagesToGif"}, {R.id.linear_video_to_gif, "VideoToGif"},
                {R.id.linear_gif_to_video, "GifToVideo"}, {R.id.linear_gif_to_image, "GifToImage"},
                {R.id.linear_compress_gif, "CompressGif"}, {R.id.linear_text_to_gif, null}};
        for (Object[] tile : tiles) {
            // mkdirs returns false when the folder already exists, so this also fails if the
            // previous round left it behind.
            assertTrue(scratch.mkdirs());
            // A fresh OptionActivity for every tile, each launched from the same picker intent.
            OptionActivity options = launch(OptionActivity.class, picker);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            options.findViewById((Integer) tile[0]).performClick();
            Intent tool = next(options);
            if (tile[1] == null) {
                assertStarts(ImageToGifActivity.class, tool);
                assertEquals("TextToGif", tool.getStringExtra("INTENT_FROM"));
            } else {
                assertStarts(AlbumListActivity.class, tool);
                assertEquals(tile[1], tool.getStringExtra("from"));
            }
            assertFalse(scratch.exists());
            assertTrue(appFolder().isDirectory());
        }
    }

    @Test
    public void settingsBackGoesToToolPicker() {
        SettingActivity settings = launch(SettingActivity.class, null);
        assertEquals("Setting", ((Toolbar) settings.findViewById(R.id.tool_bar)).getTitle());
        // The toolbar's navigation button must open the tool picker and finish settings.
        clickNavigation(settings);
        assertStarts(OptionActivity.class, next(settings));
        assertTrue(settings.isFinishing());
    }
}
