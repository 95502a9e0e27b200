/*
 * When test playback finishes, stops, resets and releases the fragment's player and clears the
 * field. It then gives the volume seek bar back its mode 0 listener, so dragging the bar only
 * stores the app volume.
 */
package app.elralio.tasks;

import android.media.MediaPlayer;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.binding.EventBuilder;

import giulio.di.maria.elralio.ui.fragments.SoundPreferencesFragment;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundPreferencesFragment fragment;
    public final EventBuilder binding;

    public SoundCompletionListener(SoundPreferencesFragment fragment, EventBuilder binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SoundPreferencesFragment fragment = this.fragment;

        // Each step rereads fragment.mediaPlayer, and the null checks make the sequence a no-op
        // when the player is already cleared.
        MediaPlayer player = fragment.mediaPlayer;
        if (player != null) {
            player.stop();
        }

        MediaPlayer playerRef = fragment.mediaPlayer;
        if (playerRef != null) {
            playerRef.reset();
        }

        MediaPlayer playerRef2 = fragment.mediaPlayer;
        if (playerRef2 != null) {
            playerRef2.release();
        }
        fragment.mediaPlayer = null;

        ((AppCompatSeekBar) this.binding.progressBar).setOnSeekBarChangeListener(
                new SoundSeekBarListener(fragment, 0)
        );
    }
}
