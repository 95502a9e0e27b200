/*
 * Builds a colour picker Dialog from a vertical, horizontally centred LinearLayout holding the
 * colour view, then a lightness slider and, when pickerBuilder.a is true at that point, an alpha
 * slider. A five-slot colors array, with only slot 0 filled by initialColor, feeds the selected
 * index and the sliders' starting colour. The title, the confirm text with its listener and the
 * cancel text with its listener all go into dialogParams before dialogBuilder.a() creates the
 * dialog. The dialog's window then gets the prefs background. pickerRequest is reached only
 * through CallbackTask.
 */
package giulio.di.maria.elralio.ui.fragments;

import giulio.di.maria.elralio.R;

/**
 * Library code: the colour-picker library's dialog builder (QuadFlask colorpicker 0.0.15) as it was
 * inlined into ColorPreferencesFragment.showColorPicker. The fragment now calls the builder
 * (stubs/com/flask/colorpicker), so these lines stay out of the build.
 */
final class InlinedColorPickerDialog {

    static Dialog build(Context context, String title, int initialColor, S2.c_2 pickerRequest) {
            l0_2 pickerBuilder = new l0_2();
            pickerBuilder.a = true;
            Integer[] colors = {null, null, null, null, null};
            // getDimension returns float pixels; adding 0.5 before the cast rounds to the nearest
            // pixel, so 12.6 becomes 13 and 12.4 becomes 12.
            int horizontalPadding = (int)((context.getResources().getDimension(R.dimen.picker_slider_margin) + 0.5f));
            int topPadding = (int)((context.getResources().getDimension(R.dimen.picker_margin_top) + 0.5f));
            x_2 dialogBuilder = new x_2(context, 0);
            LinearLayout layout = new LinearLayout(context);
            // 1 is LinearLayout.VERTICAL here and, for gravity, Gravity.CENTER_HORIZONTAL.
            layout.setOrientation(1);
            layout.setGravity(1);
            layout.setPadding(horizontalPadding, topPadding, horizontalPadding, 0);
            // -1 is MATCH_PARENT; height 0 with weight 1 lets the colour view take the height the
            // sliders leave.
            LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(-1, 0);
            pickerParams.weight = 1.0f;
            Z0.c_2 pickerView = new Z0.c_2(context);
            // v starts at 8 but is replaced by the attribute read below, which defaults to 10.
            pickerView.v = 8;
            pickerView.w = 1.0f;
            pickerView.x = 1.0f;
            pickerView.y = new Integer[]{null, null, null, null, null};
            pickerView.z = 0;
            Paint firstPaint = (Paint)a.a_2.B().r;
            firstPaint.setColor(0);
            pickerView.C = firstPaint;
            Paint secondPaint = (Paint)a.a_2.B().r;
            secondPaint.setColor(0);
            pickerView.D = secondPaint;
            pickerView.E = (Paint)a.a_2.B().r;
            pickerView.G = new ArrayList();
            pickerView.H = new ArrayList();
            pickerView.L = new Z0.b_2(pickerView);
            // With no AttributeSet the values come from the context's theme, so each getInt falls
            // back to its default unless the theme sets it.
            TypedArray attributes = context.obtainStyledAttributes(null, Z0.d_2.b);
            pickerView.v = attributes.getInt(3, 10);
            pickerView.A = attributes.getInt(4, -1);
            pickerView.B = attributes.getInt(10, -1);
            int wheelType = attributes.getInt(12, 0);
            // The expression gives 2 only when wheelType is 1 and 1 otherwise; 0 or 5 both give 1.
            b1.a_2 renderer = ScreenUtils.rendererFor((wheelType == 0 || wheelType != 1 ? 1 : 2));
            pickerView.N = attributes.getResourceId(1, 0);
            pickerView.O = attributes.getResourceId(6, 0);
            pickerView.setRenderer(renderer);
            pickerView.setDensity(pickerView.v);
            pickerView.c(pickerView.A, true);
            // recycle must come after the last read, since the array cannot be used afterwards.
            attributes.recycle();
            pickerBuilder.b = pickerView;
            layout.addView(pickerView, pickerParams);
            g.c_2 dialogParams = (g.c_2)dialogBuilder.r;
            dialogParams.m = layout;
            dialogParams.d = title;
            // Only slot 0 is filled; slots 1 to 4 stay null.
            colors[0] = initialColor;
            // This renderer and density 15 replace the ones taken from the attributes.
            pickerView.setRenderer(ScreenUtils.rendererFor(1));
            pickerView.setDensity(15);
            // Cleared before the alpha block further down checks it.
            pickerBuilder.a = false;
            String confirmText = AppContext.getString(R.string.prefs_color_picker_ok);
            CallbackTask callbackTask = new CallbackTask(15, pickerRequest);
            a1.a_2 positiveListener = new a1.a_2(pickerBuilder, callbackTask);
            dialogParams.f = confirmText;
            dialogParams.g = positiveListener;
            String cancelText = AppContext.getString(android.R.string.cancel);
            NoOpListener negativeListener = new NoOpListener();
            dialogParams.h = cancelText;
            dialogParams.i = negativeListener;
            // Index of the colour shown first: half the number of leading filled slots.
            Integer startOffset = 0;
            int pickerIndex = 0;
            // With only slot 0 set, index 0 holds a colour, so pickerIndex becomes 1 and
            // startOffset 1/2 = 0. Slot 1 is null and the loop stops, selecting initialColor.
            while(pickerIndex < 5 && colors[pickerIndex] != null) {
                ++pickerIndex;
                startOffset = pickerIndex / 2;
            }
            int selectedIndex = startOffset;
            pickerView.y = colors;
            pickerView.z = selectedIndex;
            Integer selectedColor = colors[selectedIndex];
            // A null slot would send -1 instead.
            pickerView.c((selectedColor == null ? -1 : ((int)selectedColor)), true);
            pickerView.setShowBorder(true);
            ContextThemeWrapper themedContext = dialogParams.a;
            LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(-1, (int)((themedContext.getResources().getDimension(R.dimen.picker_slider_height) + 0.5f)));
            c1.c_2 lightnessSlider = new c1.c_2(themedContext);
            lightnessSlider.B = (Paint)a.a_2.B().r;
            lightnessSlider.C = (Paint)a.a_2.B().r;
            Paint lightnessClearPaint = (Paint)a.a_2.B().r;
            lightnessClearPaint.setColor(-1);
            // CLEAR makes this paint erase whatever lies under it rather than draw white.
            lightnessClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            lightnessSlider.D = lightnessClearPaint;
            pickerBuilder.c = lightnessSlider;
            lightnessSlider.setLayoutParams(lightnessParams);
            layout.addView(((c1.c_2)pickerBuilder.c));
            pickerView.setLightnessSlider(((c1.c_2)pickerBuilder.c));
            c1.c_2 addedLightnessSlider = (c1.c_2)pickerBuilder.c;
            Integer lightnessOffset = 0;
            int lightnessIndex = 0;
            // Same scan as for the colour view, so with one filled slot the slider also starts
            // from colors[0].
            while(lightnessIndex < 5 && colors[lightnessIndex] != null) {
                ++lightnessIndex;
                lightnessOffset = lightnessIndex / 2;
            }
            addedLightnessSlider.setColor(colors[lightnessOffset.intValue()]);
            ((c1.c_2)pickerBuilder.c).setShowBorder(true);
            // The flag was set to false earlier in this method, so the alpha slider and its scan
            // run only if the flag is true again by now.
            if(pickerBuilder.a) {
                LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(-1, (int)((themedContext.getResources().getDimension(R.dimen.picker_slider_height) + 0.5f)));
                c1.b_2 alphaSlider = new c1.b_2(themedContext);
                alphaSlider.B = (Paint)a.a_2.B().r;
                alphaSlider.C = (Paint)a.a_2.B().r;
                alphaSlider.D = (Paint)a.a_2.B().r;
                Paint alphaClearPaint = (Paint)a.a_2.B().r;
                alphaClearPaint.setColor(-1);
                alphaClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                alphaSlider.E = alphaClearPaint;
                alphaSlider.F = (Paint)a.a_2.B().r;
                pickerBuilder.d = alphaSlider;
                alphaSlider.setLayoutParams(alphaParams);
                layout.addView(((c1.b_2)pickerBuilder.d));
                pickerView.setAlphaSlider(((c1.b_2)pickerBuilder.d));
                c1.b_2 addedAlphaSlider = (c1.b_2)pickerBuilder.d;
                Integer alphaOffset = 0;
                int alphaIndex = 0;
                while(alphaIndex < 5 && colors[alphaIndex] != null) {
                    ++alphaIndex;
                    alphaOffset = alphaIndex / 2;
                }
                addedAlphaSlider.setColor(colors[alphaOffset.intValue()]);
                ((c1.b_2)pickerBuilder.d).setShowBorder(true);
            }
            // The dialog exists only after this call, so the window background must be set
            // afterwards; getWindow may still return null.
            Dialog dialog = dialogBuilder.a();
            Window window = dialog.getWindow();
            if(window != null) {
                window.setBackgroundDrawable(AppContext.getBaseApplication().getDrawable(R.drawable.prefs_color_dialog_background));
            }
        return dialog;
    }
}
