/*
 * Hosts the app's fragments in one full-screen container that keeps the screen on, after wiring
 * analytics, crash reporting and a global exception handler and loading the timer data. Back
 * presses are routed by which screen's root view is present: the main screen asks before exiting,
 * the timer list first leaves delete mode, and other screens use the default behaviour. The nested
 * countdown classes publish remaining time through LiveData, and ElraLioTicker starts a ChessTimer
 * when it runs out.
 */
package giulio.di.maria.chessclock

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData

import analytics.Analytics
import callbacks.ExceptionHandler

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import giulio.di.maria.chessclock.google.R
import databinding.ActivityMainBinding
import giulio.di.maria.elralio.timersdata.table.TimersDatabase

import viewmodel.TimerViewModel

import java.util.Objects

class MainActivity : AppCompatActivity() {
    companion object {
        private const val INITIAL_FLAG = 0
    }

    private var binding: ActivityMainBinding? = null
    private val viewModel: TimerViewModel by viewModels()
    private var resetCallback: () -> Unit = {}

    init {
        // Registration must happen before the activity starts, so it is done during construction;
        // the launcher is not kept, and results are ignored.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    @SuppressLint("ApplySharedPref")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Firebase componentini
        FirebaseAnalytics.getInstance(this).also { Analytics.firebaseAnalytics = it }.also {
            // Analytics.firebaseAnalytics is set here, and the fragments' event logging relies on
            // it; the default uncaught handler for every thread is replaced by ExceptionHandler.
            Firebase.crashlytics.apply { setCrashlyticsCollectionEnabled(true) }
            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
        }


        // Inizializzo il DB
        viewModel.loadData()
        // The database instance is requested after loadData has already been called on the view
        // model.
        TimersDatabase.getInstance(this@MainActivity)


        // The layout's root must be a FragmentContainerView, since the cast below fails otherwise;
        // it serves as both root and container of the binding.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        Objects.requireNonNull(rootView, "rootView")
        val container = rootView as FragmentContainerView
        ActivityMainBinding(container, container).also { binding = it }.also {
            window.setFlags(FLAG_FULLSCREEN, FLAG_FULLSCREEN)
            window.addFlags(FLAG_KEEP_SCREEN_ON)
            setContentView(it.root)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow follows the same routing as the back key.
        onBackPressed()
        return true
    }

    class ChessTimer(
        val initialMillis: Long,
        val tickInterval: Long
    ) : CountDownTimer(initialMillis, tickInterval) {
        /**
         * timeLeft changes only while isRunning is true; remainingTime falls back to initialMillis
         * when the LiveData holds no value.
         */
        var timeLeft = MutableLiveData(initialMillis)
        var isRunning = false
        val remainingTime: Long get() = timeLeft.value ?: initialMillis
        var onFinishCallback: () -> Unit = {}

        override fun onTick(millisUntilFinished: Long) {
            if (isRunning) timeLeft.value = millisUntilFinished
        }

        override fun onFinish() {
            onFinishCallback()
        }
    }

    /**
     * Runs a first countdown, publishing each tick, and starts mainChessTimer when it ends.
     */
    class ElraLioTicker(
        var startMillis: Long,
        tickInterval: Long = 1000,
        var mainChessTimer: ChessTimer
    ) : CountDownTimer(startMillis, tickInterval) {

        var timeLeftLive = MutableLiveData(startMillis)

        override fun onTick(millisUntilFinished: Long) {
            timeLeftLive.value = millisUntilFinished
        }

        override fun onFinish() {
            // Quando la clessclock finisce lanciamo il timer principale
            timeLeftLive.value = 0L
            mainChessTimer.start()
        }
    }

    override fun onBackPressed() {
        binding!!.also { mainBinding ->
            val root = mainBinding.root
            // When the main screen's root is present, back asks for confirmation and finishes the
            // activity only on yes.
            if (root.findViewById<View?>(R.id.main_fragment_root) != null) {

                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.sure_to_exit_message))
                    .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    .setNegativeButton(R.string.no) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            } else {
                if (root.findViewById<View?>(R.id.chesstimers_recycler_list_root) != null) {
                    when {
                        // Back first leaves selection mode; only a second back leaves the list.
                        // Throws if deleteMode has no value.
                        viewModel.deleteMode.value!! -> {
                            viewModel.deleteMode.value = false
                        }
                        else -> {
                            // openedFromMain is cleared before leaving the list.
                            viewModel.openedFromMain = false



                            super.onBackPressed()
                        }
                    }
                } else {
                    // Leaving preferences also clears openedFromMain before the default back.
                    if (root.findViewById<View?>(R.id.preferences_root) != null) {
                        viewModel.openedFromMain = false
                        super.onBackPressed()
                    } else {
                        super.onBackPressed()
                    }
                }
            }
        }
    }


}
