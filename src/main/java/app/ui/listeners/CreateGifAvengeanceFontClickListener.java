package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;
import app.util.ViewEffects;

// Highlights the Avengeance font option, applies its typeface and restarts the text animation.
public class CreateGifAvengeanceFontClickListener implements View.OnClickListener {

    private final CreateGifActivity a;

    public CreateGifAvengeanceFontClickListener(CreateGifActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(View view) {
        // Avengeance is the only layout given the pressed drawable. All others are reset, so
        // exactly one option stays highlighted. When adding a font option, add its layout to every
        // font listener too, or its highlight will never be cleared.
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.chillerLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.curlzLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.forteLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.gigiLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.haringtonLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.poiretLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_press,   a.avengenceLayout);  // Avengeance selected
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.actionjLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.alegreyaLayout);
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
        // The asset name contains spaces and capitals. Both calls must use the exact file name, or
        // the typeface fails to load.
        ViewEffects.setTypeface(a, "fonts/AVENGEANCE HEROIC AVENGER BI.ttf", a.animatedText);
        ViewEffects.setTypeface(a, "fonts/AVENGEANCE HEROIC AVENGER BI.ttf", a.simpleText);
        // Restarting with the current animationType applies the new typeface to the animated text.
        a.applyAnimation(a.animationType);
    }
}
