/*
 * A Function1 whose invoke() runs one of several UI actions, chosen by kind, on the target and
 * data given at construction. The actions are: removing selected chess timers, asking whether to
 * reset a slot's colours, building a three-picker dialog for a player's remaining time, disabling
 * a back callback and then pressing back, resetting slot colours, storing an edited timer name,
 * and handing a radio button to a callback. Kind 3 builds a kind-6 handler as its dialog's confirm
 * action. Confirming therefore resets and saves the colours and then runs resetDoneAction. Any
 * unmatched kind returns Unit and does nothing.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.binding.ModeCardBinding;

import app.dialog.DialogHolder;

import app.preferences.UserPreferences;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import actions.DeleteTimersJob;
import actions.RestoreDefaultJob;

import app.elralio.tasks.CancellationHandler;
import app.elralio.tasks.ColorPreferencesAction;
import app.elralio.tasks.DialogDismissHandler;
import app.elralio.tasks.FirstPickerChangeListener;
import app.elralio.tasks.SecondPickerChangeListener;
import app.elralio.tasks.TimeSettingsConfirmHandler;

import giulio.di.maria.elralio.R;
import giulio.di.maria.elralio.ui.fragments.ChessTimersFragment;
import giulio.di.maria.elralio.ui.fragments.ColorPreferencesFragment;
import giulio.di.maria.elralio.ui.fragments.MainFragment;

import ui.history.TimerEditAdapter;
import ui.history.EntryViewHolder;

import app.timers.viewmodel.TimersViewModel;

import timer.ChessTimer;

import slots.SlotItem;

import app.media.AppContext;

import settings.ThemeColors;

import app.ui2.ClickListener;
import app.ui2.ScreenAwareFragment;

import app.timer.util.ColumnNames;

import app.timers.PlayerTimer;

import time.TimeParts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * One callback whose behaviour depends on kind. target and data must have the types that invoke()
 * casts them to for that kind. Kinds 0, 1 and 9 (library and in-app update code) stand in
 * DialogActionHandlerLibrary, out of the build.
 */
public final class DialogActionHandler implements Function1<Object, Object> {
    // Selects which action invoke() performs
    public final int kind;
    public final Object target;
    public final Object data;

    /**
     * Both objects are stored as given and cast only inside invoke(), so a wrong type fails with
     * ClassCastException at call time, not here.
     */
    public DialogActionHandler(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Fixes kind 8, so invoke() hands the binding's radio button to onItemChanged.
     */
    public DialogActionHandler(Function1 onItemChanged, ModeCardBinding radioItemBinding) {
        this.kind = 8;
        this.target = onItemChanged;
        this.data = radioItemBinding;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            case 2: {
                ChessTimersFragment fragment = (ChessTimersFragment) target;
                fragment.getViewModel().selectionMode.setValue(false);
                // Each timer in the view model that data (a List) contains is collected.
                // removingCurrentTimer is set when one of them has the selected timer's name.
                ArrayList<ChessTimer> timersToRemove = new ArrayList<>();
                String selectedTimerName = fragment.getViewModel().selectedTimer.name;
                boolean removingCurrentTimer = false;
                Iterator iterator = fragment.getViewModel().timers.iterator();

                while(iterator.hasNext()) {
                    ChessTimer timer = (ChessTimer) iterator.next();
                    if (((List) data).contains(timer)) {
                        timersToRemove.add(timer);
                    }

                    if (((List) data).contains(timer) && timer.name.equals(selectedTimerName)) {
                        removingCurrentTimer = true;
                    }
                }

                // The timers leave the in-memory list first, then DeleteTimersJob runs on the IO
                // dispatcher with the same list.
                fragment.getViewModel().timers.removeAll(timersToRemove);
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteTimersJob(timersToRemove, fragment));
                // Selection moves to the first remaining timer, e.g. timers [A, B, C] with B
                // selected and data [B] leaves [A, C] with A selected.
                if (removingCurrentTimer) {
                    // When the removal empties the list, RestoreDefaultJob is launched and
                    // defaultTimer is added, so timers.get(0) below always has an element.
                    if (fragment.getViewModel().timers.size()==0) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreDefaultJob(fragment));
                        fragment.getViewModel().timers.add(fragment.getViewModel().defaultTimer);
                    }
                    fragment.getViewModel().setSelectedTimer(((ChessTimer) fragment.getViewModel().timers.get(0)).name);
                }
                return Unit.INSTANCE;
            }

            case 3: {
                ColorPreferencesFragment fragment = (ColorPreferencesFragment) target;
                FragmentActivity context = fragment.getActivity();
                // Shows the dialog at most once per fragment. Nothing happens while getActivity()
                // returns null.
                if (fragment.initialized || context == null)
                    return Unit.INSTANCE;
                fragment.initialized = true;
                // pickerClosedAction goes to the DialogHolder. resetDoneAction only runs through
                // the kind-6 handler after the colours are saved.
                ColorPreferencesAction pickerClosedAction = new ColorPreferencesAction(fragment, 2);
                ColorPreferencesAction resetDoneAction = new ColorPreferencesAction(fragment, 3);
                SlotItem slotItem = (SlotItem) data;
                Dialog managementDialog = new Dialog(context);
                String resetWhatText;
                // The accent (buttons) colour only counts while the action buttons show, which matches the
                // reset done in kind 6.
                if (UserPreferences.isActionsShown() && slotItem.secondaryColor() != slotItem.getDefaultAccentColor()) {
                    // Both colours changed gives the "both" text, and only the accent changed
                    // gives "buttons". Any other case, including hidden actions, gives
                    // "background", e.g. actions shown, accent changed and main colour at default
                    // gives "buttons".
                    if (slotItem.primaryColor() != slotItem.getDefaultMainColor()) {
                        resetWhatText = AppContext.getString(R.string.prefs_reset_what_both);
                    } else {
                        resetWhatText = AppContext.getString(R.string.prefs_reset_what_buttons);
                    }
                } else {
                    resetWhatText = AppContext.getString(R.string.prefs_reset_what_background);
                }
                int slotLabelRes;
                if (ThemeColors.usesPlayerColors()) {
                    slotLabelRes = R.string.prefs_reset_slot_player;
                } else {
                    slotLabelRes = R.string.prefs_reset_slot_timer;
                }
                // The slot label is upper-cased with Locale.ROOT, so the result does not depend on
                // the device language.
                String resetString = AppContext.getFormattedString(R.string.prefs_reset_message, resetWhatText, AppContext.getFormattedString(slotLabelRes, slotItem.getLabel().toUpperCase(Locale.ROOT)));
                // The confirm button's ClickListener runs a kind-6 handler on the same slotItem.
                // The cancel label is the platform's standard cancel string.
                DialogHolder dialogBuilder = new DialogHolder(
                        null, null, resetString, true, false, null, null, null, AppContext.getString(R.string.prefs_reset_confirm), null, new ClickListener(0, 
                                new DialogActionHandler(
                                        slotItem, 6, resetDoneAction
                                )), AppContext.getString(android.R.string.cancel), null, null,
                        pickerClosedAction, managementDialog);
                dialogBuilder.show();
                return Unit.INSTANCE;
            }

            case 4: {
                MainFragment fragment = (MainFragment) target;
                // requireActivity() throws when the fragment is not attached, unlike the null
                // check used in kinds 3 and 5.
                Dialog dialog = new Dialog(fragment.requireActivity());
                // Touches outside do not close the dialog, so it closes only through its own
                // buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.clock_set_custom_dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Colour 0 is fully transparent, so only the layout's own background shows.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                // On a mirrored layout, the dialog for player 2 is turned 180 degrees.
                // (In portrait, player 2's card is the top one, turned.)
                if (ScreenAwareFragment.isPortrait() && ((PlayerTimer) data).playerNumber == 2) {
                    Window customDialogWindow = dialog.getWindow();
                    if (customDialogWindow != null) {
                        ConstraintLayout dialogMainLayout = (ConstraintLayout) customDialogWindow.findViewById(R.id.layout_clock_set_dialog);
                        if (dialogMainLayout != null) {
                            dialogMainLayout.setRotation(180f);
                        }
                    }
                }
                AppCompatTextView titleTextView = (AppCompatTextView) dialog.findViewById(R.id.clock_set_dialog_title);
                titleTextView.setText(AppContext.getString(R.string.clock_set_dialog_title));
                AppCompatButton setCustomTimeButton = (AppCompatButton) dialog.findViewById(R.id.set_custom_time_button);
                Objects.requireNonNull(setCustomTimeButton);
                // The set-custom-time button is given a DialogDismissHandler built on this dialog
                // and is made visible.
                ColumnNames.setOnClick(setCustomTimeButton, new DialogDismissHandler(dialog, 1));
                setCustomTimeButton.setVisibility(View.VISIBLE);
                // Get millis from the countdown
                Long tempMillis = (Long) ((PlayerTimer) data).countdown.remaining.getValue();
                // When the countdown has no value, no dialog is shown and nothing else is set up.
                if (tempMillis != null) {
                    long millis = tempMillis;

                    // Initializing NumberPickers views
                    LinearLayoutCompat hoursContainer = (LinearLayoutCompat) dialog.findViewById(R.id.first_number_picker_container);
                    LinearLayoutCompat minutesContainer = (LinearLayoutCompat) dialog.findViewById(R.id.second_number_picker_container);
                    // Splits the remaining time, e.g. 3,723,456 ms gives 1 hour, 2 minutes, 3
                    // seconds and a remainder of 456 ms.
                    long seconds = (millis / 1000) % 60;
                    long minutes = (millis / (60 * 1000)) % 60;
                    long hours = millis / (3600 * 1000);
                    int millisRemainer = (int) (millis % 1000);
                    // time keeps the millisecond remainder that the pickers cannot show, and it is
                    // passed to TimeSettingsConfirmHandler.
                    TimeParts time = new TimeParts((int) hours, (int) minutes, (int) seconds, millisRemainer);
                    // Upper bound of the hours picker, lowered below when a time limit applies
                    Ref.IntRef limits = new Ref.IntRef();
                    limits.element = 999;
                    NumberPicker firstNumberPicker = (NumberPicker) dialog.findViewById(R.id.first_number_picker);
                    NumberPicker secondNumberPicker = (NumberPicker) dialog.findViewById(R.id.second_number_picker);
                    NumberPicker thirdNumberPicker = (NumberPicker) dialog.findViewById(R.id.third_number_picker);
                    int newMaxSeconds;
                    int newMaxMinutes;
                    // In hourglass mode the bounds come from the total time. A total of 5,400,000
                    // ms gives max 1 hour, 30 minutes and 0 seconds. If the current hours differ
                    // from 1, minutes and seconds both widen to 59. At 1 h 10 min only seconds
                    // widen, to 59.
                    if (fragment.getViewModel().selectedTimer.isHourglass) {
                        long newMaxMillis = fragment.getViewModel().getTotalTime();
                        newMaxSeconds = (int) ((newMaxMillis / (1000)) % 60);
                        newMaxMinutes = (int) ((newMaxMillis / (60 * 1000)) % 60);
                        int newMaxHours = (int) (newMaxMillis / (3600 * 1000));
                        TimeParts timeMax = new TimeParts(newMaxHours, newMaxMinutes, newMaxSeconds);
                        long currentTimerMillis = fragment.getViewModel().getTotalTime();
                        // When the total is under an hour, the hours picker is hidden and capped
                        // at 0.
                        if (newMaxHours == 0) {
                            hoursContainer.setVisibility(View.GONE);
                            limits.element = 0;
                        } else {
                            limits.element = newMaxHours;
                        }
                        // When the total is under a minute, the minutes picker is hidden and
                        // capped at 0, and the seconds cap stays at the total's seconds, e.g.
                        // 45,000 ms caps seconds at 45.
                        if (currentTimerMillis < 60000) {
                            minutesContainer.setVisibility(View.GONE);
                            newMaxMinutes = 0;
                        } else {
                            if (hours != newMaxHours) {
                                newMaxMinutes = 59;
                            }
                            if (hours != newMaxHours || minutes != timeMax.minutes) {
                                newMaxSeconds = 59;
                            }
                        }
                        // The change listeners are installed only in hourglass mode. They get
                        // limits and timeMax to adjust the other pickers' ranges.
                        firstNumberPicker.setOnValueChangedListener(new FirstPickerChangeListener(secondNumberPicker, limits, timeMax, thirdNumberPicker));
                        secondNumberPicker.setOnValueChangedListener(new SecondPickerChangeListener(thirdNumberPicker, secondNumberPicker, firstNumberPicker, limits, timeMax));
                    } else {
                        // Outside hourglass mode the ranges are 0–999 hours, 0–59 minutes and 0–59
                        // seconds.
                        newMaxMinutes = 59;
                        newMaxSeconds = 59;
                    }
                    // Ranges are set before the values, so each starting value is applied within
                    // its picker's final range.
                    firstNumberPicker.setMinValue(0);
                    secondNumberPicker.setMinValue(0);
                    thirdNumberPicker.setMinValue(0);
                    firstNumberPicker.setMaxValue(limits.element);
                    secondNumberPicker.setMaxValue(newMaxMinutes);
                    thirdNumberPicker.setMaxValue(newMaxSeconds);
                    // Setting initial value of NumberPickers
                    firstNumberPicker.setValue((int) hours);
                    secondNumberPicker.setValue((int) minutes);
                    thirdNumberPicker.setValue((int) seconds);

                    // The reset button hands the three pickers, the original time, the player
                    // timer, the fragment and the dialog to TimeSettingsConfirmHandler.
                    ColumnNames.setOnClick(dialog.findViewById(R.id.reset_button), new TimeSettingsConfirmHandler(firstNumberPicker, secondNumberPicker, thirdNumberPicker, time, (PlayerTimer) data, fragment, dialog));

                    dialog.show();
                } else
                    return Unit.INSTANCE;
                return Unit.INSTANCE;
            }

            case 5: {
                // The back callback steps aside, so the back press below leaves the app.
                ((CancellationHandler) target).setEnabled(false);
                // Without an activity, the back press is skipped, but the disabling above has still
                // run.
                FragmentActivity activity = ((MainFragment) data).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            case 6: {
                SlotItem slotItem = (SlotItem) target;
                // The accent colour resets only while buttons show. The scheme is saved before the
                // callback runs.
                slotItem.setMainColor(slotItem.getDefaultMainColor());
                if (UserPreferences.isActionsShown()) {
                    slotItem.setAccentColor(slotItem.getDefaultAccentColor());
                }
                slotItem.save();
                ((ColorPreferencesAction) data).invoke();
                return Unit.INSTANCE;
            }

            case 7: {
                TimerEditAdapter adapter = (TimerEditAdapter) target;
                // closeAction runs before the name is read, and then the holder's title text is
                // stored on the adapter's view model.
                adapter.closeAction.invoke();
                String newTimerName = ((EntryViewHolder) data).titleView.getText().toString();
                TimersViewModel timersViewModel = adapter.viewModel;
                // getClass() on a null view model throws NullPointerException before the name is
                // assigned.
                timersViewModel.getClass();
                timersViewModel.editingTimerName = newTimerName;
                return Unit.INSTANCE;
            }

            case 8: {
                // target must be a Function1, or the cast throws before the callback is reached.
                Function1 radioTarget = (Function1) target;
                AppCompatRadioButton appCompatRadioButton = ((ModeCardBinding) data).radioButton;
                radioTarget.invoke(appCompatRadioButton);
                return Unit.INSTANCE;
            }

        }
        // Reached by any kind without a case, and returns Unit with no effect.
        return Unit.INSTANCE;
    }
}
