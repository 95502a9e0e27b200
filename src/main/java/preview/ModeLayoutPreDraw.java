package preview;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ClockScreenBinding;

/**
 * The app branch (kind 15) of the runnable group app.analytics.tasks.MeasurementTask, which stays out
 * of the build: before the first draw of a mode's layout, moves the mode image and the layout by how
 * much taller the mode's label is than the classic one.
 */
public final class ModeLayoutPreDraw implements Runnable {
    public final AppCompatTextView owner;
    public final ClockScreenBinding arg;
    public final ConstraintLayout payload;

    public ModeLayoutPreDraw(AppCompatTextView txt, AppCompatTextView ownerTxt, ClockScreenBinding binding, ConstraintLayout layout) {
        this.owner = ownerTxt;
        this.arg = binding;
        this.payload = layout;
    }

    @Override
    public final void run() {
        AppCompatTextView txt = owner;
        ClockScreenBinding binding = arg;
        ConstraintLayout leftIconBg = payload;
        // Shifts the icon and its background by how much taller txt is than the player-one name;
        // a negative delta moves them up.
        int deltaHeight = txt.getHeight() - binding.classicLabel.getHeight();
        View leftIcon = binding.modeImage;
        leftIcon.setY(leftIcon.getY() + deltaHeight);
        leftIconBg.setY(leftIconBg.getY() + deltaHeight);
    }
}
