package app.ui;

import timing.DelayedTask;

import functions.Callback;

import refs.IntBox;
import refs.LambdaBase;
import refs.ObjectBox;

import adapters.ActionAdapter;

import async.Launcher;

import app.binding.RadioItemBinding;

import shared.ConfirmDialog;

import platform.Features;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.P_2;

import host.HostActivity;

import actions.ColorAction;
import actions.ConfirmTimeAction;
import actions.DeleteTimersJob;
import actions.DismissAction;
import actions.ExitAction;
import actions.HoursListener;
import actions.MinutesListener;
import actions.RestoreDefaultJob;
import actions.UpdateDownloadedAction;

import giulio.di.maria.elralio.R;
import giulio.di.maria.elralio.ui.fragments.ChessTimersFragment;
import giulio.di.maria.elralio.ui.fragments.ColorPreferencesFragment;
import giulio.di.maria.elralio.ui.fragments.MainFragment;

import ui.history.EntryViewHolder;
import timerlist.NameInputHolder;

import results.Done;

import sync.Lock;
import sync.Waiter;

import app.timers.viewmodel.TimersViewModel;

import timer.ChessTimer;

import text.TextMatch;

import dispatch.BackgroundDispatcher;

import base.BaseActivity;

import colors.ColorScheme;

import util.AppUtils;

import prefs.Prefs;
import prefs.Settings;

import app.ui2.ClickListener;
import widgets.ViewUtils;

import clicks.Clicks;

import app.timers.PlayerTimer;

import time.TimeParts;

import bounds.MaxTime;

import updates.UpdateInfo;
import updates.UpdateManager;
import updates.UpdateOptions;

import main.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * One Callback whose behaviour depends on kind. target and data must have the types that call()
 * casts them to for that kind. Any kind outside 0–8 runs the update branch.
 */
public final class DialogActionHandler implements Callback {
    // Selects which action call() performs
    public final int kind;
    public final Object target;
    public final Object data;

    public DialogActionHandler(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Kind 9 selects the update branch.
     */
    public DialogActionHandler(UpdateDownloadedAction downloadedAction, UpdateManager update, MainActivity mainActivity) {
        this.kind = 9;
        this.target = downloadedAction;
        this.data = mainActivity;
    }

    public DialogActionHandler(Callback onItemChanged, RadioItemBinding radioItemBinding) {
        this.kind = 8;
        this.target = onItemChanged;
        this.data = radioItemBinding;
    }

    @Override
    public final Object call(Object param) {
        switch (kind) {
            case 0: {
                Throwable it = (Throwable) param;
                DelayedTask UIRunnable = (DelayedTask) data;
                LooperContext looperContext = (LooperContext) target;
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

            case 2: {
                ChessTimersFragment fragment = (ChessTimersFragment) target;
                fragment.getViewModel().isRunningLiveData.f(false);
                ArrayList<ChessTimer> timersToRemove = new ArrayList<>();
                String selectedTimerName = fragment.getViewModel().selectedTimer.name;
                boolean removingCurrentTimer = false;
                // Matches are gathered into a separate list and removed after the loop. Removing
                // during iteration would break the iterator.
                Iterator iterator = fragment.getViewModel().timers.iterator();

                while(iterator.hasNext()) {
                    ChessTimer timer = (ChessTimer) iterator.next();
                    if (TextMatch.contains((CharSequence) ((ObjectBox) data).value, timer.name)) {
                        timersToRemove.add(timer);
                    }

                    // This can only become true when timers is non-empty.
                    if (TextMatch.contains((CharSequence) ((ObjectBox) data).value, selectedTimerName)) {
                        removingCurrentTimer = true;
                    }
                }

                fragment.getViewModel().timers.removeAll(timersToRemove);
                Launcher.launch(P_2.i(fragment.getViewModel()), BackgroundDispatcher.INSTANCE, new DeleteTimersJob(timersToRemove, fragment, null), 2);
                if (removingCurrentTimer) {
                    // If every timer was removed, the default is restored so that get(0) below has
                    // an element.
                    if (fragment.getViewModel().timers.size()==0) {
                        int i=3;
                        Launcher.launch(P_2.i(fragment.getViewModel()), null, new RestoreDefaultJob(fragment, null), i);
                        fragment.getViewModel().timers.add(fragment.getViewModel().defaultTimer);
                    }
                    fragment.getViewModel().setSelectedTimer(((ChessTimer) fragment.getViewModel().timers.get(0)).name);
                }
                return Done.INSTANCE;
            }

            case 3: {
                ColorPreferencesFragment fragment = (ColorPreferencesFragment) target;
                BaseActivity context = fragment.g();
                // Shows the dialog at most once per fragment. Nothing happens while g() returns
                // null.
                if (fragment.initialized || context == null)
                    return Done.INSTANCE;
                fragment.initialized = true;
                ColorAction onePositionCallback = new ColorAction(fragment, 2);
                ColorAction callback = new ColorAction(fragment, 3);
                ColorScheme colorsLiveData = (ColorScheme) data;
                Dialog managementDialog = new Dialog(context);
                String destinationString;
                // The accent colour only counts when Features.isSupported(), which matches the
                // reset done in kind 6.
                if (Features.isSupported() && colorsLiveData.getAccentColor() != colorsLiveData.getDefaultAccentColor()) {
                    if (colorsLiveData.getMainColor() != colorsLiveData.getDefaultMainColor()) {
                        destinationString = AppUtils.string(2131951933);
                    } else {
                        destinationString = AppUtils.string(2131951934);
                    }
                } else {
                    destinationString = AppUtils.string(2131951935);
                }
                int regularityRes;
                if (Settings.isEnabled()) {
                    regularityRes = 2131951746;
                } else {
                    regularityRes = 2131951747;
                }
                // Locale.ROOT keeps the upper-cased label the same whatever the device locale.
                String resetString = AppUtils.format(2131951906, destinationString, AppUtils.format(regularityRes, colorsLiveData.getLabel().toUpperCase(Locale.ROOT)));
                ConfirmDialog dialogBuilder = new ConfirmDialog(
                        null, null, resetString, true, false, null, null, null, AppUtils.string(2131951623), null, new ClickListener(0, 
                                new DialogActionHandler(
                                        colorsLiveData, 6, callback
                                )), AppUtils.string(android.R.string.cancel), null, null, new ActionAdapter(1,
                        onePositionCallback), managementDialog);
                dialogBuilder.show();
                return Done.INSTANCE;
            }

            case 4: {
                MainFragment fragment = (MainFragment) target;
                Dialog dialog = new Dialog(fragment.H());
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.clock_set_custom_dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Colour 0 is fully transparent, so only the layout's own background shows.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                // On a mirrored layout, the dialog for player 2 is turned 180 degrees.
                if (ViewUtils.isMirrored() && ((PlayerTimer) data).playerNumber == 2) {
                    Window customDialogWindow = dialog.getWindow();
                    if (customDialogWindow != null) {
                        ConstraintLayout dialogMainLayout = (ConstraintLayout) customDialogWindow.findViewById(R.id.layout_clock_set_dialog);
                        if (dialogMainLayout != null) {
                            dialogMainLayout.setRotation(180f);
                        }
                    }
                }
                AppCompatTextView titleTextView = (AppCompatTextView) dialog.findViewById(R.id.clock_set_dialog_title);
                titleTextView.setText(AppUtils.string(R.string.clock_set_dialog_title));
                AppCompatButton left25 = (AppCompatButton) dialog.findViewById(R.id.set_custom_time_button);
                Objects.requireNonNull(left25);
                Clicks.onClick(left25, new DismissAction(dialog, 1));
                left25.setVisibility(View.VISIBLE);
                // Get millis from chessTimer
                Long tempMillis = (Long) ((PlayerTimer) data).chessTimer.remaining.getValue();
                // With no stored time, no dialog is shown.
                if (tempMillis != null) {
                    long millis = tempMillis;

                    // Initializing NumberPickers views
                    LinearLayoutCompat hoursContainer = (LinearLayoutCompat) dialog.findViewById(R.id.first_number_picker_container);
                    LinearLayoutCompat minutesContainer = (LinearLayoutCompat) dialog.findViewById(R.id.second_number_picker_container);
                    // For example, 3723456 ms gives 1 h, 2 min, 3 s and a remainder of 456.
                    long seconds = (millis / 1000) % 60;
                    long minutes = (millis / (60 * 1000)) % 60;
                    long hours = millis / (3600 * 1000);
                    int millisRemainer = (int) (millis % 1000);
                    // The sub-second remainder goes into time, because the pickers only show whole
                    // seconds.
                    TimeParts time = new TimeParts((int) hours, (int) minutes, (int) seconds, millisRemainer);
                    // Upper bound of the hours picker, lowered below when a time limit applies
                    IntBox limits = new IntBox();
                    limits.value = 999;
                    NumberPicker firstNumberPicker = (NumberPicker) dialog.findViewById(R.id.first_number_picker);
                    NumberPicker secondNumberPicker = (NumberPicker) dialog.findViewById(R.id.second_number_picker);
                    NumberPicker thirdNumberPicker = (NumberPicker) dialog.findViewById(R.id.third_number_picker);
                    int newMaxSeconds;
                    int newMaxMinutes;
                    // Example: a limit of 5430000 ms gives 1 h 30 min 30 s. The minute maximum
                    // stays 30 when the current hour is 1, and becomes 59 when it is 0.
                    if (fragment.getViewModel().clockSettings.limitEnabled) {
                        long newMaxMillis = fragment.getViewModel().getMaxMillis();
                        newMaxSeconds = (int) ((newMaxMillis / (1000)) % 60);
                        newMaxMinutes = (int) ((newMaxMillis / (60 * 1000)) % 60);
                        int newMaxHours = (int) (newMaxMillis / (3600 * 1000));
                        MaxTime timeMax = new MaxTime(newMaxHours, newMaxMinutes, newMaxSeconds);
                        // This is the same value as newMaxMillis.
                        long currentTimerMillis = fragment.getViewModel().getMaxMillis();
                        // With a limit under one hour, the hours picker is hidden and capped at 0.
                        if (newMaxHours == 0) {
                            hoursContainer.setVisibility(View.GONE);
                            limits.value = 0;
                        } else {
                            limits.value = newMaxHours;
                        }
                        // Under one minute, the minutes picker is hidden. Seconds keep the limit's
                        // value as their maximum.
                        if (currentTimerMillis < 60000) {
                            minutesContainer.setVisibility(View.GONE);
                            newMaxMinutes = 0;
                        } else {
                            if (hours != newMaxHours) {
                                newMaxMinutes = 59;
                            }
                            newMaxSeconds = 59;
                        }
                        // These listeners receive limits and timeMax, so they can adjust the lower
                        // pickers while values change.
                        firstNumberPicker.setOnValueChangedListener(new HoursListener(secondNumberPicker, limits, timeMax, thirdNumberPicker));
                        secondNumberPicker.setOnValueChangedListener(new MinutesListener(thirdNumberPicker, secondNumberPicker, firstNumberPicker, limits, timeMax));
                    } else {
                        newMaxMinutes = 59;
                        newMaxSeconds = 59;
                    }
                    // Ranges are set before values, because NumberPicker adjusts a value outside
                    // its current range.
                    firstNumberPicker.setMinValue(0);
                    secondNumberPicker.setMinValue(0);
                    thirdNumberPicker.setMinValue(0);
                    firstNumberPicker.setMaxValue(limits.value);
                    secondNumberPicker.setMaxValue(newMaxMinutes);
                    thirdNumberPicker.setMaxValue(newMaxSeconds);
                    // Setting initial value of NumberPickers
                    firstNumberPicker.setValue((int) hours);
                    secondNumberPicker.setValue((int) minutes);
                    thirdNumberPicker.setValue((int) seconds);

                    Clicks.onClick(dialog.findViewById(R.id.reset_button), new ConfirmTimeAction(firstNumberPicker, secondNumberPicker, thirdNumberPicker, time, (PlayerTimer) data, fragment, dialog));

                    dialog.show();
                } else
                    return Done.INSTANCE;
                return Done.INSTANCE;
            }

            case 5: {
                ((ExitAction) target).run();
                // When g() returns null, the back press is skipped but the exit action has still
                // run.
                HostActivity activity = ((MainFragment) data).g();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Done.INSTANCE;
            }

            case 6: {
                ColorScheme colorsLiveData = (ColorScheme) target;
                // The accent colour resets only when supported. The scheme is saved before the
                // callback runs.
                colorsLiveData.setMainColor(colorsLiveData.getDefaultMainColor());
                if (Features.isSupported()) {
                    colorsLiveData.setAccentColor(colorsLiveData.getDefaultAccentColor());
                }
                colorsLiveData.save();
                ((ColorAction) data).run();
                return Done.INSTANCE;
            }

            case 7: {
                EntryViewHolder entryClickViewer = (EntryViewHolder) target;
                // The entry is closed before the typed name is read and stored.
                entryClickViewer.closeAction.run();
                String newTimerName = ((NameInputHolder) data).titleView.getText().toString();
                TimersViewModel timersViewModel = entryClickViewer.viewModel;
                timersViewModel.getClass();
                timersViewModel.lastTimerName = newTimerName;
                return Done.INSTANCE;
            }

            case 8: {
                // target must be a LambdaBase, or the cast throws before the callback is reached.
                Object radioTarget = ((LambdaBase) target);
                AppCompatRadioButton appCompatRadioButton = ((RadioItemBinding) data).radioButton;
                ((Callback) radioTarget).call(appCompatRadioButton);
                return Done.INSTANCE;
            }

            default: {
                UpdateInfo result = (UpdateInfo) param;
                UpdateDownloadedAction downloadedAction = (UpdateDownloadedAction) target;
                MainActivity mainActivity = (MainActivity) data;
                // Each prompt is shown at most once a day
                if (result.installStatus == 11) {
                    // A missing timestamp reads as 0, so the first check always passes. toDays
                    // truncates, so 23 h 59 min counts as 0 days.
                    long sinceDownloaded = AppUtils.now() - Prefs.store.getLong("LATEST_DOWNLOADED_REQUEST", 0L);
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
