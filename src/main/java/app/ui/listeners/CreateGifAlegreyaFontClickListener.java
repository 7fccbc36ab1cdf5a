package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;
import app.util.ViewEffects;

// Highlights the Alegreya font option, applies its typeface and restarts the text animation.
public class CreateGifAlegreyaFontClickListener implements View.OnClickListener {

    private final CreateGifActivity a;

    public CreateGifAlegreyaFontClickListener(CreateGifActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(View view) {
        // All font layouts are set to unpressed except Alegreya, so only one option appears
        // selected at a time. Any font option added later needs its layout listed in every font
        // listener, or an old highlight will remain.
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.chillerLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.curlzLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.forteLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.gigiLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.haringtonLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.poiretLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.avengenceLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.actionjLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_press,   a.alegreyaLayout);   // Alegreya selected
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.bigmcnLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.blazedLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.bleedingLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.cucumberLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.femkeklaverLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.oneLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.threeLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.fourLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.fiveLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.sixLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.eightLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.nineLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.elevenLayout);
        // This asset is .otf, not .ttf. The path must match the asset file name exactly.
        ViewEffects.setTypeface(a, "fonts/Alegreya-BlackItalic.otf", a.animatedText);
        ViewEffects.setTypeface(a, "fonts/Alegreya-BlackItalic.otf", a.simpleText);
        // Re-applying the current animationType restarts the animation with the new typeface.
        a.applyAnimation(a.animationType);
    }
}
