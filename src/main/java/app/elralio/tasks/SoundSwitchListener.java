/*
 * Handles two sound switches, chosen by kind, and saves each new state in shared preferences. Kind
 * 0 launches StartPlaybackCoroutine on the fragment's lifecycle scope with the check sound and a
 * SoundToastAction built from the new state, then stores SAME_SOUND_BOTH_PLAYERS. Any other kind
 * plays the error sound only when switched on, and stores ERROR_SOUND.
 */
package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.SharedPreferences;
import android.media.AudioManager;

import app.media.AudioPlayer;
import app.media.StartPlaybackCoroutine;
import settings.Settings;

import giulio.di.maria.elralio.ui.fragments.SoundPreferencesFragment;

public final class SoundSwitchListener implements Function1 {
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
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int key = kind;
        // The argument is unboxed before the switch, so both kinds need a non-null Boolean.
        boolean isChecked = (Boolean) obj;

        switch (key) {
            case 0: {
                androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment);
                SoundToastAction action = new SoundToastAction(scope, isChecked);
                AudioManager audioManager = AudioPlayer.audioManager;
                // The coroutine belongs to the lifecycle scope, so it is cancelled when the
                // fragment's lifecycle is destroyed; the preference write below does not wait for
                // it.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartPlaybackCoroutine(R.raw.check, action, scope, null));

                SharedPreferences.Editor edit = Settings.sharedPreferences.edit();
                edit.putBoolean("SAME_SOUND_BOTH_PLAYERS", isChecked);
                edit.apply();

                return unit;
            }
            default: {
                if (isChecked) {
                    AudioPlayer.play(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), R.raw.error);
                }

                SharedPreferences.Editor editor = Settings.sharedPreferences.edit();
                editor.putBoolean("ERROR_SOUND", isChecked);
                editor.apply();

                return unit;
            }
        }
    }
}
