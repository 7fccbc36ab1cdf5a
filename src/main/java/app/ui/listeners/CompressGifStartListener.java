/*
 * Starts GIF compression when the dialog's compress button is pressed. If the chosen scaled size
 * equals the GIF's own size, it only closes the dialog. Otherwise it sets pendingAction, routes
 * ffmpeg log output to parseProgress, creates the frame folders and stores their paths on the
 * activity. It then builds an ffmpeg command that scales the GIF into a numbered JPG sequence,
 * shows a non-cancelable progress dialog and runs CompressFramesTask with that command.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.norbenex.gifeditor.activities.CompressGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import java.io.File;


/**
 * Listener for compress button click in CompressGifActivity
 */
public class CompressGifStartListener implements View.OnClickListener {
    private final CompressGifActivity activity;
    private final AlertDialog dialog;

    public CompressGifStartListener(CompressGifActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Unchanged dimensions mean there is nothing to compress, so no folders, command or task
        // are created.
        if (activity.gifWidth == activity.scaledWidth && activity.gifHeight == activity.scaledHeight) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            activity.pendingAction="Compress";
            // The output callback is installed before the task starts, so no ffmpeg output is
            // missed. Every line goes to parseProgress.
            Config.enableLogCallback(new LogCallback() {
                @Override
                public void apply(LogMessage message) {
                    Log.d("mobile-ffmpeg", message.getText());
                    activity.parseProgress(message.getText());
                }
            });

            // Both folders sit under external storage in the app's folder_name directory; mkdirs
            // also creates any missing parent directories.
            String framesFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getResources().getString(R.string.folder_name);
            File outFile = new File(framesFileDir);
            File framesFile = new File(outFile, "Frames");
            if (!framesFile.exists()) {
                framesFile.mkdirs();
            }
            activity.framesPattern = new File(framesFile, "GE_%03d.jpg");

            // Output frames go to a separate CompressFrames folder, so they are kept apart from
            // the Frames folder.
            activity.outputFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getResources().getString(R.string.folder_name) + "/CompressFrames";
            File compressFramesFile = new File(activity.outputFolder);
            if (!compressFramesFile.exists()) {
                compressFramesFile.mkdirs();
            }
            // The %03d pattern makes ffmpeg write GE_001.jpg, GE_002.jpg and so on into
            // CompressFrames.
            activity.outputFile = new File(compressFramesFile, "GE_%03d.jpg");

            Log.e("test", " scaleWidth : scaleHeight :-> " + activity.scaledWidth + ":" + activity.scaledHeight);
            // With scaledWidth 320 and scaledHeight 240, the filter argument becomes
            // "scale=320:240,fps=25", which resizes every frame and resamples the sequence to 25
            // frames per second.
            String[] complexCommand = {
                "-i",
                activity.gifPath,
                "-vf",
                "scale=" + activity.scaledWidth + ":" + activity.scaledHeight + ",fps=25",
                "-preset",
                "ultrafast",
                activity.outputFile.getAbsolutePath()
            };

            // The dialog is made non-cancelable and is shown before the task starts, so the user
            // cannot touch the screen until the task's own code closes it.
            activity.progressDialog = new ProgressDialog(activity, R.style.AppDialogTheme);
            activity.progressDialog.setMessage("Compressing gif... ");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            activity.new CompressFramesTask(complexCommand).execute();
        }
    }
}
