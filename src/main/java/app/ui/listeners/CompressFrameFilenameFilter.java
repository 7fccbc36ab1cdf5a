/*
 * Accepts only directory entries whose names end in ".jpg", matched case-sensitively, so
 * "FRAME.JPG" is rejected; the constructor's task argument is ignored and not stored.
 */
package app.ui.listeners;

import com.norbenex.gifeditor.activities.CompressGifActivity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter for jpg files in directory
 */
public class CompressFrameFilenameFilter implements FilenameFilter {
    public CompressFrameFilenameFilter(CompressGifActivity.CompressFramesTask task) {}

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".jpg");
    }
}
