/*
 * Suspends for one Animations duration before callers show their next views.
 */
package app.elralio.tasks

import app.ui2.Animations
import kotlinx.coroutines.delay

internal class DelayBeforeStart {

  suspend operator fun invoke() = delay(Animations.getDurationMillis())
}
