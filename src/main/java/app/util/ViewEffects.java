package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Static view helpers shared by the listeners.
 */
public class ViewEffects {

    /** Shows drawable drawableRes as the background of view. */
    public static void setBackground(Context context, int drawableRes, View view) {
        view.setBackground(context.getDrawable(drawableRes));
    }

    /** Sets the font asset at assetPath (e.g. "fonts/one.ttf") on textView. */
    public static void setTypeface(Context context, String assetPath, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
    }
}
