package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// Stand-in for android-image-cropper's CropImageView: shows a bitmap with a crop window (the
// largest centred one of the aspect ratio when it is fixed), which a drag moves; rotateImage turns
// the bitmap and getCroppedImage returns the pixels inside the window.
public class CropImageView extends View {
    private Bitmap bitmap;
    private final Rect window = new Rect();
    private int aspectX = 1, aspectY = 1;
    private boolean fixedAspectRatio;
    private float lastX, lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetWindow();
    }

    public void setImageBitmap(Bitmap image) {
        bitmap = image;
        resetWindow();
    }

    public void rotateImage(int degrees) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    public Bitmap getCroppedImage() {
        return bitmap == null ? null : Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
    }

    private void resetWindow() {
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (fixedAspectRatio) {
                w = Math.min(w, bitmap.getHeight() * aspectX / aspectY);
                h = Math.min(h, w * aspectY / aspectX);
            }
            window.set(0, 0, Math.max(1, w), Math.max(1, h));
            window.offset((bitmap.getWidth() - window.width()) / 2, (bitmap.getHeight() - window.height()) / 2);
        }
        invalidate();
    }

    // Bitmap pixels per view pixel, the bitmap being fitted into the view and centred.
    private float scale() {
        return Math.max((float) bitmap.getWidth() / Math.max(1, getWidth()), (float) bitmap.getHeight() / Math.max(1, getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float s = scale(), left = (getWidth() - bitmap.getWidth() / s) / 2, top = (getHeight() - bitmap.getHeight() / s) / 2;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + bitmap.getWidth() / s, top + bitmap.getHeight() / s), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left + window.left / s, top + window.top / s, left + window.right / s, top + window.bottom / s, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moving the window is handled; the library also resizes the crop window by dragging
        // its edges and corners, which this stub never allows, so the window keeps the size
        // resetWindow gave it.
        if (bitmap != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int dx = (int) ((event.getX() - lastX) * scale()), dy = (int) ((event.getY() - lastY) * scale());
            window.offset(Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx)),
                    Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy)));
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
