/*
 * Polls AudioPlayer's volume every 100 ms while scope is active and mirrors each reading onto
 * volumeBar on the main thread. When a reading settles, it asks the fragment to toggle sound.
 * State across polls lives in caller-owned refs, lastVolumeHolder and stableCounter, so the caller
 * sets their starting values. A null reading skips the whole poll.
 */
package app.elralio.tasks

import androidx.appcompat.widget.AppCompatSeekBar
import app.media.AudioPlayer
import giulio.di.maria.elralio.ui.fragments.SoundPreferencesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import logging.Logger

/** The coroutine body that SoundPreferencesFragment.startVolumeSync launches. */
internal class VolumePollingLoop {

  suspend operator fun invoke(
    scope: CoroutineScope,
    lastVolumeHolder: Ref.ObjectRef<Int?>,
    stableCounter: Ref.IntRef,
    fragment: SoundPreferencesFragment,
    volumeBar: AppCompatSeekBar,
  ) {
    while (scope.isActive) {
      delay(100)
      try {
        AudioPlayer.currentVolumePercent()?.let { volume ->
          if (volume == lastVolumeHolder.element) {
            // A new volume resets the counter to 0, and three further equal reads raise it to 3,
            // firing one toggle. The cap at 4 keeps it from reaching 3 again until the volume
            // changes.
            if (stableCounter.element < 4) {
              stableCounter.element++
            }
          } else {
            stableCounter.element = 0
            lastVolumeHolder.element = volume
          }

          // Toggle the sound once the same volume has been read on three polls in a row
          if (stableCounter.element == 3) {
            // needUnmute is true when there is no mediaPlayer or it is not playing.
            val needUnmute = fragment.mediaPlayer?.isPlaying != true
            fragment.onSoundToggled(needUnmute)
          }

          withContext(Dispatchers.Main) { volumeBar.progress = volume }
        }
      } catch (e: Exception) {
        Logger.warning(
          scope, "Error while getting system preferences volume: $e", null, 0
        )
      }
    }
  }
}
