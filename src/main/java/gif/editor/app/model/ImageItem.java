package gif.editor.app.model;

import android.net.Uri;

/**
 * one image of ImageSelectionActivity's grid
 */
public class ImageItem {
    public Uri uri;
}
