package preview;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FragmentAddChessTimerBinding;

/**
 * Before the first draw of a mode's layout, moves the mode image and the layout by how much taller
 * the mode's label is than the classic one.
 */
public final class ModeLayoutPreDraw implements Runnable {
    public final AppCompatTextView label;
    public final FragmentAddChessTimerBinding screen;
    public final ConstraintLayout modeLayout;

    public ModeLayoutPreDraw(AppCompatTextView txt, AppCompatTextView label, FragmentAddChessTimerBinding binding, ConstraintLayout layout) {
        this.label = label;
        this.screen = binding;
        this.modeLayout = layout;
    }

    /**
     * Heights are known only after layout, and each run adds the delta again, so this must run
     * once per layout, after measurement.
     */
    @Override
    public final void run() {
        AppCompatTextView txt = label;
        FragmentAddChessTimerBinding binding = screen;
        ConstraintLayout leftIconBg = modeLayout;
        // Shifts the icon and its background by how much taller txt is than the player-one name;
        // a negative delta moves them up.
        int deltaHeight = txt.getHeight() - binding.classicLabel.getHeight();
        View leftIcon = binding.modeImage;
        leftIcon.setY(leftIcon.getY() + deltaHeight);
        leftIconBg.setY(leftIconBg.getY() + deltaHeight);
    }
}
