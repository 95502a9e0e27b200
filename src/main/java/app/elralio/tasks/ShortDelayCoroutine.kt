/*
 * Suspends for one animation duration as given by Animations.
 */
package app.elralio.tasks

import app.ui2.Animations
import kotlinx.coroutines.delay

internal suspend fun shortDelay() {
    delay(Animations.getDurationMillis())
}
