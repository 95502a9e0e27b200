/*
 * Wraps the clock screen's inflated layout and looks its parts up by id once, when the binding is
 * built. inflate creates the view tree, attaches it only on request, and hands the root to the
 * private constructor. The constructor binds the two player cards through CardLayoutBinding.bind,
 * builds the buttons bar through Buttons, and reads the frame directly.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.binding.CardLayoutBinding;
import giulio.di.maria.elralio.R;

/**
 * The clock screen's views (res/layout/fragment_main.xml): the two player cards, the buttons bar
 * and the frame of the falling icons.
 */
public final class MainBinding {

    /** The buttons bar (res/layout/main_buttons.xml). */
    public static final class Buttons {
        public final AppCompatButton leftButton;
        public final AppCompatButton rightButton;
        public final AppCompatImageButton playPauseButton;

        /**
         * Searches only under the bar's own view (R.id.buttons), not the whole screen.
         */
        Buttons(View root) {
            leftButton = root.findViewById(R.id.left_button);
            rightButton = root.findViewById(R.id.right_button);
            playPauseButton = root.findViewById(R.id.play_pause_button);
        }
    }

    public final LinearLayoutCompat root;
    public final CardLayoutBinding timerOne;
    public final CardLayoutBinding timerTwo;
    public final Buttons buttons;
    public final FrameLayout frame;

    /**
     * Reached only through inflate, so root is always the root of fragment_main.
     */
    private MainBinding(LinearLayoutCompat root) {
        this.root = root;
        timerOne = CardLayoutBinding.bind(root.findViewById(R.id.timer_one));
        timerTwo = CardLayoutBinding.bind(root.findViewById(R.id.timer_two));
        buttons = new Buttons(root.findViewById(R.id.buttons));
        frame = root.findViewById(R.id.frame);
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root; with true,
        // LayoutInflater would return the parent instead and the cast below would fail.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // Requires fragment_main's root to be a LinearLayoutCompat; any other root type throws
        // ClassCastException.
        return new MainBinding((LinearLayoutCompat) root);
    }
}
