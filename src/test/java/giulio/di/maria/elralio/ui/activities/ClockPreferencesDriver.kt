/*
 * A base for Robolectric tests that move between the clock activity and the preferences activity.
 * The preferences can be reached directly, or through the clock's left button using the intent
 * that the tap fired. backToClock finishes them and brings the clock back through restart and
 * resume, and each step idles the main looper so posted work settles. The two controllers are
 * lateinit: view, tab and click need a preferences start first, and backToClock needs both. Media
 * players created during a test are captured, and the shared database is closed after each test.
 */
package giulio.di.maria.elralio.ui.activities

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.timersdata.table.TimersDatabase
import giulio.di.maria.elralio.ui.fragments.MainFragment
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit

/** Goes from the clock to its preferences and back as a user does, and records the sounds played. */
@RunWith(RobolectricTestRunner::class)
abstract class ClockPreferencesDriver {
    /**
     * Set by startClock, or by openPreferences when no clock exists yet; used again by
     * backToClock.
     */
    lateinit var clock: ActivityController<MainActivity>
    lateinit var prefs: ActivityController<PreferencesActivity>
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun recordSounds() {
        // Every data source reports a 100 ms duration and no preparation delay, so shadow players
        // can prepare and play without audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // Each player created in the test is appended; sounds() drains this list.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
    }

    @After
    fun closeDatabase() {
        // Closing and clearing the holder keeps one test's database from being reused by the next.
        TimersDatabase.instanceHolder.instance?.close()
        TimersDatabase.instanceHolder.instance = null
    }

    /** The sounds played since the last call (sourceResId is the raw resource). */
    fun sounds() = players.toList().also { players.clear() }

    /**
     * Moves the looper clock on by ms and runs whatever falls due in that span; one second by
     * default.
     */
    fun idle(ms: Long = 1000) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /**
     * Up to 500 rounds of 10 ms looper time plus 10 ms real sleep; the sleep lets work on other
     * threads finish. After about 5 s of looper time the test fails.
     */
    fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            idle(10)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    /**
     * Looks only in the preferences activity, so it throws if neither startPreferences nor
     * openPreferences has run.
     */
    fun <T : View> view(id: Int): T = prefs.get().findViewById(id)

    /** The fragment of the tab shown. */
    @Suppress("UNCHECKED_CAST")
    fun <T> tab(): T = (prefs.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as T

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun startClock(): MainFragment {
        clock = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return clockFragment()
    }

    fun startPreferences(): PreferencesActivity {
        prefs = Robolectric.buildActivity(PreferencesActivity::class.java).setup()
        idle()
        return prefs.get()
    }

    /** Taps the clock's left button and starts the activity that it asks for. */
    fun openPreferences(): PreferencesActivity {
        // Starts the clock first if needed, so a test can call this directly.
        if (!::clock.isInitialized) startClock()
        clock.get().findViewById<View>(R.id.left_button).performClick()
        idle()
        // Pops the intent the clock recorded, so the preferences activity gets whatever extras the
        // clock set.
        val intent = shadowOf(clock.get()).nextStartedActivity
        // Pausing and stopping the covered clock, as Android would, makes the later restart and
        // resume a valid lifecycle move.
        clock.pause().stop()
        prefs = Robolectric.buildActivity(PreferencesActivity::class.java, intent).setup()
        idle()
        return prefs.get()
    }

    fun backToClock(): MainFragment {
        prefs.get().finish()
        // Robolectric drives no lifecycle by itself: finish only marks the activity, and the
        // controller runs pause, stop and destroy.
        prefs.pause().stop().destroy()
        clock.restart().resume()
        idle()
        return clockFragment()
    }

    private fun clockFragment(): MainFragment {
        // The cast fails if the clock's nav host currently shows a screen other than MainFragment.
        val host = clock.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as MainFragment
    }
}
