package giulio.di.maria.elralio.ui.fragments;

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
 * Settings screen for the on-screen appearance. It shows a live preview card whose parts update as
 * the switches change.
 */
public final class UIPreferencesFragment extends ScreenAwareFragment {

    public FragmentPreferencesBinding binding;

    /**
     * The view model is created lazily. The three factory instances differ only in their index
     * argument.
     */
    public final ViewModelLazy<TimersViewModel> viewModelLazy = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(TimersViewModel.class),
            new UIPreferencesViewModelFactory(this, 0),
            new UIPreferencesViewModelFactory(this, 2));

    /**
     * Every call goes through the lazy holder, so the same view model instance comes back each
     * time.
     */
    public final TimersViewModel getViewModel() {
        return (TimersViewModel) viewModelLazy.getValue();
    }

    // Binds the layout; on failure reports the id of the first missing view.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(2131492988, container, false);
        // i always holds the id being looked up, so the message after the chain names exactly the
        // view that was absent.
        int i = 2131296753;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296753);
        if (constraintLayout != null) {
            i = 2131296754;
            SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(rootView, 2131296754);
            if (switchMaterial != null) {
                i = 2131296755;
                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296755) != null) {
                    i = 2131296774;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296774);
                    if (constraintLayout2 != null) {
                        i = 2131296775;
                        SwitchMaterial switchMaterial2 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, 2131296775);
                        if (switchMaterial2 != null) {
                            i = 2131296776;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296776) != null) {
                                i = 2131296780;
                                if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296780) != null) {
                                    i = 2131296781;
                                    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296781) != null) {
                                        i = 2131296782;
                                        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296782) != null) {
                                            i = 2131296783;
                                            if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296783) != null) {
                                                i = 2131296784;
                                                if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296784) != null) {
                                                    i = 2131296785;
                                                    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296785) != null) {
                                                        i = 2131296786;
                                                        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296786) != null) {
                                                            i = 2131296787;
                                                            if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296787) != null) {
                                                                i = 2131296788;
                                                                if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296788) != null) {
                                                                    i = 2131296790;
                                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296790);
                                                                    if (constraintLayout3 != null) {
                                                                        i = 2131296791;
                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296791) != null) {
                                                                            i = 2131296792;
                                                                            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296792);
                                                                            if (constraintLayout4 != null) {
                                                                                i = 2131296793;
                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296793) != null) {
                                                                                    i = 2131296794;
                                                                                    SwitchMaterial switchMaterial3 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, 2131296794);
                                                                                    if (switchMaterial3 != null) {
                                                                                        i = 2131296795;
                                                                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296795);
                                                                                        if (constraintLayout5 != null) {
                                                                                            i = 2131296796;
                                                                                            SwitchMaterial switchMaterial4 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, 2131296796);
                                                                                            if (switchMaterial4 != null) {
                                                                                                i = 2131296797;
                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296797) != null) {
                                                                                                    i = 2131296800;
                                                                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131296800);
                                                                                                    if (nestedScrollView != null) {
                                                                                                        i = 2131296801;
                                                                                                        ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296801);
                                                                                                        if (constraintLayout6 != null) {
                                                                                                            i = 2131296802;
                                                                                                            SwitchMaterial switchMaterial5 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, 2131296802);
                                                                                                            if (switchMaterial5 != null) {
                                                                                                                i = 2131296803;
                                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296803) != null) {
                                                                                                                    i = 2131296816;
                                                                                                                    ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296816);
                                                                                                                    if (constraintLayout7 != null) {
                                                                                                                        i = 2131296817;
                                                                                                                        SwitchMaterial switchMaterial6 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, 2131296817);
                                                                                                                        if (switchMaterial6 != null) {
                                                                                                                            i = 2131296818;
                                                                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296818) != null) {
                                                                                                                                i = 2131296822;
                                                                                                                                SwitchMaterial switchMaterial7 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, 2131296822);
                                                                                                                                if (switchMaterial7 != null) {
                                                                                                                                    i = 2131296830;
                                                                                                                                    View card = ViewBindings.findChildViewById(rootView, 2131296830);
                                                                                                                                    if (card != null) {
                                                                                                                                        // The included card is bound as its own binding. The
                                                                                                                                        // preview code reaches its parts through
                                                                                                                                        // cardBinding.
                                                                                                                                        final CardLayoutBinding cardLayoutBinding = CardLayoutBinding.bind(card);
                                                                                                                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                                                                                                                        // From here on, i is not set before each lookup. The
                                                                                                                                        // else branches below set it instead, so the error
                                                                                                                                        // message still names the missing view.
                                                                                                                                        ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296834);
                                                                                                                                        if (constraintLayout8 != null) {
                                                                                                                                            SwitchMaterial switchMaterial8 = (SwitchMaterial) ViewBindings.findChildViewById(rootView, 2131296835);
                                                                                                                                            if (switchMaterial8 != null) {
                                                                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296836) != null) {
                                                                                                                                                    // binding is assigned only when every required view
                                                                                                                                                    // was found. Otherwise it stays as it was and an
                                                                                                                                                    // exception is thrown.
                                                                                                                                                    binding = new FragmentPreferencesBinding(root, constraintLayout, switchMaterial, constraintLayout2, switchMaterial2, constraintLayout3, constraintLayout4, switchMaterial3, constraintLayout5, switchMaterial4, nestedScrollView, constraintLayout6, switchMaterial5, constraintLayout7, switchMaterial6, switchMaterial7, cardLayoutBinding, constraintLayout8, switchMaterial8);
                                                                                                                                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                                                                    return root;
                                                                                                                                                }
                                                                                                                                                i = 2131296836;
                                                                                                                                            } else {
                                                                                                                                                i = 2131296835;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            i = 2131296834;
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
        // Resource names read better than raw ids in a crash report, so the id is resolved before
        // throwing.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A local copy keeps the work on one binding. When the view is not bound, nothing is set
        // up at all.
        final FragmentPreferencesBinding binding = this.binding;
        if (binding != null) {
            ConstraintLayout row8 = binding.fontRow;

            // This row appears only where ThemeUtils reports support. Its click handler is still
            // attached below either way.
            ColumnNames.setVisible(row8, ThemeUtils.isSupported());
            CardLayoutBinding cardBinding = binding.previewCard;
            TextView titleThree = cardBinding.titleThree;
            Typeface typefaceOrDefault;
            // The preview title's font follows the custom font setting. Without it, the title
            // falls back to Typeface.DEFAULT.
            if (UserPreferences.isCustomFont()) {
                Context context = AppContext.getBaseApplication();
                // A restricted context skips loading the font resource, so the typeface passed on
                // is null.
                typefaceOrDefault = context.isRestricted() ? null
                        : ResourcesCompat.getFont(context, 2131230722);
            } else {
                typefaceOrDefault = Typeface.DEFAULT;
            }
            titleThree.setTypeface(typefaceOrDefault);
            boolean switchChecked = UserPreferences.isCustomFont();
            SwitchMaterial switchEight = binding.fontSwitch;
            // All switches get their initial state before any listener is attached further down.
            // This keeps the setup calls from firing the change callbacks.
            switchEight.setChecked(switchChecked);
            // The three preview icons show only when the selected timer has a delay.
            ColumnNames.setVisible(cardBinding.iconTwo, getViewModel().selectedTimer.stage1 != null);
            ColumnNames.setVisible(cardBinding.iconThree, getViewModel().selectedTimer.stage1 != null);
            ColumnNames.setVisible(cardBinding.iconFour, getViewModel().selectedTimer.stage1 != null);
            cardBinding.titleTwo.setText("XX.xx");

            SharedPreferences sharedPreferences = Settings.sharedPreferences;
            // A missing MOVES key counts as on. The switch and the subtitle read the same key with
            // the same default, so they agree.
            boolean switchChecked2 = sharedPreferences.getBoolean("MOVES", true);
            SwitchMaterial switchFour = binding.movesSwitch;
            switchFour.setChecked(switchChecked2);
            TextView subtitle = cardBinding.subtitle;
            ColumnNames.setVisible(subtitle, sharedPreferences.getBoolean("MOVES", true));
            // The subtitle is the localized label followed by ": XX" as sample text on the card.
            subtitle.setText(AppContext.getString(2131951811).concat(": XX"));
            boolean switchChecked3 = UserPreferences.isActionsShown();
            SwitchMaterial switchOne = binding.actionsSwitch;
            switchOne.setChecked(switchChecked3);
            // Both action buttons follow the same setting as switchOne.
            ColumnNames.setVisible(cardBinding.actionOne, UserPreferences.isActionsShown());
            ColumnNames.setVisible(cardBinding.actionTwo, UserPreferences.isActionsShown());
            // The title's visibility and switchSeven share the TENTH key with default true.
            ColumnNames.setVisible(cardBinding.titleOne, sharedPreferences.getBoolean("TENTH", true));
            boolean switchChecked4 = sharedPreferences.getBoolean("TENTH", true);
            SwitchMaterial switchSeven = binding.tenthsSwitch;
            switchSeven.setChecked(switchChecked4);
            // HUNTH defaults to true when the key is absent.
            boolean switchChecked5 = sharedPreferences.getBoolean("HUNTH", true);
            SwitchMaterial switchThree = binding.hundredthsSwitch;
            switchThree.setChecked(switchChecked5);
            // A missing key for the selectable-player stroke counts as on.
            boolean switchChecked6 = sharedPreferences.getBoolean("STROKE_FOR_SELECTABLE_PLAYER", true);
            SwitchMaterial switchSix = binding.strokeSwitch;
            switchSix.setChecked(switchChecked6);
            boolean switchChecked7 = UserPreferences.isThirdActionShown();
            SwitchMaterial switchFive = binding.playerNameSwitch;
            switchFive.setChecked(switchChecked7);
            // The third action follows its own setting, separate from the first two.
            ColumnNames.setVisible(cardBinding.actionThree, UserPreferences.isThirdActionShown());
            // EDIT is the only key read here that defaults to false, so a fresh install shows this
            // switch off.
            boolean switchChecked8 = sharedPreferences.getBoolean("EDIT", false);
            SwitchMaterial switchTwo = binding.editSwitch;
            switchTwo.setChecked(switchChecked8);

            // Listeners are attached only after every switch has its starting state. Each callback
            // gets the card binding so it can update the preview directly.
            setSwitchListener(switchEight, new CardSwitchListener(cardBinding, 3));
            setSwitchListener(switchFour, new CardSwitchListener(cardBinding, 4));
            setSwitchListener(switchOne, new CardSwitchListener(cardBinding, 0));
            // These two callbacks also receive the fragment binding, not just the card.
            setSwitchListener(switchSeven, new ButtonSwitchListener(cardBinding, binding, 0));
            setSwitchListener(switchThree, new ButtonSwitchListener(cardBinding, binding, 1));
            // switchSix uses a click listener rather than a checked-change listener. It reacts to
            // user taps, not to setChecked calls.
            switchSix.setOnClickListener(new SettingsClickListener(cardBinding, 0));
            setSwitchListener(switchFive, new CardSwitchListener(cardBinding, 1));
            setSwitchListener(switchTwo, new CardSwitchListener(cardBinding, 2));

            // Each row forwards clicks through the same router type. The index picks the row's
            // action, so changing an index changes which setting a row controls.
            ColumnNames.setOnClick(row8, new ButtonClickRouter(binding, 0));
            ColumnNames.setOnClick(binding.playerNameRow, new ButtonClickRouter(binding, 1));
            ColumnNames.setOnClick(binding.actionsRow, new ButtonClickRouter(binding, 2));
            ColumnNames.setOnClick(binding.movesRow, new ButtonClickRouter(binding, 3));
            ColumnNames.setOnClick(binding.hundredthsRow, new ButtonClickRouter(binding, 4));
            ColumnNames.setOnClick(binding.tenthsRow, new ButtonClickRouter(binding, 5));
            ColumnNames.setOnClick(binding.strokeRow, new ButtonClickRouter(binding, 6));
            ConstraintLayout row2 = binding.editRow;
            ColumnNames.setOnClick(row2, new ButtonClickRouter(binding, 7));
            // The card is filled from the selected timer after the visibility flags are set above.
            setupCards(binding);
            // Narrow screens hide the card's menu button and the second row
            if (screenWidthDp() < 320) {
                cardBinding.menuButton.setVisibility(8);
                row2.setVisibility(8);
            }
        }
    }

    /**
     * Shows the selected timer on the preview card. A new PlayerTimer is built from its remaining
     * time and increment, so the preview does not share a live countdown with the selected timer.
     */
    public final void setupCards(final FragmentPreferencesBinding binding) {
        CardLayoutBinding cardBinding = binding.previewCard;
        CardStyler.updateTimer(cardBinding, new PlayerTimer(new Countdown(getViewModel().selectedTimer.play1Mill, 10L), getViewModel().selectedTimer.increment1, 1), getViewModel().selectedTimer, true, true, true);
        // The display is drawn from the same remaining milliseconds used for the countdown above.
        CardStyler.showTotalTime(cardBinding, getViewModel().selectedTimer.play1Mill);
    }

    /**
     * Every checked-change callback is wrapped together with this fragment. This way each switch
     * goes through one common listener type.
     */
    public final void setSwitchListener(SwitchMaterial switchMaterial, Function1<Boolean, Unit> switchCallback) {
        switchMaterial.setOnCheckedChangeListener(new UIPreferencesSwitchListener(switchCallback, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On this callback, work on the root view is handed to postOnView, but only while a
        // binding exists.
        final FragmentPreferencesBinding binding = this.binding;
        if (binding != null) {
            ConstraintLayout root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            runOnFirstDraw(root, new MixedActionRunnable(binding, 3, this));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

}
