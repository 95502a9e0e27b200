/*
 * Suspends the caller for one Animations duration so hide animations can finish.
 */
package app.elralio.tasks

import app.ui2.Animations
import kotlinx.coroutines.delay

internal class DelayBeforeRestart {

  suspend operator fun invoke() = delay(Animations.getDurationMillis())
}
