package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Stand-in for the colour-picker library's confirm callback (the library is not served here): it
 * gets the chosen colour, and the colours the dialog held (the initial one, then the chosen one).
 */
public interface ColorPickerClickListener {

    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
