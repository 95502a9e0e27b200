/*
 * Keeps one Fischer moves panel in step with its radio button: kind 0 uses the classic increment
 * radios and panel, and any other kind uses the FIDE ones. When the Fischer option is checked, the
 * panel fades fully in and its inputs are enabled and shown. When it is unchecked, the panel only
 * fades to transparent.
 */
package app.elralio.tasks;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.binding.FragmentAddChessTimerBinding;
import util.ViewHelpers;
import panels.FischerMovesBinding;

public final class StageOptionRunnable implements Runnable {
    public final FragmentAddChessTimerBinding binding;
    public final int kind;

    public StageOptionRunnable(View view, FragmentAddChessTimerBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                boolean topChecked = ((AppCompatRadioButton) binding.classicIncrementRadios.fischerRadio).isChecked();
                FischerMovesBinding topPanel = binding.classicFischerMoves;
                // the panel is shown only while its option is checked
                if (topChecked) {
                    ViewHelpers.fadeTo(topPanel, 1.0f);
                    ViewHelpers.enableInputs(topPanel);
                    ViewHelpers.showInputs(topPanel);
                } else {
                    // The hide path calls nothing besides fadeTo, so the panel's inputs keep
                    // whatever enabled and shown state they already had.
                    ViewHelpers.fadeTo(topPanel, 0.0f);
                }
                return;
            default:
                boolean bottomChecked = ((AppCompatRadioButton) binding.fideIncrementRadios.fischerRadio).isChecked();
                FischerMovesBinding bottomPanel = binding.fideFischerMoves;
                if (bottomChecked) {
                    ViewHelpers.fadeTo(bottomPanel, 1.0f);
                    ViewHelpers.enableInputs(bottomPanel);
                    ViewHelpers.showInputs(bottomPanel);
                } else {
                    ViewHelpers.fadeTo(bottomPanel, 0.0f);
                }
        }
    }
}
