/*
 * Suspends for three quarters of the given time, using integer division.
 */
package app.elralio.tasks

import kotlinx.coroutines.delay

internal suspend fun threeQuarterDelay(delayMillis: Long) {
    // Example: 10 gives 30 / 4 = 7 ms.
    delay(delayMillis * 3 / 4)
}
