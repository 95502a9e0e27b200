package app.elralio.tasks

import anim.Animations
import kotlinx.coroutines.delay

/**
 * Same wait as startupDelay.
 */
internal suspend fun shortDelay() {
    delay(Animations.startDelay())
}
