/*
 * Holds two handlers for the sound settings screen, chosen by constructor argument order. Mode 0
 * handles a switch: it ends a running test sound and starts a new one when turned on. It also
 * points the volume seek bar at the matching SoundSeekBarListener mode and stores the switch
 * state. Mode 1 ignores its argument and toggles the app volume between muted and a restored
 * level, or shows a warning toast when the device volume is 0.
 */
package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.binding.EventBuilder;
import app.media.AppContext;
import app.media.AudioPlayer;
import settings.AppPreferences;
import settings.Settings;


import giulio.di.maria.elralio.ui.fragments.SoundPreferencesFragment;

public final class SoundSettingsClickListener implements Function1 {
    public final int mode;
    public final EventBuilder binding;
    public final SoundPreferencesFragment fragment;

    /**
     * Putting the binding first selects mode 1; the overload with the fragment first selects mode
     * 0.
     */
    public SoundSettingsClickListener(EventBuilder binding, SoundPreferencesFragment fragment) {
        this.mode = 1;
        this.binding = binding;
        this.fragment = fragment;
    }

    public SoundSettingsClickListener(SoundPreferencesFragment fragment, EventBuilder binding) {
        this.mode = 0;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                // The argument must be a Boolean; a null makes the unboxing throw.
                boolean isChecked = (Boolean) obj;

                SoundPreferencesFragment fragment = this.fragment;

                MediaPlayer media = fragment.mediaPlayer;
                // Only a playing player is stopped and released. The field is then set to null, so
                // later checks treat the player as gone.
                if (media != null && media.isPlaying()) {
                    media = fragment.mediaPlayer;
                    if (media != null) {
                        media.stop();
                        // It is released and let go, as the completion listener does.
                        media.release();
                        fragment.mediaPlayer = null;
                    }
                }

                EventBuilder binding = this.binding;

                if (isChecked) {
                    fragment.mediaPlayer = fragment.playTestSound();
                    // Mode 1 lets the bar change the test sound's volume live, and the completion
                    // listener puts mode 0 back once playback ends.
                    SoundSeekBarListener listener = new SoundSeekBarListener(fragment, 1);
                    ((AppCompatSeekBar) binding.progressBar).setOnSeekBarChangeListener(listener);
                    MediaPlayer player = fragment.mediaPlayer;
                    if (player != null) {
                        // If playTestSound returns null, no completion listener is set and the bar
                        // keeps the mode 1 listener.
                        player.setOnCompletionListener(new SoundCompletionListener(fragment, binding));
                    }
                } else {
                    ((AppCompatSeekBar) binding.progressBar).setOnSeekBarChangeListener(
                            new SoundSeekBarListener(fragment, 0)
                    );
                }

                SharedPreferences.Editor edit = Settings.sharedPreferences.edit();
                edit.putBoolean("SOUND_ALMOST_OVER", isChecked);
                edit.apply();

                return unit;
            }
            default: {
                Unit unit = Unit.INSTANCE;

                // Muting toggles only when the device volume percent is known and nonzero; a null
                // or 0 reading drops to the toast branch below.
                if (AudioPlayer.currentVolumePercent() != null) {
                    Integer volume = AudioPlayer.currentVolumePercent();
                    if (volume == null || volume.intValue() != 0) {

                        // Toggles the app volume between muted and the last used level (at least 40)
                        if (AppPreferences.getAppVolume() != 0) {
                            AppPreferences.setAppVolume(0);
                            ((AppCompatSeekBar) this.binding.progressBar).setProgress(0);
                        } else {
                            // For example, a stored appVolume of 25 restores 40, while 70 restores
                            // 70.
                            int progress = fragment.appVolume;
                            if (progress < 40) {
                                progress = 40;
                            }
                            ((AppCompatSeekBar) this.binding.progressBar).setProgress(progress);
                            AppPreferences.setAppVolume(progress);
                        }

                        SoundPreferencesFragment fragment = this.fragment;

                        MediaPlayer mediaPlayer = fragment.mediaPlayer;
                        boolean isPlaying = mediaPlayer != null && mediaPlayer.isPlaying();

                        fragment.onSoundToggled(!isPlaying);
                        return unit;
                    }
                }

                SoundPreferencesFragment soundFragment = this.fragment;

                Integer vol = AudioPlayer.currentVolumePercent();
                // The toast shows only when the volume is known to be 0, no toast is held yet and
                // the fragment is attached. Keeping it in fragment.toast blocks repeats until
                // SystemVolumeSeekListener clears that field after a drag that ends at 0.
                if (vol != null && vol.intValue() == 0
                        && soundFragment.toast == null && soundFragment.getContext() != null) {
                    Toast toast = Toast.makeText(soundFragment.getContext(), AppContext.getString(R.string.prefs_device_muted), Toast.LENGTH_LONG);
                    soundFragment.toast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                }
                return unit;
            }
        }
    }
}
