/*
 * A click callback whose fields are untyped and read according to kind. For kind 0 the clicked
 * object must be a View. The owner, dataSource, dialogBinding and observer fields are cast to
 * OwnerScreen, SettingsController, ChessTimerBinding and AddTimerCallback and passed, with button
 * as a radio button, to RatingHelper.setup, after which the binding is refreshed through
 * ViewUtils. Every other kind returns Unit.INSTANCE without touching the fields.
 */
package app.ui.buttons;

import viewutils.ViewUtils;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.binding.SettingsController;
import app.elralio.tasks.AddTimerCallback;
import base.Unit;
import bindings.ChessTimerBinding;
import checks.Intrinsics;
import functions.ClickCallback;
import helpers.RatingHelper;
import screens.OwnerScreen;

/**
 * Kind 0 of MultiArgFunction, kept out of the build: an add-screen radio-button handler that
 * nothing in the app constructs, whose helpers (RatingHelper.setup, OwnerScreen,
 * ChessTimerBinding, ViewUtils.refresh) stand nowhere in the sources.
 */
public final class MultiArgFunctionAddScreen implements ClickCallback {

    /**
     * Chooses the branch that invoke takes. It is fixed at construction, as are the five objects,
     * and the types those objects must have depend on it.
     */
    public final int kind;
    public final Object owner;
    public final Object button;
    public final Object dataSource;
    public final Object dialogBinding;
    public final Object observer;

    public MultiArgFunctionAddScreen(final Object owner,
                     final Object button,
                     final Object dataSource,
                     final Object dialogBinding,
                     final Object observer,
                     final int kind
    ) {

        this.kind = kind;
        this.owner = owner;
        this.button = button;
        this.dataSource = dataSource;
        this.dialogBinding = dialogBinding;
        this.observer = observer;
    }

    @Override
    public final Object invoke(final Object p1) {

        switch (kind) {
            // Objects of any other type make these casts throw ClassCastException when the click
            // arrives, not when the callback is constructed.
            case 0: {
                Intrinsics.checkNotNullParameter("<unused var>", (View) p1);
                final OwnerScreen      saveDialogBridge = (OwnerScreen) owner;
                final SettingsController settingsSnapshot   = (SettingsController) dataSource;
                final ChessTimerBinding chessTimerBinding = (ChessTimerBinding) dialogBinding;
                final AddTimerCallback callback = (AddTimerCallback) observer;
                RatingHelper.setup(saveDialogBridge,
                                         (AppCompatRadioButton) button,
                                         settingsSnapshot,
                                         chessTimerBinding,
                                         callback
                );
                ViewUtils.refresh(chessTimerBinding);
                return Unit.INSTANCE;
            }

            // Kinds other than 0 ignore p1 and do nothing.
            default:
                return Unit.INSTANCE;
        }
    }
}
