/*
 * Checks My Creations and the preview screen under Robolectric. It covers listing the three output
 * folders, opening previews, sharing through the app's file provider, video playback controls,
 * paging and deleting images, and where Back leads with and without the rating prompt. save writes
 * small JPEG files into the app's folders, and preview and images launch the preview screen with
 * the extras the app uses. tap and deleteConfirmed press through a list item or a delete dialog.
 */
package com.norbenex.gifeditor.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norbenex.gifeditor.activities.*;
import com.norbenex.gifeditor.texttogif.solap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** My Creations and Preview. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest extends AppTest {

    /**
     * Writes an 8 by 8 JPEG whatever the extension, so a.gif and v.mp4 hold JPEG bytes; parent
     * folders are made first.
     */
    private File save(String folder, String name) throws Exception {
        File file = new File(new File(appFolder(), folder), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private PreviewActivity preview(String from, String path) {
        return launch(PreviewActivity.class, new Intent(app, PreviewActivity.class).putExtra("INTENT_FROM", from).putExtra("INTENT_PATH", path));
    }

    /**
     * The GifToImages preview takes a list of image Uris and the position to open on.
     */
    private PreviewActivity images(int position, File... files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) uris.add(Uri.fromFile(file));
        return launch(PreviewActivity.class, new Intent(app, PreviewActivity.class).putExtra("INTENT_FROM", "GifToImages")
                .putParcelableArrayListExtra("INTENT_SELECTED_IMAGE_PATH_ARRAY", uris).putExtra("INTENT_CURRENT_POSITION", position));
    }

    /**
     * Presses Delete and confirms; draining the looper lets the deletion's posted work run.
     */
    private void deleteConfirmed(PreviewActivity preview) {
        shadowOf(preview).clickMenuItem(R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks a view in the first item of the given list and checks it starts the preview with the
     * expected INTENT_FROM.
     */
    private void tap(MyGifActivity my, int recycler, int view, String from) {
        ((RecyclerView) my.findViewById(recycler)).findViewHolderForAdapterPosition(0).itemView.findViewById(view).performClick();
        Intent intent = next(my);
        assertStarts(PreviewActivity.class, intent);
        assertEquals(from, intent.getStringExtra("INTENT_FROM"));
    }

    @Test
    public void myCreationsListsEachFolderAndOpensPreview() throws Exception {
        save("Gif", "a.gif");
        save("GifToVideo", "v.mp4");
        save("GifToImages", "i.jpg");
        // Storage permissions are granted before MainActivity starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.img_my_gif).performClick();
        Intent intent = next(main);
        assertStarts(MyGifActivity.class, intent);

        // FROM_INTENT GifToVideo opens the pager on page 1, the video tab.
        MyGifActivity my = launch(MyGifActivity.class, intent.putExtra("FROM_INTENT", "GifToVideo"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) my.findViewById(R.id.view_pager)).getCurrentItem());
        // Each tab's first item opens the preview tagged with its own source: CreateGifActivity
        // for GIFs, GifToVideo for videos and GifToImages for images, which are tapped through
        // ivSelection.
        tap(my, R.id.recycler_view_gif, R.id.image, "CreateGifActivity");
        tap(my, R.id.recycler_view_video, R.id.image, "GifToVideo");
        tap(my, R.id.recycler_view_images, R.id.ivSelection, "GifToImages");
    }

    @Test
    public void foldersThatCannotBeListedShowEmptyTabs() throws Exception {
        for (String folder : new String[]{"Gif", "GifToVideo", "GifToImages"}) {
            File file = new File(appFolder(), folder); // a file where the folder goes
            file.getParentFile().mkdirs();
            // createNewFile returns true, so nothing was at that path before.
            assertTrue(file.createNewFile());
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MyGifActivity my = launch(MyGifActivity.class, new Intent(app, MyGifActivity.class).putExtra("FROM_INTENT", "GifToVideo"));
        ShadowLooper.idleMainLooper();
        for (int id : new int[]{R.id.recycler_view_gif, R.id.recycler_view_video, R.id.recycler_view_images}) {
            // Each list's adapter exists and reports no items.
            assertEquals(0, ((RecyclerView) my.findViewById(id)).getAdapter().getItemCount());
        }
    }

    @Test
    public void gifPreviewSharesThroughFileProvider() throws Exception {
        File gif = save("Gif", "a.gif");
        PreviewActivity preview = preview("CreateGifActivity", gif.getPath());
        // The GIF view is shown for a CreateGifActivity preview.
        assertTrue(preview.findViewById(R.id.img_gif_view).isShown());
        shadowOf(preview).clickMenuItem(R.id.action_share);
        // Share starts a chooser whose EXTRA_INTENT holds the send Intent, with the file in
        // EXTRA_STREAM.
        Intent send = next(preview).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri's authority is the package name plus ".provider".
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // read returns -1 at end of stream, so at least one byte came through the resolver.
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void videoPlaysWithSeekBarAndTimes() throws Exception {
        File video = save("GifToVideo", "v.mp4");
        PreviewActivity preview = preview("GifToVideo", video.getPath());
        VideoView view = preview.findViewById(R.id.videoview);
        ShadowVideoView player = shadowOf(view);
        assertEquals(video.getPath(), player.getVideoPath());
        // 12500 ms is set on the shadow before the prepared listener runs; the listener receives
        // null, so it must not use its player argument.
        player.setDuration(12500);
        player.getOnPreparedListener().onPrepared(null);
        // 12.5 s shows as 00:12 in minutes and seconds, with the half second dropped.
        assertEquals("00:12", ((TextView) preview.findViewById(R.id.txt_end_time)).getText().toString());
        // The seek bar's maximum is the duration in milliseconds.
        assertEquals(12500, ((SeekBar) preview.findViewById(R.id.seek_bar)).getMax());

        preview.findViewById(R.id.img_play_pause).performClick();
        assertTrue(view.isPlaying());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The bar reads 500 only after looper time passes, so its updates come from work posted to
        // the main looper.
        assertEquals(500, ((SeekBar) preview.findViewById(R.id.seek_bar)).getProgress());
        preview.findViewById(R.id.img_play_pause).performClick();
        assertFalse(view.isPlaying());
    }

    @Test
    public void imagesPageSideways() throws Exception {
        PreviewActivity preview = images(0, save("GifToImages", "1.jpg"), save("GifToImages", "2.jpg"));
        ShadowLooper.idleMainLooper();
        // A sideways fling at 8000 px/s, then 2 s of looper time for it to settle.
        preview.recyclerView.fling(8000, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The layout manager lands on the second image.
        assertEquals(1, preview.layoutManager.getCurrentPosition());
    }

    @Test
    public void deletingLastImagePageShowsThePreviousOne() throws Exception {
        File last = save("GifToImages", "3.jpg");
        // Opens on position 2, the last of three images.
        PreviewActivity preview = images(2, save("GifToImages", "1.jpg"), save("GifToImages", "2.jpg"), last);
        ShadowLooper.idleMainLooper();
        deleteConfirmed(preview);
        assertFalse(last.exists());
        // Two items remain, and the view moves back to index 1, the previous image.
        assertEquals(2, preview.adapter.getItemCount());
        assertEquals(1, preview.layoutManager.getCurrentPosition());
    }

    @Test
    public void deleteAsksThenDeletesAndRescans() throws Exception {
        File gif = save("Gif", "a.gif");
        PreviewActivity preview = preview("CreateGifActivity", gif.getPath());
        shadowOf(preview).clickMenuItem(R.id.action_delete);
        // Cancelling leaves the file in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(gif.exists());
        deleteConfirmed(preview);
        assertFalse(gif.exists());
        // A broadcast carries the deleted file's Uri as its data.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> Uri.fromFile(gif).equals(i.getData())));
    }

    @Test
    public void backShowsRatePromptWhenDue() throws Exception {
        // With no stored rater data, the prompt is due on Back.
        PreviewActivity preview = preview("CreateGifActivity", save("Gif", "a.gif").getPath());
        preview.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rate_now));
        // While the prompt is open, no screen has been started.
        assertNull(next(preview));
        // Remind me later counts the reminders up from the stored count, which limits the prompt.
        app.getSharedPreferences("app_rater", 0).edit().putInt("total_launch_count", 4).commit();
        ShadowDialog.getLatestDialog().findViewById(R.id.remindme).performClick();
        // 4 becomes 5 after one Remind me later.
        assertEquals(5, app.getSharedPreferences("app_rater", 0).getInt("total_launch_count", 0));
        // After the choice, Back goes on to My Creations.
        assertStarts(MyGifActivity.class, next(preview));
    }

    @Test
    public void rateNowWithoutAStoreAppStillRecordsTheAnswer() throws Exception {
        shadowOf(app).checkActivities(true); // no store app here to open the market: link
        PreviewActivity preview = preview("CreateGifActivity", save("Gif", "a.gif").getPath());
        preview.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
        assertEquals(2, app.getSharedPreferences("app_rater", 0).getInt("rate_count", 0));
        // Back still goes on to My Creations.
        assertStarts(MyGifActivity.class, next(preview));
    }

    @Test
    public void backOpensMyCreationsWhenPromptNotDue() throws Exception {
        long now = System.currentTimeMillis();
        // Both times are set to now, which makes the prompt not due.
        app.getSharedPreferences("app_rater", 0).edit().putLong("first_launch_date_time", now).putLong("launch_date_time", now).commit();
        PreviewActivity preview = preview("GifToVideo", save("GifToVideo", "v.mp4").getPath());
        preview.onBackPressed();
        Intent intent = next(preview);
        assertStarts(MyGifActivity.class, intent);
        // The preview's INTENT_FROM is passed on as FROM_INTENT, so My Creations opens on that
        // tab.
        assertEquals("GifToVideo", intent.getStringExtra("FROM_INTENT"));
    }
}
