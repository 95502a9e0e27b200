/*
 * Suspends for one Animations duration; showTimerViews uses it as its wait.
 */
package app.elralio.tasks

import app.ui2.Animations
import kotlinx.coroutines.delay

internal suspend fun startupDelay() {
    delay(Animations.getDurationMillis())
}
