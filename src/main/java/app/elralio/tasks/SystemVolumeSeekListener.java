/*
 * Drives the device music stream volume from a seek bar. Drags scale progress to the stream's
 * range and set it, unless the fragment's volumeJob is active. A new drag cancels that job first,
 * and releasing the bar calls startVolumeSync and updates the sound state.
 */
package app.elralio.tasks;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.binding.EventBuilder;
import logging.Logger;
import app.media.AudioPlayer;

import giulio.di.maria.elralio.ui.fragments.SoundPreferencesFragment;

public final class SystemVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SoundPreferencesFragment fragment;
    public final EventBuilder binding;

    public SystemVolumeSeekListener(SoundPreferencesFragment fragment, EventBuilder binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Integer maxVol = null;

        AudioManager audioManager = AudioPlayer.audioManager;
        // With no AudioManager, maxVol stays null and the change is ignored.
        if (audioManager != null) {
            maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        if (maxVol != null) {
            SoundPreferencesFragment fragment = this.fragment;
            kotlinx.coroutines.Job job = fragment.volumeJob;
            // Ignored while the volume sync job is still running
            if (job == null || !job.isActive()) {
                // Integer division rounds down: with a maximum of 15, progress 50 gives 750 / 100
                // = 7.
                int sysVol = (maxVol * progress) / 100;

                AudioManager manager = AudioPlayer.audioManager;
                if (manager != null) {
                    // Flag 1 is AudioManager.FLAG_SHOW_UI, so the system volume panel appears as
                    // the level changes.
                    manager.setStreamVolume(AudioManager.STREAM_MUSIC, sysVol, 1);
                }

                Logger.debug("Tracking system volume seekBar: " + sysVol, this);
                fragment.onSoundToggled(false);
            }
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        kotlinx.coroutines.Job job = this.fragment.volumeJob;
        if (job != null) {
            // Cancelling here lets onProgressChanged act on every move of this drag.
            job.cancel(null);
        }

        Logger.debug("Start tracking system volume seekBar", this);
    }



    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SoundPreferencesFragment fragment = this.fragment;

        // Clearing the held toast at 0 lets SoundSettingsClickListener show its muted warning
        // again.
        if (seekBar != null && seekBar.getProgress() == 0) {
            Toast prev = fragment.toast;
            if (prev != null) {
                prev.cancel();
            }
            fragment.toast = null;

            Logger.debug("Here 3", this);
        }

        // binding.actionButton is cast and passed as the seek bar to sync.
        fragment.startVolumeSync((AppCompatSeekBar) this.binding.actionButton);

        MediaPlayer mediaPlayer = fragment.mediaPlayer;
        boolean isPlaying = false;

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            isPlaying = true;

        }
        // True when nothing plays, as in the other listeners' release handling.
        boolean soundOver = !isPlaying;
        fragment.onSoundToggled(soundOver);

        Logger.debug("Stop tracking system volume seekBar", this);
    }
}
