package app.ui.buttons

import kotlinx.coroutines.delay

/**
 * Waits a quarter of ButtonAnimationState.animationDuration.
 */
suspend fun PauseBeforeHideCoroutine() {
  delay(ButtonAnimationState.animationDuration / 4)
}
