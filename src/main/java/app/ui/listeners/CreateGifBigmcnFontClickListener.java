package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;
import app.util.ViewEffects;

// Highlights the Bigmcn font option, applies its typeface and restarts the text animation.
public class CreateGifBigmcnFontClickListener implements View.OnClickListener {

    private final CreateGifActivity a;

    public CreateGifBigmcnFontClickListener(CreateGifActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(View view) {
        // Every font layout is set unpressed and only Bigmcn pressed, so one option stays
        // highlighted. A new font option must be added to each font listener, or its highlight
        // will not clear when another is picked.
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.chillerLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.curlzLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.forteLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.gigiLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.haringtonLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.poiretLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.avengenceLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.actionjLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.alegreyaLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_press,   a.bigmcnLayout);      // Bigmcn selected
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
        ViewEffects.setTypeface(a, "fonts/Bigmcn.ttf", a.animatedText);
        ViewEffects.setTypeface(a, "fonts/Bigmcn.ttf", a.simpleText);
        // Re-applying the current animationType restarts the animation with the Bigmcn face while
        // keeping the selected effect.
        a.applyAnimation(a.animationType);
    }
}
