package standins;

import android.app.Application;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

// Stand-in for the device's process start: the test Application (named in robolectric.properties)
// that registers MediaStoreProvider as the "media" provider before any activity runs.
public class StandInApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }
}
