package app.ui;

import timing.DelayedTask;

import functions.Callback;

import results.Done;

import sync.Lock;
import sync.Waiter;

import android.app.PendingIntent;
import android.content.SharedPreferences;

import actions.UpdateDownloadedAction;

import util.AppUtils;

import prefs.Prefs;

import updates.UpdateInfo;
import updates.UpdateManager;
import updates.UpdateOptions;

import main.MainActivity;

import java.util.concurrent.TimeUnit;

/**
 * One Callback whose behaviour depends on kind. target and data must have the types that call()
 * casts them to for that kind. Any kind outside 0–8 runs the update branch.
 * Branches of DialogActionHandler kept out of the build: kinds 0 and 1 are kotlinx.coroutines
 * library code (HandlerContext removeCallbacks, Mutex unlock on cancel), kind 9 the Play in-app
 * update prompt, which is not served and which nothing in the app starts.
 */
public final class DialogActionHandlerLibrary implements Callback {
    // Selects which action call() performs
    public final int kind;
    public final Object target;
    public final Object data;

    /**
     * Kind 9 selects the update branch.
     */
    public DialogActionHandlerLibrary(UpdateDownloadedAction downloadedAction, UpdateManager update, MainActivity mainActivity) {
        // The update argument is not stored. Only downloadedAction and mainActivity are kept.
        this.kind = 9;
        this.target = downloadedAction;
        this.data = mainActivity;
    }

    @Override
    public final Object call(Object param) {
        switch (kind) {
            case 0: {
                Throwable it = (Throwable) param;
                DelayedTask UIRunnable = (DelayedTask) data;
                LooperContext looperContext = (LooperContext) target;
                // removeCallbacks removes any pending post of this task from the handler queue and
                // does nothing if it has already run.
                looperContext.handler.removeCallbacks(UIRunnable);
                return Done.INSTANCE;
            }

            case 1: {
                Throwable it = (Throwable) param;
                Waiter channel = (Waiter) data;
                Lock channelIterator = (Lock) target;
                // Throws if data is null, before the lock is released.
                channel.getClass();
                channelIterator.release(null);
                return Done.INSTANCE;
            }

            default: {
                // param must be an UpdateInfo here, or the cast throws ClassCastException.
                UpdateInfo result = (UpdateInfo) param;
                UpdateDownloadedAction downloadedAction = (UpdateDownloadedAction) target;
                MainActivity mainActivity = (MainActivity) data;
                // Each prompt is shown at most once a day
                if (result.installStatus == 11) {
                    // A missing timestamp reads as 0, so the first check always passes. toDays
                    // truncates, so 23 h 59 min counts as 0 days.
                    long sinceDownloaded = AppUtils.now() - Prefs.store.getLong("LATEST_DOWNLOADED_REQUEST", 0L);
                    // If the stored time lies in the future, the difference is negative and the
                    // check fails until that time is a full day past.
                    if ((int) TimeUnit.MILLISECONDS.toDays(sinceDownloaded) >= 1) {
                        // This runs only for installStatus 11 after at least a whole day.
                        // Otherwise execution continues to the availability check.
                        downloadedAction.run();
                        return Done.INSTANCE;
                    }
                }

                // This needs availability 2, a non-null intent, a day since LATEST_UPDATE_REQUEST,
                // and flowStarted still false.
                if (result.availability == 2) {
                    UpdateOptions.defaults();
                    PendingIntent updatePendingIntent = result.updateIntent;
                    if (updatePendingIntent != null) {
                        long sinceRequested = AppUtils.now() - Prefs.store.getLong("LATEST_UPDATE_REQUEST", 0L);
                        // This uses the same day rule as above, timed from LATEST_UPDATE_REQUEST,
                        // the only timestamp this handler writes.
                        if ((int) TimeUnit.MILLISECONDS.toDays(sinceRequested) >= 1) {
                            UpdateOptions.defaults();
                            PendingIntent intent = updatePendingIntent;
                            if (intent != null && !result.flowStarted) {
                                // Set before launching, so the same result never starts the flow
                                // twice.
                                result.flowStarted = true;
                                // The activity receives the outcome under request code 537.
                                mainActivity.startIntentSenderForResult(intent.getIntentSender(), 537, null, 0, 0, 0, null);
                                SharedPreferences.Editor sharedPreferencesEditor = Prefs.store.edit();
                                sharedPreferencesEditor.putLong("LATEST_UPDATE_REQUEST", AppUtils.now());
                                // apply() writes asynchronously.
                                sharedPreferencesEditor.apply();
                            }
                        }
                    }
                }

                return Done.INSTANCE;
            }
        }
    }
}
