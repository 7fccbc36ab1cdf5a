package standins;

import android.app.Application;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

// Stand-in for the device's process start: the test Application (named in robolectric.properties)
// that registers MediaStoreProvider as the "media" provider before any activity runs, and starts
// FileProvider with no roots, as a new process does (Robolectric keeps its static cache from an
// earlier test, whose storage folder is gone).
public class StandInApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
