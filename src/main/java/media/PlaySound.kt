package media

import androidx.lifecycle.LifecycleCoroutineScope
import app.media.AudioPlayer

/** Plays a raw sound in this scope (app.media.AudioPlayer.play). */
fun LifecycleCoroutineScope.playSound(resId: Int) = AudioPlayer.play(this, resId)
