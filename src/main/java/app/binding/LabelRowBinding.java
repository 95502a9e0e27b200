/*
 * Holds a row's root layout and its label text view, stored exactly as passed to the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelRowBinding {
   public final ConstraintLayout rootView;
   public final TextView labelText;

   public LabelRowBinding(ConstraintLayout rootView, TextView labelText) {
      this.rootView = rootView;
      this.labelText = labelText;
   }
}
