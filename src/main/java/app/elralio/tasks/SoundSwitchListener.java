package app.elralio.tasks;

import android.content.SharedPreferences;
import android.media.AudioManager;

import app.media.AudioPlayer;
import app.media.StartPlaybackCoroutine;
import storage.PreferenceStore;

import giulio.di.maria.elralio.ui.fragments.SoundPreferencesFragment;

/**
 * Switch handler: kind 0 stores the same-sound-for-both-players setting, and any other kind stores
 * the error-sound setting.
 */
public final class SoundSwitchListener implements A4.l_2 {
    public final SoundPreferencesFragment fragment;
    public final int kind;

    public SoundSwitchListener(
            SoundPreferencesFragment fragment,
            int kind
    ) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object f(Object obj) {
        o4.l_2 f = o4.l_2.a;
        int key = kind;
        boolean isChecked = (Boolean) obj;

        switch (key) {
            case 0: {
                androidx.lifecycle.p_2 scope = androidx.lifecycle.P_2.g(fragment);
                SoundToastAction action = new SoundToastAction(scope, isChecked);
                AudioManager audioManager = AudioPlayer.audioManager;
                // The sample sound is played in the fragment's lifecycle scope; the action passed
                // in plays a follow-up sound that depends on the switch state.
                K4.x_2.m(scope, null, new StartPlaybackCoroutine(2131886086, action, scope, null), 3);

                SharedPreferences.Editor edit = PreferenceStore.preferences.edit();
                edit.putBoolean("SAME_SOUND_BOTH_PLAYERS", isChecked);
                edit.apply();

                return f;
            }
            default: {
                // The error sound is previewed only when the switch is turned on; the preference
                // is saved either way.
                if (isChecked) {
                    AudioPlayer.play(androidx.lifecycle.P_2.g(fragment), 2131886083);
                }

                SharedPreferences.Editor edit2 = PreferenceStore.preferences.edit();
                edit2.putBoolean("ERROR_SOUND", isChecked);
                edit2.apply();

                return f;
            }
        }
    }
}
