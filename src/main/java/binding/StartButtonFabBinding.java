/*
 * Holds the start-button layout's views. The caller supplies root and text, while playButton is
 * looked up inside root by the id end, so playButton is null if root has no view with that id.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import giulio.di.maria.elralio.R;

/**
 * The views of the start-button layout (start_button_layout) inside StartButtonFab.
 */
public final class StartButtonFabBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton playButton;
    public final TextView text;

    public StartButtonFabBinding(ConstraintLayout root, TextView text) {
        this.root = root;
        this.playButton = root.findViewById(R.id.end);
        this.text = text;
    }
}
