package app.ui.buttons

import kotlinx.coroutines.delay

/**
 * Waits a quarter of ButtonAnimationState.slideDuration.
 */
suspend fun PauseBeforeAnimateCoroutine() {
  delay(ButtonAnimationState.slideDuration / 4)
}
