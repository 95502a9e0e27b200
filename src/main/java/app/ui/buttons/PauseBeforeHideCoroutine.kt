package app.ui.buttons

import kotlinx.coroutines.delay

/**
 * Waits a quarter of ButtonAnimationState.slideDuration.
 */
suspend fun PauseBeforeHideCoroutine() {
  delay(ButtonAnimationState.slideDuration / 4)
}
