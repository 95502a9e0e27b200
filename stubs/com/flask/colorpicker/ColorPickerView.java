package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour wheel of the QuadFlask colour-picker library (not served here): rings of
 * colour dots, the hue going round and the saturation growing outwards, drawn at the lightness the
 * dialog's slider sets. A touch picks the nearest dot.
 */
public class ColorPickerView extends View {

    /** FLOWER: the dots grow towards the rim; CIRCLE: all dots are the same size. */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Each dot: x, y, hue, saturation, radius.
    private final List<float[]> dots = new ArrayList<>();
    // The selected hue, saturation and lightness (HSV value).
    private final float[] hsv = {0f, 0f, 1f};
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        dots.clear();
        invalidate();
    }

    /** The number of rings, the centre dot included. */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        dots.clear();
        invalidate();
    }

    /** Selects this exact colour; the wheel and the lightness follow it. */
    public void setColor(int color) {
        selectedColor = color;
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public float getLightness() {
        return hsv[2];
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        selectedColor = Color.HSVToColor(Color.alpha(selectedColor), hsv);
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dots.clear();
    }

    private void layoutDots() {
        float half = Math.min(getWidth(), getHeight()) / 2f;
        float step = half / density;
        for (int ring = 0; ring < density; ring++) {
            float saturation = ring / (float) (density - 1);
            float radius = wheelType == WHEEL_TYPE.FLOWER ? step * (0.2f + 0.3f * saturation) : step * 0.4f;
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * ring);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float x = getWidth() / 2f + (float) (ring * step * Math.cos(angle));
                float y = getHeight() / 2f - (float) (ring * step * Math.sin(angle));
                dots.add(new float[] {x, y, (float) Math.toDegrees(angle), saturation, radius});
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dots.isEmpty()) {
            layoutDots();
        }
        float[] dotHsv = {0f, 0f, hsv[2]};
        for (float[] dot : dots) {
            dotHsv[0] = dot[2];
            dotHsv[1] = dot[3];
            paint.setColor(Color.HSVToColor(dotHsv));
            canvas.drawCircle(dot[0], dot[1], dot[4], paint);
        }
        // A ring marks the selected colour: its hue and saturation give its place on the wheel.
        float half = Math.min(getWidth(), getHeight()) / 2f;
        double angle = Math.toRadians(hsv[0]);
        float distance = hsv[1] * (density - 1) * half / density;
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f + (float) (distance * Math.cos(angle)),
                getHeight() / 2f - (float) (distance * Math.sin(angle)), half / density * 0.5f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] nearest = null;
        double best = Double.MAX_VALUE;
        for (float[] dot : dots) {
            double d = Math.hypot(dot[0] - event.getX(), dot[1] - event.getY());
            if (d < best) {
                best = d;
                nearest = dot;
            }
        }
        if (nearest != null) {
            hsv[0] = nearest[2];
            hsv[1] = nearest[3];
            selectedColor = Color.HSVToColor(Color.alpha(selectedColor), hsv);
            invalidate();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
