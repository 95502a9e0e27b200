/*
 * Handles the app volume seek bar in one of two modes. Mode 0 logs and stores progress as the app
 * volume. Any other mode also applies it live to the fragment's test player while it plays. In
 * both modes drags call onSoundToggled(false), and releasing the bar passes true only in mode 0.
 */
package app.elralio.tasks;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import logging.Logger;
import settings.AppPreferences;

import giulio.di.maria.elralio.ui.fragments.SoundPreferencesFragment;

public final class SoundSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final SoundPreferencesFragment fragment;

    public SoundSeekBarListener(
            SoundPreferencesFragment fragment,
            int mode
    ) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                Logger.debug("New app volume seekBar " + progress, this);
                AppPreferences.setAppVolume(progress);
                this.fragment.onSoundToggled(false);
                break;
            default:
                // Progress is divided by 100, so 40 gives a gain of 0.4f on both channels.
                float newVol = progress / 100.0f;
                SoundPreferencesFragment fragment = this.fragment;
                MediaPlayer player = fragment.mediaPlayer;

                // A stopped or absent player gets no setVolume call, but the stored app volume
                // still changes.
                if (player != null && player.isPlaying()) {
                    MediaPlayer mediaPlayer2 = fragment.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.setVolume(newVol, newVol);
                    }
                }
                AppPreferences.setAppVolume(progress);
                fragment.onSoundToggled(false);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Only mode 0 logs; other modes do nothing when a drag starts.
        switch (mode) {
            case 0:
                Logger.debug("Start tracking app volume seekBar", this);
                break;
        }

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                fragment.onSoundToggled(true);
                Logger.debug("Stop tracking app volume seekBar", this);
                break;
            default:
                fragment.onSoundToggled(false);
        }
    }
}
