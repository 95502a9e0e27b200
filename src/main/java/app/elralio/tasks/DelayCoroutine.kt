/*
 * Suspends the caller for the given milliseconds without blocking its thread.
 */
package app.elralio.tasks

import kotlinx.coroutines.delay

internal class DelayCoroutine {

  suspend operator fun invoke(millis: Long) = delay(millis)
}
