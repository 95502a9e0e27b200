package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views of the start-button layout (start_button_layout) inside StartButtonFab.
 */
public final class StartButtonFabBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton playButton;
    public final TextView text;

    public StartButtonFabBinding(ConstraintLayout root, FloatingActionButton playButton, TextView text) {
        this.root = root;
        this.playButton = playButton;
        this.text = text;
    }
}
