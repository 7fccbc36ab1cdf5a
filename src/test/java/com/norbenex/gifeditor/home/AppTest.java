/*
 * Base class for the home tests, giving shared helpers. launch builds and sets up a screen, next
 * drains the looper and takes the Intent a screen started, and assertStarts checks that Intent's
 * target. appFolder gives the app folder on external storage, and clickNavigation presses the
 * toolbar's navigation button.
 */
package com.norbenex.gifeditor.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.norbenex.gifeditor.texttogif.solap.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** What the home tests share: start screens as the app does and follow what they start. */
abstract class AppTest {
    final Application app = RuntimeEnvironment.getApplication();

    <T extends Activity> T launch(Class<T> type, Intent intent) {
        // A null intent is replaced by an explicit one for the class, so tests can launch a screen
        // without extras.
        return Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent).setup().get();
    }

    static Intent next(Activity activity) {
        ShadowLooper.idleMainLooper();
        // Returns null when nothing was started; tests use that to check a screen stayed.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertStarts(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), app.getString(R.string.folder_name));
    }

    static void clickNavigation(Activity activity) {
        ViewGroup toolbar = (Toolbar) activity.findViewById(R.id.tool_bar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation button is an ImageButton child of the toolbar; every ImageButton
            // child gets clicked.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }
}
