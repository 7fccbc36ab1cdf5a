package standins;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Stand-in for the device's media scanner: scanFile calls the listener back on the main looper
// with each path and the content Uri MediaStoreProvider answers for it (null for a missing file).
@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        Handler main = new Handler(Looper.getMainLooper());
        for (String path : paths) {
            Uri uri = new java.io.File(path).isFile() ? MediaStoreProvider.uriFor(path) : null;
            if (callback != null) {
                main.post(() -> callback.onScanCompleted(path, uri));
            }
        }
    }
}
