/*
 * Tests the rating card on the preferences screen and on the clock screen's timer list, through
 * the UI that ClockPreferencesDriver starts. Before each test two ended games are stored, and the
 * recorded review requests and analytics events are cleared. Each test answers the card (Yes then
 * stars, or No), then checks the logged answer, whether a review was asked for and the thanks
 * view. After closing, the card must stay gone on a new screen.
 */
package app.ui.buttons

import analytics.Analytics
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import bindings.ReviewLauncher
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.ui.activities.ClockPreferencesDriver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import settings.Settings

class RatingCardTest : ClockPreferencesDriver() {

    @Before
    fun ratingIsDue() {
        // Two ended games make the card due in RatingCheck.shouldShowRating; clearing the
        // recorders lets each test compare the whole lists.
        Settings.sharedPreferences.edit().putInt("GAME_ENDED_TIMES", 2).apply()
        ReviewLauncher.requests.clear()
        Analytics.loggedEvents.clear()
    }

    /** After Yes, the star step has slid in and is on screen. */
    private fun starStepShown(activity: Activity) {
        val stepTwo = activity.findViewById<View>(R.id.rating_step_two)
        waitFor { stepTwo.isShown && stepTwo.translationX == 0f }
    }

    /** Touches the star [stars] as a finger does, through the window: a bar that is not shown takes nothing. */
    private fun touchStars(activity: Activity, stars: Int) {
        val bar = activity.findViewById<RatingBar>(R.id.rating_stars)
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        // Aims three quarters into the wanted star: with 5 stars of 5, x is at 4.75 / 5 = 95 % of
        // the bar's content width from its left padding.
        val x = at[0] + bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (stars - 0.25f) / bar.numStars
        val y = at[1] + bar.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        idle()
    }

    /**
     * Closing hides the card; destroying the screen and starting a new one checks that the answer
     * is kept, not only the view hidden.
     */
    private fun closeAndReopen() {
        click(R.id.rating_close_button)
        assertEquals(View.GONE, view<View>(R.id.event_animated_button).visibility)
        prefs.pause().stop().destroy()
        startPreferences()
        assertEquals(View.GONE, view<View>(R.id.event_animated_button).visibility)
    }

    @Test
    fun yesThenFiveStarsAsksForAReviewAndTheCardStaysHidden() {
        val activity = startPreferences()
        assertEquals(View.VISIBLE, view<View>(R.id.event_animated_button).visibility)
        click(R.id.rating_yes_button)
        starStepShown(activity)
        touchStars(activity, 5)
        assertEquals(listOf(activity.packageName), ReviewLauncher.requests)
        assertEquals(listOf(ButtonAnimationState.eventName to mapOf(ButtonAnimationState.answerKey to "5")), Analytics.loggedEvents)
        assertEquals(View.VISIBLE, view<View>(R.id.rating_thanks).visibility)
        closeAndReopen()
    }

    @Test
    fun onTheTimerListYesThenFourStarsShowsThanksWithoutAReview() {
        // The right button of the clock screen opens the timer list, whose cloud panel holds the
        // card.
        startClock()
        val activity = clock.get()
        activity.findViewById<View>(R.id.right_button).performClick()
        waitFor { activity.findViewById<View>(R.id.cloud_panel)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.rating_yes_button).performClick()
        starStepShown(activity)
        touchStars(activity, 4)
        // Only the last event is compared, as opening the clock and the list may log others first.
        assertEquals(ButtonAnimationState.eventName to mapOf(ButtonAnimationState.answerKey to "4"), Analytics.loggedEvents.last())
        assertEquals(listOf<String>(), ReviewLauncher.requests)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rating_thanks).visibility)
    }

    @Test
    fun noShowsThanksAndTheCardDoesNotComeBack() {
        startPreferences()
        click(R.id.rating_no_button)
        waitFor { view<View>(R.id.rating_step_one).visibility == View.GONE }
        assertEquals(View.VISIBLE, view<View>(R.id.rating_thanks).visibility)
        assertEquals(listOf(ButtonAnimationState.eventName to mapOf(ButtonAnimationState.answerKey to "No")), Analytics.loggedEvents)
        assertEquals(listOf<String>(), ReviewLauncher.requests)
        closeAndReopen()
    }
}
