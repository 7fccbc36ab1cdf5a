/*
 * Runs the Edit GIF and Video to GIF editors under Robolectric on inputs made by real ffmpeg and
 * ffprobe processes, which must be on the path of the machine running the tests. openEditor
 * renders a GIF of n frames whose brightness grows by 36 per frame, splits it into JPEGs in Frames
 * and opens the editor on them. Tests then click the editor's views and set its seek bars. save
 * presses Done and follows the editor to the preview screen, and assertGif reads each frame's
 * duration and average luma back with ffprobe. runUntil pumps the main looper with real sleeps
 * between rounds so work on other threads can finish.
 */
package com.norbenex.gifeditor.editgif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.activities.OptionActivity;
import com.norbenex.gifeditor.activities.PreviewActivity;
import com.norbenex.gifeditor.activities.VideoTrimActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.album.GalleryState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Edit GIF and Video to GIF as the app runs them: frames made with ffmpeg, the editor's own views
 * clicked, and the GIF it writes checked for frame count, order (brightness) and timing.
 */
@RunWith(RobolectricTestRunner.class)
public class EditGifJobsTest {
    /**
     * The app folder on external storage; all inputs and scratch folders are made under it.
     */
    final File root = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.folder_name));

    @Test
    public void editGifReversedTrimmedAndSlowed() throws Exception {
        // Six frames, with brightness 36, 72, ..., 216.
        EditGifActivity editor = openEditor(6);
        editor.speedSeekBar.setProgress(198);
        // The first click opens the reverse panel and the second starts reversing, which runs
        // under the progress dialog.
        editor.findViewById(R.id.linear_video_reverse).performClick();
        editor.findViewById(R.id.img_reverse).performClick();
        runUntil(() -> !editor.progressDialog.isShowing());
        // The trim bar gets start values 2 and 5, and apply commits them.
        editor.trimSeekbar.setMinStartValue(2).setMaxStartValue(5).apply();
        // reversed 6..1, frames 2 to 5 of that: source frames 5, 4, 3, 2, each 5 x 40 ms
        assertGif(save(editor), 0.2, 36, 5, 4, 3, 2);
    }

    @Test
    public void videoToGifKeepsTheTrimmedRange() throws Exception {
        File mp4 = new File(root, "clip.mp4");
        root.mkdirs();
        // 10 fps for 2 s gives 20 frames, frame N with brightness 12 * (N + 1), so 12 is the step
        // passed to assertGif.
        ffmpeg("-f", "lavfi", "-i", "color=black:s=32x32:r=10:d=2,geq=lum='(N+1)*12':cb=128:cr=128", "-pix_fmt", "yuv420p", mp4.getPath());
        // Robolectric's MediaPlayer shadow needs MediaInfo registered for a source before it can
        // be prepared: here 2000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp4.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        VideoTrimActivity trim = Robolectric.buildActivity(VideoTrimActivity.class, new Intent()
                .putExtra("INTENT_VIDEO_PATH", mp4.getPath()).putExtra("INTENT_FROM", "VideoToGif")).setup().get();
        // the device's player prepares the video the VideoView was given
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(shadowOf(trim.videoView).getVideoPath());
        player.prepare();
        // The trim screen's own prepared listener is called by hand with the prepared player.
        shadowOf(trim.videoView).getOnPreparedListener().onPrepared(player);
        // Range values are in milliseconds here, matching the 2000 ms duration.
        trim.rangeSeekbar.setMinStartValue(500).setMaxStartValue(1500).apply();
        shadowOf(trim).clickMenuItem(R.id.action_done);
        // Done on the trim screen leads to it finishing and starting the editor, whose Intent
        // builds the next activity.
        runUntil(trim::isFinishing);
        EditGifActivity editor = Robolectric.buildActivity(EditGifActivity.class, shadowOf(trim).getNextStartedActivity()).setup().get();
        // Waits for the editor's progress dialog to close before changing the speed.
        runUntil(() -> !editor.progressDialog.isShowing());
        // The same speed as in the other tests that use 98, checked below as 0.04 s per frame.
        editor.speedSeekBar.setProgress(98);
        // source frames 6 to 15 (0.5 s to 1.5 s at 10 fps), 40 ms each
        assertGif(save(editor), 0.04, 12, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
    }

    @Test
    public void boomerangPlaysForwardThenBack() throws Exception {
        // Three frames.
        EditGifActivity editor = openEditor(3);
        editor.speedSeekBar.setProgress(98);
        editor.findViewById(R.id.img_boomerang).performClick();
        runUntil(() -> !editor.progressDialog.isShowing());
        // Forward then back gives five frames, with frame 3 appearing once at the turn.
        assertGif(save(editor), 0.04, 36, 1, 2, 3, 2, 1);
    }

    /**
     * Deletes frames down to the minimum of 3, adds one picture through the add-frame sheet and
     * checks the saved GIF holds the remaining frames and the new one, in order.
     */
    @Test
    public void deleteStopsAtThreeFramesAndDoneRenumbers() throws Exception {
        EditGifActivity editor = openEditor(4);
        editor.speedSeekBar.setProgress(98);
        editor.findViewById(R.id.linear_edit).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting position 0 removes the first frame; once the looper drains, position 0 holds
        // the next frame.
        editor.manageRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        ShadowLooper.idleMainLooper();
        editor.manageRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        // With three frames left, the second delete is refused with this toast.
        assertEquals("Gif file must contain at least 3 images", ShadowToast.getTextOfLatestToast());
        // The first delete also removed its file from disk.
        assertEquals(3, new File(root, "Frames").list().length);
        // add a picture through the sheet: the album hands back the picks in GalleryState
        File picture = new File(root, "picture.jpg");
        // One 32x32 picture with brightness 5 * 36 = 180, the value frame 5 would have.
        ffmpeg("-f", "lavfi", "-i", "color=black:s=32x32:d=0.1,geq=lum=5*36:cb=128:cr=128", "-frames:v", "1", picture.getPath());
        // The editor's storage permissions are granted before the sheet is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(editor.storagePermissions);
        editor.findViewById(R.id.txt_nest_add_frame).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linear_image).performClick();
        ShadowLooper.idleMainLooper();
        // The album is started for a result; its Intent is handed back below with an empty data
        // Intent.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        GalleryState.selectedUris.add(Uri.fromFile(picture));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        runUntil(() -> !editor.progressDialog.isShowing());
        // Frame 1 was deleted, so frames 2, 3 and 4 come first and the added picture follows as 5.
        assertGif(save(editor), 0.04, 36, 2, 3, 4, 5);
    }

    @Test
    public void unreadableGifPickLeavesTheEditorSaving() throws Exception {
        EditGifActivity editor = openEditor(3);
        editor.speedSeekBar.setProgress(98);
        File broken = new File(root, "broken.gif");
        // A file holding just the GIF header text and no image data.
        java.nio.file.Files.write(broken.toPath(), "GIF89a".getBytes());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(editor.cameraPermissions);
        editor.findViewById(R.id.txt_nest_add_frame).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linear_gif).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The GIF pick hands back the broken file through "gifPath".
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("gifPath", broken.getPath()));
        runUntil(() -> !editor.progressDialog.isShowing()); // ffmpeg cannot split it
        // The three original frames are saved unchanged, so the failed split left the editor able
        // to save.
        assertGif(save(editor), 0.04, 36, 1, 2, 3);
    }

    @Test
    public void backAsksBeforeDiscarding() throws Exception {
        EditGifActivity editor = openEditor(3);
        String[] scratch = {"VideoFrames", "ReverseFrames", "BoomerangFrames", "GifFrames"};
        // mkdirs returns true, so none of these folders existed before.
        for (String folder : scratch) assertTrue(new File(root, folder).mkdirs());
        assertTrue(new File(root, "Gif").mkdirs());
        editor.onBackPressed();
        // Back alone does not leave; a confirm dialog is shown first.
        assertFalse(editor.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        // Confirming returns to OptionActivity.
        assertEquals(OptionActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Frames and every scratch folder are deleted.
        assertFalse(new File(root, "Frames").exists());
        for (String folder : scratch) assertFalse(folder, new File(root, folder).exists());
        assertTrue("saved GIFs stay", new File(root, "Gif").exists());
    }

    /** The album's Edit GIF pick: ffmpeg splits a GIF of n frames into Frames, the editor opens on them. */
    EditGifActivity openEditor(int n) throws Exception {
        File gif = new File(root, "in.gif"), frames = new File(root, "Frames");
        frames.mkdirs();
        // d = n / 10.0 seconds at 10 fps gives n frames; e.g. n = 6 gives 0.6 s and brightness 36
        // to 216.
        ffmpeg("-f", "lavfi", "-i", "color=black:s=32x32:r=10:d=" + n / 10.0 + ",geq=lum='(N+1)*36':cb=128:cr=128", gif.getPath());
        // ffmpeg numbers the JPEGs from GE_001.jpg with three digits.
        ffmpeg("-i", gif.getPath(), new File(frames, "GE_%03d.jpg").getPath());
        ArrayList<Uri> uris = new ArrayList<>();
        // Each file in Frames becomes a file Uri in the list the editor is opened with.
        for (String name : frames.list()) uris.add(Uri.fromFile(new File(frames, name)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGifActivity.class)
                .putParcelableArrayListExtra("INTENT_IMAGES_URI_LIST", uris).putExtra("INTENT_FROM", "EditGif");
        return Robolectric.buildActivity(EditGifActivity.class, intent).setup().get();
    }

    /** Done, then waits for the preview the editor opens and returns the GIF it shows. */
    File save(EditGifActivity editor) throws Exception {
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // Runs until the editor finishes, then takes the screen it started.
        runUntil(editor::isFinishing);
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File gif = new File(preview.getStringExtra("INTENT_PATH"));
        // The GIF is named ImgToGif_ plus digits and sits in the Gif folder.
        assertTrue(gif.getName().matches("ImgToGif_\\d+\\.gif") && gif.getParentFile().equals(new File(root, "Gif")));
        assertFalse("scratch frames are removed", new File(root, "Frames").exists());
        return gif;
    }

    /** Each frame lasts seconds and shows the source frames given, source frame k having brightness k * step. */
    void assertGif(File gif, double seconds, double step, int... sourceFrames) throws Exception {
        // One packet duration in seconds per line; csv=p=0 drops the section name, so each line is
        // just the number.
        List<String> durations = run("ffprobe", "-v", "error", "-show_entries", "packet=duration_time", "-of", "csv=p=0", gif.getPath());
        // The movie source reads the GIF as filter graph input, and signalstats tags each frame
        // with YAVG, its average luma.
        List<String> lumas = run("ffprobe", "-v", "error", "-f", "lavfi", "-i", "movie=" + gif.getPath() + ",signalstats",
                "-show_entries", "frame_tags=lavfi.signalstats.YAVG", "-of", "csv=p=0");
        assertEquals(sourceFrames.length, lumas.size());
        for (int i = 0; i < sourceFrames.length; i++) {
            // GIF delays are stored in hundredths of a second, so 0.011 allows one hundredth of
            // error.
            assertEquals(seconds, Double.parseDouble(durations.get(i)), 0.011);
            // Brightness is compared as a difference from frame 0 divided by step, which cancels
            // any shared offset. E.g. frames 5, 4, 3, 2 at step 36 expect -1 at frame 1 when its
            // luma is about 36 below frame 0's, with 0.3 of a step allowed.
            assertEquals("frame " + i + " of " + lumas, sourceFrames[i] - sourceFrames[0],
                    (Double.parseDouble(lumas.get(i)) - Double.parseDouble(lumas.get(0))) / step, 0.3);
        }
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 1200 rounds, each draining the looper and then sleeping 50 ms, about a minute of
        // real time; the final assert fails the test if the condition never held.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static void ffmpeg(String... args) throws Exception {
        // -v error limits output to errors, and -y overwrites outputs, so files such as in.gif can
        // be written again.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        run(command.toArray(new String[0]));
    }

    static List<String> run(String... command) throws Exception {
        // stderr is merged into stdout so one reader takes all output; reading to the end before
        // waitFor keeps the process from blocking on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            // Blank lines are dropped, so callers get one entry per value.
            for (String line; (line = reader.readLine()) != null; ) if (!line.isEmpty()) lines.add(line);
        }
        // A nonzero exit code fails the test, with the process output as the message.
        assertEquals(lines.toString(), 0, process.waitFor());
        return lines;
    }
}
