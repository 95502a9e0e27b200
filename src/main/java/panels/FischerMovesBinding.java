package panels;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import giulio.di.maria.elralio.R;

/** View binding of the Fischer "starting from move" row of the add screen (list_fischer_moves). */
public final class FischerMovesBinding {
    public final LinearLayoutCompat rootView;
    public final AppCompatTextView movesText;

    public FischerMovesBinding(LinearLayoutCompat rootView, AppCompatTextView movesText) {
        this.rootView = rootView;
        this.movesText = movesText;
    }

    public static FischerMovesBinding bind(View view) {
        // The bound view must itself be the LinearLayoutCompat, or the cast throws. movesText is
        // null when the layout has no moves_text.
        return new FischerMovesBinding((LinearLayoutCompat) view, view.findViewById(R.id.moves_text));
    }
}
