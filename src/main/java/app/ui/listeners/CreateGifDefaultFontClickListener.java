package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;
import app.util.ViewEffects;

// Highlights the ActionJ font option, applies its typeface and restarts the text animation.
public class CreateGifDefaultFontClickListener implements View.OnClickListener {

    private final CreateGifActivity a;

    public CreateGifDefaultFontClickListener(CreateGifActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(View view) {
        // Every font layout is reset to unpressed and only ActionJ gets the pressed drawable, so
        // exactly one option stays highlighted. A new font option must have its layout added to
        // every font listener, or its highlight will never clear.
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.chillerLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.curlzLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.forteLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.gigiLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.haringtonLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.poiretLayout);
        ViewEffects.setBackground(a, R.drawable.box_effkat_unpress, a.avengenceLayout);
        // ActionJ selected
        ViewEffects.setBackground(a, R.drawable.box_effkat_press,   a.actionjLayout);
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
        // Apply the ActionJ font
        ViewEffects.setTypeface(a, "fonts/actionj.ttf", a.animatedText);
        // The plain and animated text views get the same asset path so both show the same face.
        ViewEffects.setTypeface(a, "fonts/actionj.ttf", a.simpleText);
        // Restarting with the current animationType lets the animated text pick up the new
        // typeface without changing the chosen effect.
        a.applyAnimation(a.animationType);
    }
}
