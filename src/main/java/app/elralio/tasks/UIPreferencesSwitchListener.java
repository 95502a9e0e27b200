package app.elralio.tasks;

import android.widget.CompoundButton;

import app.binding.FragmentPreferencesBinding;

import giulio.di.maria.elralio.ui.fragments.UIPreferencesFragment;

/**
 * Passes a switch's checked state to a callback and refreshes the preferences views.
 */
public final class UIPreferencesSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final A4.l_2 callback;
    public final UIPreferencesFragment fragment;

    public UIPreferencesSwitchListener(
            A4.l_2 callback,
            UIPreferencesFragment fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The callback runs first so refreshed views show the new state; views are skipped once
        // the binding is gone.
        callback.f(isChecked);
        FragmentPreferencesBinding binding = fragment.binding;
        if (binding != null) fragment.updateViews(binding);
    }
}
