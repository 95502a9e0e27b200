/*
 * Binds a card that holds a radio button and a title text under one root view. bind looks both up
 * by id, and a missing radio button aborts with a NullPointerException that names the id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import giulio.di.maria.elralio.R;

public final class ModeCardBinding {
   public final View rootView;
   public final View divider;
   public final AppCompatRadioButton radioButton;
   public final AppCompatTextView titleText;

   public ModeCardBinding(View rootView, View divider, AppCompatRadioButton radioButton, AppCompatTextView titleText) {
      this.rootView = rootView;
      this.divider = divider;
      this.radioButton = radioButton;
      this.titleText = titleText;
   }

   /**
    * Throws before building anything when radio_button is absent, so a returned binding always has
    * a non-null radioButton.
    */
   public static ModeCardBinding bind(View rootView) {
      int id = R.id.radio_button;
      AppCompatRadioButton radioButton = (AppCompatRadioButton)rootView.findViewById(id);
      if (radioButton == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      } else {
         id = R.id.title_text;
         // No check follows this lookup, so titleText is null when title_text is absent.
         AppCompatTextView titleText = (AppCompatTextView)rootView.findViewById(id);

         // The root view fills the second view slot as well.
         return new ModeCardBinding(rootView, rootView, radioButton, titleText);
      }
   }
}
