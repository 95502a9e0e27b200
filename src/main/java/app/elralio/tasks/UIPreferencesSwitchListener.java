/*
 * Each toggle goes to callback first and only then to setupCards, so the cards are rebuilt after
 * the new state has been handed on.
 */
package app.elralio.tasks;

import android.widget.CompoundButton;

import app.binding.FragmentPreferencesBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import giulio.di.maria.elralio.ui.fragments.UIPreferencesFragment;

/**
 * Passes a switch's checked state to a callback and refreshes the preferences views.
 */
public final class UIPreferencesSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Function1<Boolean, Unit> callback;
    public final UIPreferencesFragment fragment;

    public UIPreferencesSwitchListener(
            Function1<Boolean, Unit> callback,
            UIPreferencesFragment fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        callback.invoke(isChecked);
        FragmentPreferencesBinding binding = fragment.binding;
        // When the fragment's binding is null, the callback still runs but no cards are set up.
        if (binding != null) fragment.setupCards(binding);
    }
}
