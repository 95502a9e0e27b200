package app.ui.buttons

import analytics.Analytics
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
        Settings.sharedPreferences.edit().putInt("GAME_ENDED_TIMES", 2).apply()
        ReviewLauncher.requests.clear()
        Analytics.loggedEvents.clear()
    }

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
        waitFor { view<View>(R.id.rating_step_one).visibility == View.GONE }
        view<RatingBar>(R.id.rating_stars).rating = 5f
        idle()
        assertEquals(listOf(activity.packageName), ReviewLauncher.requests)
        assertEquals(listOf(ButtonAnimationState.eventName to mapOf(ButtonAnimationState.answerKey to "5")), Analytics.loggedEvents)
        assertEquals(View.VISIBLE, view<View>(R.id.rating_thanks).visibility)
        closeAndReopen()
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
