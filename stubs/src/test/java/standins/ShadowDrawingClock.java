package standins;

import android.os.SystemClock;
import android.view.ViewRootImpl;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

// Stand-in for the device's frame clock: a window here has no valid surface, so ViewRootImpl.draw
// stops before it sets the drawing time, which stays 0 and holds every view animation at its first
// frame. Each frame drawn now sets it to the clock first, as a device frame does.
@Implements(value = ViewRootImpl.class, isInAndroidSdk = false)
public class ShadowDrawingClock extends ShadowViewRootImpl {

    @Implementation(minSdk = 35)
    @Override
    protected boolean draw(boolean fullRedrawNeeded, @ClassName("android.window.SurfaceSyncGroup") Object syncGroup, boolean syncBuffer) {
        ReflectionHelpers.setField(ReflectionHelpers.getField(realObject, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        return super.draw(fullRedrawNeeded, syncGroup, syncBuffer);
    }
}
