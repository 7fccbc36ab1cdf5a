package app.widget;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;

public interface NumberChangeListener extends OnSeekbarChangeListener {
    void onValueChanged(Number value);

    @Override
    default void valueChanged(Number value) {
        onValueChanged(value);
    }
}
