/*
 * Builds a preferences screen of switches for timer display options, next to a preview card that
 * shows each option's effect. onCreateView inflates the layout, checks that every required view
 * exists and stores them in the binding field. onViewCreated then reads the saved flags from
 * UserPreferences and Settings.sharedPreferences into the switches and the preview. Only after
 * that does it attach the switch and row listeners, and it styles the preview from the selected
 * timer of the shared TimersViewModel. onResume schedules work for the first draw, onDestroyView
 * clears binding, and every method that reads binding skips its work while it is null.
 */
package giulio.di.maria.elralio.ui.fragments;

import giulio.di.maria.elralio.R;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelLazy;

import app.binding.CardLayoutBinding;
import app.binding.FragmentPreferencesBinding;

import app.ui2.ScreenAwareFragment;

import cards.CardStyler;

import app.elralio.tasks.ButtonClickRouter;
import app.elralio.tasks.ButtonSwitchListener;
import app.elralio.tasks.CardSwitchListener;
import app.elralio.tasks.SettingsClickListener;
import app.elralio.tasks.UIPreferencesSwitchListener;
import app.elralio.tasks.UIPreferencesViewModelFactory;
import app.elralio.tasks.MixedActionRunnable;

import app.media.AppContext;

import app.preferences.UserPreferences;

import settings.Settings;

import app.theme.ThemeUtils;

import countdown.Countdown;
import app.timers.PlayerTimer;

import app.timers.viewmodel.TimersViewModel;

import app.timer.util.ColumnNames;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * A fragment whose view state lives in binding, which is filled by onCreateView and emptied by
 * onDestroyView. Settings are read on each view creation, so a recreated view always reflects the
 * stored values.
 */
public final class UIPreferencesFragment extends ScreenAwareFragment {

    /**
     * Holds the bound views while a view exists. It is null before onCreateView succeeds and again
     * after onDestroyView, so every reader must null-check it.
     */
    public FragmentPreferencesBinding binding;

    /**
     * Creates the TimersViewModel lazily on first access and caches it afterwards. The second
     * argument of ViewModelLazy supplies the ViewModelStore, the third the factory, both built on
     * this fragment with different integer selectors.
     */
    public final ViewModelLazy<TimersViewModel> viewModelLazy = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(TimersViewModel.class),
            new UIPreferencesViewModelFactory(this, 0),
            new UIPreferencesViewModelFactory(this, 2));

    /**
     * Returns the cached view model; onViewCreated and setupCards call this repeatedly, and every
     * call yields the same instance once it exists.
     */
    public final TimersViewModel getViewModel() {
        // The first getValue call builds the model through the store and factory producers; later
        // calls return the stored object without creating another.
        return (TimersViewModel) viewModelLazy.getValue();
    }

    // Binds the layout; on failure reports the id of the first missing view.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails fast if the framework passes a null inflater, before any inflation work is done.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; attaching here would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_preferences_ui, container, false);
        // missingId always holds the id being looked up, so the message after the chain names exactly the
        // view that was absent.
        int missingId = R.id.prefs_ui_actions_row;
        // Rows and switches found in this chain are kept for the binding constructor. Labels and
        // guidelines are only checked for presence and are not stored anywhere.
        ConstraintLayout actionsRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_actions_row);
        if (actionsRow != null) {
            missingId = R.id.prefs_ui_actions_switch;
            SwitchMaterial actionsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_actions_switch);
            if (actionsSwitch != null) {
                missingId = R.id.prefs_ui_actions_label;
                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_actions_label) != null) {
                    missingId = R.id.prefs_ui_edit_row;
                    ConstraintLayout editRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_edit_row);
                    if (editRow != null) {
                        missingId = R.id.prefs_ui_edit_switch;
                        SwitchMaterial editSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_edit_switch);
                        if (editSwitch != null) {
                            missingId = R.id.prefs_ui_edit_label;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_edit_label) != null) {
                                missingId = R.id.prefs_guideline_1;
                                if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_1) != null) {
                                    missingId = R.id.prefs_guideline_2;
                                    if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_2) != null) {
                                        missingId = R.id.prefs_guideline_3;
                                        if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_3) != null) {
                                            missingId = R.id.prefs_guideline_4;
                                            if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_4) != null) {
                                                missingId = R.id.prefs_guideline_5;
                                                if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_5) != null) {
                                                    missingId = R.id.prefs_guideline_6;
                                                    if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_6) != null) {
                                                        missingId = R.id.prefs_guideline_7;
                                                        if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_7) != null) {
                                                            missingId = R.id.prefs_guideline_8;
                                                            if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_8) != null) {
                                                                missingId = R.id.prefs_guideline_9;
                                                                if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.prefs_guideline_9) != null) {
                                                                    missingId = R.id.prefs_ui_hundredths_row;
                                                                    ConstraintLayout hundredthsRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_hundredths_row);
                                                                    if (hundredthsRow != null) {
                                                                        missingId = R.id.prefs_ui_hundredths_label;
                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_hundredths_label) != null) {
                                                                            missingId = R.id.prefs_ui_tenths_row;
                                                                            ConstraintLayout tenthsRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_tenths_row);
                                                                            if (tenthsRow != null) {
                                                                                missingId = R.id.prefs_ui_tenths_label;
                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_tenths_label) != null) {
                                                                                    missingId = R.id.prefs_ui_hundredths_switch;
                                                                                    SwitchMaterial hundredthsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_hundredths_switch);
                                                                                    if (hundredthsSwitch != null) {
                                                                                        missingId = R.id.prefs_ui_moves_row;
                                                                                        ConstraintLayout movesRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_moves_row);
                                                                                        if (movesRow != null) {
                                                                                            missingId = R.id.prefs_ui_moves_switch;
                                                                                            SwitchMaterial movesSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_moves_switch);
                                                                                            if (movesSwitch != null) {
                                                                                                missingId = R.id.prefs_ui_moves_label;
                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_moves_label) != null) {
                                                                                                    missingId = R.id.prefs_scroll_view;
                                                                                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.prefs_scroll_view);
                                                                                                    if (scrollView != null) {
                                                                                                        missingId = R.id.prefs_ui_player_name_row;
                                                                                                        ConstraintLayout playerNameRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_player_name_row);
                                                                                                        if (playerNameRow != null) {
                                                                                                            missingId = R.id.prefs_ui_player_name_switch;
                                                                                                            SwitchMaterial playerNameSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_player_name_switch);
                                                                                                            if (playerNameSwitch != null) {
                                                                                                                missingId = R.id.prefs_ui_player_name_label;
                                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_player_name_label) != null) {
                                                                                                                    missingId = R.id.prefs_ui_stroke_row;
                                                                                                                    ConstraintLayout strokeRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_stroke_row);
                                                                                                                    if (strokeRow != null) {
                                                                                                                        missingId = R.id.prefs_ui_stroke_switch;
                                                                                                                        SwitchMaterial strokeSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_stroke_switch);
                                                                                                                        if (strokeSwitch != null) {
                                                                                                                            missingId = R.id.prefs_ui_stroke_label;
                                                                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_stroke_label) != null) {
                                                                                                                                missingId = R.id.prefs_ui_tenths_switch;
                                                                                                                                SwitchMaterial tenthsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_tenths_switch);
                                                                                                                                if (tenthsSwitch != null) {
                                                                                                                                    missingId = R.id.prefs_ui_preview_card;
                                                                                                                                    // The preview card is looked up as a plain View
                                                                                                                                    // because it is handed to CardLayoutBinding.bind,
                                                                                                                                    // which resolves the card's own children.
                                                                                                                                    View card = ViewBindings.findChildViewById(rootView, R.id.prefs_ui_preview_card);
                                                                                                                                    if (card != null) {
                                                                                                                                        // Binds the nested card layout so onViewCreated and
                                                                                                                                        // setupCards can reach its title, icon, action and
                                                                                                                                        // menu views through previewCard.
                                                                                                                                        final CardLayoutBinding cardLayoutBinding = CardLayoutBinding.bind(card);
                                                                                                                                        // The inflated root is cast directly; a layout whose
                                                                                                                                        // root is not a ConstraintLayout would fail here
                                                                                                                                        // with a ClassCastException rather than the
                                                                                                                                        // missing-view message.
                                                                                                                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                                                                                                                        // From here on, missingId is not set before each lookup. The
                                                                                                                                        // else branches below set it instead, so the error
                                                                                                                                        // message still names the missing view.
                                                                                                                                        ConstraintLayout fontRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_font_row);
                                                                                                                                        // Reached only after every earlier view was found,
                                                                                                                                        // so the three font views are the last checks before
                                                                                                                                        // the binding is built.
                                                                                                                                        if (fontRow != null) {
                                                                                                                                            SwitchMaterial fontSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_font_switch);
                                                                                                                                            if (fontSwitch != null) {
                                                                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.prefs_ui_font_label) != null) {
                                                                                                                                                    // Stores all kept views in the field that
                                                                                                                                                    // onViewCreated, setupCards and onResume read.
                                                                                                                                                    // Argument order must match the binding constructor,
                                                                                                                                                    // which takes the root first and the preview card
                                                                                                                                                    // binding near the end.
                                                                                                                                                    binding = new FragmentPreferencesBinding(root, actionsRow, actionsSwitch, editRow, editSwitch, hundredthsRow, tenthsRow, hundredthsSwitch, movesRow, movesSwitch, scrollView, playerNameRow, playerNameSwitch, strokeRow, strokeSwitch, tenthsSwitch, cardLayoutBinding, fontRow, fontSwitch);
                                                                                                                                                    // root is the result of inflate and cannot be null
                                                                                                                                                    // here; the check keeps the non-null contract of the
                                                                                                                                                    // returned value explicit.
                                                                                                                                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                                                                    return root;
                                                                                                                                                }
                                                                                                                                                // Font row and switch exist but the label does not,
                                                                                                                                                // so the message names the label.
                                                                                                                                                missingId = R.id.prefs_ui_font_label;
                                                                                                                                            } else {
                                                                                                                                                missingId = R.id.prefs_ui_font_switch;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            // Only the font row is missing here; its switch and
                                                                                                                                            // label were not looked up.
                                                                                                                                            missingId = R.id.prefs_ui_font_row;
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full resource name, so a missing font row, for example,
        // produces a message ending in "id/prefs_ui_font_row".
        String resourceName = rootView.getResources().getResourceName(missingId);
        // No binding is stored on this path, so binding stays null and the later lifecycle methods
        // do nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Copies the stored flags into the switches and the preview card, then wires listeners.
     * Listeners are attached only after every setChecked call, so filling in the initial state
     * never fires them.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A local copy is read once, so every step below uses the same binding even though the
        // field is public and may be reassigned.
        final FragmentPreferencesBinding binding = this.binding;
        // If onCreateView did not store a binding, the whole setup is skipped and the view is left
        // as inflated.
        if (binding != null) {
            ConstraintLayout fontRow = binding.fontRow;

            // The font row is shown or hidden according to ThemeUtils.isSupported(), independent
            // of the font setting itself.
            ColumnNames.setVisible(fontRow, ThemeUtils.isSupported());
            CardLayoutBinding cardBinding = binding.previewCard;
            TextView titleThree = cardBinding.titleThree;
            Typeface typefaceOrDefault;
            // The preview title gets the red_rose font only when the custom font is enabled and
            // the application context is not restricted. A restricted context yields a null
            // typeface instead, while a disabled setting yields Typeface.DEFAULT.
            if (UserPreferences.isCustomFont()) {
                Context context = AppContext.getBaseApplication();
                typefaceOrDefault = context.isRestricted() ? null
                        : ResourcesCompat.getFont(context, R.font.red_rose);
            } else {
                typefaceOrDefault = Typeface.DEFAULT;
            }
            titleThree.setTypeface(typefaceOrDefault);
            // The custom-font flag is read again for the switch; both reads come from the same
            // preference, so title and switch agree.
            boolean customFont = UserPreferences.isCustomFont();
            SwitchMaterial fontSwitch = binding.fontSwitch;
            fontSwitch.setChecked(customFont);
            // The three status icons share one condition: they are shown only when the selected
            // timer's stage1 is non-null. Each line fetches the view model again but gets the same
            // cached instance.
            ColumnNames.setVisible(cardBinding.iconTwo, getViewModel().selectedTimer.stage1 != null);
            ColumnNames.setVisible(cardBinding.iconThree, getViewModel().selectedTimer.stage1 != null);
            ColumnNames.setVisible(cardBinding.iconFour, getViewModel().selectedTimer.stage1 != null);
            // Placeholder digits fill the preview's time text so the layout looks like a running
            // timer without real data.
            cardBinding.titleTwo.setText("XX.xx");

            // All keyed flags below come from this one SharedPreferences instance. A fresh install
            // with no stored keys gives MOVES, TENTH, HUNTH and STROKE_FOR_SELECTABLE_PLAYER as
            // true and EDIT as false.
            SharedPreferences sharedPreferences = Settings.sharedPreferences;
            boolean movesShown = sharedPreferences.getBoolean("MOVES", true);
            SwitchMaterial movesSwitch = binding.movesSwitch;
            movesSwitch.setChecked(movesShown);
            TextView subtitle = cardBinding.subtitle;
            // MOVES is read a second time for the subtitle with the same default true, so the
            // subtitle's visibility matches movesSwitch.
            ColumnNames.setVisible(subtitle, sharedPreferences.getBoolean("MOVES", true));
            // The subtitle text is the localized moves string followed by ": XX", another
            // placeholder like the time text.
            subtitle.setText(AppContext.getString(R.string.moves).concat(": XX"));
            boolean actionsShown = UserPreferences.isActionsShown();
            SwitchMaterial actionsSwitch = binding.actionsSwitch;
            actionsSwitch.setChecked(actionsShown);
            // Both action buttons follow the same setting as actionsSwitch.
            ColumnNames.setVisible(cardBinding.actionOne, UserPreferences.isActionsShown());
            ColumnNames.setVisible(cardBinding.actionTwo, UserPreferences.isActionsShown());
            // The title's visibility and tenthsSwitch share the TENTH key with default true.
            ColumnNames.setVisible(cardBinding.titleOne, sharedPreferences.getBoolean("TENTH", true));
            boolean tenthsShown = sharedPreferences.getBoolean("TENTH", true);
            SwitchMaterial tenthsSwitch = binding.tenthsSwitch;
            tenthsSwitch.setChecked(tenthsShown);
            // HUNTH drives only hundredthsSwitch here; no preview view is set from it in this
            // method.
            boolean hundredthsShown = sharedPreferences.getBoolean("HUNTH", true);
            SwitchMaterial hundredthsSwitch = binding.hundredthsSwitch;
            hundredthsSwitch.setChecked(hundredthsShown);
            // STROKE_FOR_SELECTABLE_PLAYER sets only the switch state; the preview's look for it
            // is left to setupCards and the switch's click listener.
            boolean strokeShown = sharedPreferences.getBoolean("STROKE_FOR_SELECTABLE_PLAYER", true);
            SwitchMaterial strokeSwitch = binding.strokeSwitch;
            strokeSwitch.setChecked(strokeShown);
            // playerNameSwitch is checked from UserPreferences.isThirdActionShown(), and the same
            // flag controls the preview's third action below.
            boolean thirdActionShown = UserPreferences.isThirdActionShown();
            SwitchMaterial playerNameSwitch = binding.playerNameSwitch;
            playerNameSwitch.setChecked(thirdActionShown);
            ColumnNames.setVisible(cardBinding.actionThree, UserPreferences.isThirdActionShown());
            // EDIT is the only flag here that defaults to false, so editSwitch starts off when
            // nothing is stored.
            boolean editShown = sharedPreferences.getBoolean("EDIT", false);
            SwitchMaterial editSwitch = binding.editSwitch;
            editSwitch.setChecked(editShown);

            // Each switch gets a callback built on the preview card binding with a distinct
            // integer, so a toggle changes the preview through that callback, wrapped by
            // setSwitchListener.
            setSwitchListener(fontSwitch, new CardSwitchListener(cardBinding, 3));
            setSwitchListener(movesSwitch, new CardSwitchListener(cardBinding, 4));
            setSwitchListener(actionsSwitch, new CardSwitchListener(cardBinding, 0));
            // The tenths and hundredths callbacks also receive the whole fragment binding, which
            // the card-only callbacks above do not get.
            setSwitchListener(tenthsSwitch, new ButtonSwitchListener(cardBinding, binding, 0));
            setSwitchListener(hundredthsSwitch, new ButtonSwitchListener(cardBinding, binding, 1));
            // strokeSwitch uses a click listener rather than a checked-change listener. It reacts to
            // user taps, not to setChecked calls.
            strokeSwitch.setOnClickListener(new SettingsClickListener(cardBinding, 0));
            setSwitchListener(playerNameSwitch, new CardSwitchListener(cardBinding, 1));
            setSwitchListener(editSwitch, new CardSwitchListener(cardBinding, 2));

            // Each row gets a ButtonClickRouter with its own index from 0 to 7 over the full
            // binding, so tapping a row is routed separately from tapping its switch.
            ColumnNames.setOnClick(fontRow, new ButtonClickRouter(binding, 0));
            ColumnNames.setOnClick(binding.playerNameRow, new ButtonClickRouter(binding, 1));
            ColumnNames.setOnClick(binding.actionsRow, new ButtonClickRouter(binding, 2));
            ColumnNames.setOnClick(binding.movesRow, new ButtonClickRouter(binding, 3));
            ColumnNames.setOnClick(binding.hundredthsRow, new ButtonClickRouter(binding, 4));
            ColumnNames.setOnClick(binding.tenthsRow, new ButtonClickRouter(binding, 5));
            ColumnNames.setOnClick(binding.strokeRow, new ButtonClickRouter(binding, 6));
            // editRow is kept in a local because the narrow-screen branch below hides it as well.
            ConstraintLayout editRow = binding.editRow;
            ColumnNames.setOnClick(editRow, new ButtonClickRouter(binding, 7));
            // setupCards runs after the listeners are attached; it only styles the preview card
            // and sets no switch state, so no switch callback fires.
            setupCards(binding);
            // Narrow screens hide the card's menu button and the second row
            if (screenWidthDp() < 320) {
                // The threshold is strict: a width of 319 dp hides both views, while exactly 320
                // dp keeps them visible.
                cardBinding.menuButton.setVisibility(View.GONE);
                editRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the preview card with a timer built from the selected timer's play1Mill and
     * increment1, then shows play1Mill as the total time. The view model must already hold a
     * selected timer, since its fields are read without a null check.
     */
    public final void setupCards(final FragmentPreferencesBinding binding) {
        CardLayoutBinding cardBinding = binding.previewCard;
        // A fresh PlayerTimer wraps a new Countdown starting at play1Mill with a step of 10, so
        // the preview starts at the configured time rather than at a running timer's state; the
        // three true flags are passed unchanged to CardStyler.updateTimer.
        CardStyler.updateTimer(cardBinding, new PlayerTimer(new Countdown(getViewModel().selectedTimer.play1Mill, 10L), getViewModel().selectedTimer.increment1, 1), getViewModel().selectedTimer, true, true, true);
        // Uses the same play1Mill as the countdown above, so the total shown matches the timer's
        // starting value.
        CardStyler.showTotalTime(cardBinding, getViewModel().selectedTimer.play1Mill);
    }

    /**
     * Wraps a Boolean-to-Unit callback together with this fragment in a
     * UIPreferencesSwitchListener. Setting it replaces any checked-change listener the switch had
     * before, so calling it twice on one switch keeps only the last callback.
     */
    public final void setSwitchListener(SwitchMaterial switchMaterial, Function1<Boolean, Unit> switchCallback) {
        // A checked-change listener fires on user toggles and on programmatic setChecked calls
        // alike, which is why onViewCreated sets the initial states before calling this.
        switchMaterial.setOnCheckedChangeListener(new UIPreferencesSwitchListener(switchCallback, this));
    }

    /**
     * On every resume with a live view, schedules a MixedActionRunnable built with the binding, 3
     * and this fragment to run on the root's first draw.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Read into a local so the runnable captures the binding present at this resume, not
        // whatever the field holds later.
        final FragmentPreferencesBinding binding = this.binding;
        // No binding means no view, for example after onCreateView failed, so nothing is
        // scheduled.
        if (binding != null) {
            ConstraintLayout root = binding.root;
            // getRoot cannot be null for a stored binding; the check keeps the non-null argument
            // contract of runOnFirstDraw explicit.
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            runOnFirstDraw(root, new MixedActionRunnable(binding, 3, this));
        }
    }

    /**
     * Drops the binding when the view is destroyed, because the fragment can outlive its view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, onViewCreated and onResume find null and skip their work until onCreateView
        // binds a new view.
        this.binding = null;
    }

}
