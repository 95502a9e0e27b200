/*
 * Waits the given milliseconds in an IO context, then resumes on the caller's dispatcher.
 */
package app.elralio.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DelayThenRun {

  suspend operator fun invoke(millis: Long) {
    withContext(Dispatchers.IO) {
      DelayCoroutine().invoke(millis)
    }
  }
}
