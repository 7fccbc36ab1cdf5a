/*
 * Draws a single line of text centred in the view, character by character, so each character can
 * get its own colour, alpha, offset or scale. TextAnimator.animateText records the old text and
 * the start time, swaps in the new text and asks for a redraw. onDraw turns the elapsed time into
 * a progress f from 0 to 1 and applies the chosen AnimateType to each character. It keeps
 * invalidating itself until f reaches 1, so the animation runs without a separate animator.
 */
package com.norbenex.gifeditor.activities.imagetogif.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Random;

import app.ui.listeners.animtext.types.AnimateType;

/**
 * A one-line TextView that plays an animation each time animator.animateText(text) hands it a new
 * text. The effect chosen with setAnimateType is drawn in onDraw from the time elapsed since then,
 * over DURATION milliseconds; after that the text stays still.
 */
public class HTextView extends TextView {
    /**
     * Length of every effect in milliseconds; 600 ms in, f in onDraw is 0.5.
     */
    private static final long DURATION = 1200;
    public final TextAnimator animator = new TextAnimator();
    private AnimateType animateType = AnimateType.RAINBOW;
    /**
     * Text shown before the last animateText call; only the evaporate effect draws it, and only
     * during the first half.
     */
    private CharSequence oldText = "";
    /**
     * Uptime at the last animateText call; it starts at 0, so a view that never animated normally
     * finds f clamped to 1 and draws its text still.
     */
    private long startTime;

    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimateType(AnimateType type) {
        this.animateType = type;
    }

    public class TextAnimator {
        public void animateText(CharSequence text) {
            // Reads the current text before setText replaces it, or evaporate would have no old
            // text to show.
            oldText = getText();
            // Uptime rather than wall-clock time, so clock changes cannot stretch or skip the
            // animation.
            startTime = SystemClock.uptimeMillis();
            setText(text);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Progress from 0 to 1: 300 ms after animateText gives 300 / 1200 = 0.25, and anything
        // past 1200 ms is clamped to 1.
        float f = Math.min(1.0f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
        // Evaporate lets the old text rise and fade during the first half, then fades the new one in.
        boolean old = animateType == AnimateType.EVAPORATE && f < 0.5f;
        String text = (old ? oldText : getText()).toString();
        TextPaint paint = getPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float size = getTextSize();
        // Baseline that centres the ascent-to-descent box inside the padding; ascent is negative,
        // so subtracting it moves down to the baseline.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - fm.descent + fm.ascent) / 2 - fm.ascent;
        float total = paint.measureText(text);
        // Left edge that centres the whole measured width; x then advances one character at a
        // time.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float left = x;
        int n = text.length();
        for (int i = 0; i < n; i++) {
            String c = text.substring(i, i + 1);
            float w = paint.measureText(c);
            // Each character starts a little after the one before it.
            float p = Math.max(0.0f, Math.min(1.0f, 2 * f - (float) i / n));
            // Resets the colour for each character because the effects below change the paint's
            // colour or alpha.
            paint.setColor(getCurrentTextColor());
            // Saves the canvas so translate and scale affect only this character; restore follows
            // drawText.
            canvas.save();
            switch (animateType) {
                case RAINBOW:
                    // Spreads the hue over the colour wheel and shifts it as f grows: with n = 4
                    // and f = 0.5, character 1 gets (90 + 180) % 360 = 270.
                    paint.setColor(Color.HSVToColor(new float[]{(360.0f * i / n + 360.0f * f) % 360.0f, 1.0f, 1.0f}));
                    break;
                case EVAPORATE:
                    // For old text, q climbs faster for later characters, e.g. i/n = 0.5 at f =
                    // 0.25 gives 0.75; for new text, q runs from 0 at f = 0.5 to 1 at f = 1.
                    float q = old ? Math.min(1.0f, 2 * f * (1 + (float) i / n)) : 2 * f - 1;
                    paint.setAlpha((int) (255 * (old ? 1 - q : q)));
                    // Old characters rise by up to one text size as they fade; new ones start half
                    // a text size low and settle on the baseline.
                    canvas.translate(0, old ? -q * size : (1 - q) * size / 2);
                    break;
                case FALL:
                    paint.setAlpha((int) (255 * p));
                    // Starts y pixels higher, near the top of the view, and drops to the baseline
                    // as p reaches 1.
                    canvas.translate(0, -(1 - p) * y);
                    break;
                case SCALE:
                    // Grows from nothing about the character's centre on the baseline.
                    canvas.scale(p, p, x + w / 2, y);
                    break;
                case TYPER:
                    // Shows characters by count: with n = 10 and f = 0.35, characters 0 to 3 are
                    // visible.
                    if (i >= f * n) {
                        paint.setAlpha(0);
                    }
                    break;
                case SPARKLE:
                    paint.setAlpha((int) (255 * p));
                    break;
                case ANVIL:
                    // The word drops in, lands with a thud and shakes to rest.
                    float drop = f < 0.5f ? -(1 - (f / 0.5f) * (f / 0.5f)) * y
                            : (float) Math.sin((f - 0.5f) * 6 * Math.PI) * (1 - f) * size / 2;
                    // In the first half, a quadratic fall from y above, e.g. f = 0.25 gives
                    // -0.75y; in the second half, a sine shake whose size shrinks to 0 at f = 1.
                    canvas.translate(0, drop);
                    break;
                default:
                    break;
            }
            canvas.drawText(c, x, y, paint);
            canvas.restore();
            if (animateType == AnimateType.SPARKLE && f < 1.0f) {
                // Seeds from the character index and f in steps of 1/25, so the dots stay put
                // between redraws within a step and jump to new places every 48 ms.
                Random random = new Random(i * 7919L + (long) (f * 25));
                paint.setColor(Color.YELLOW);
                for (int k = 0; k < 3; k++) {
                    canvas.drawCircle(x + random.nextFloat() * w, y + fm.ascent + random.nextFloat() * (fm.descent - fm.ascent), size / 12 * (1 - f), paint);
                }
            }
            x += w;
        }
        if (animateType == AnimateType.LINE) {
            paint.setColor(getCurrentTextColor());
            // Draws an underline that grows from the left edge to the full text width as f goes
            // from 0 to 1.
            canvas.drawRect(left, y + fm.descent / 2, left + total * f, y + fm.descent / 2 + size / 15, paint);
        }
        if (f < 1.0f) {
            invalidate();
        }
    }
}
