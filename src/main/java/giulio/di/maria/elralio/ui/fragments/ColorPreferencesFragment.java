/*
 * Builds a settings screen where the colors of three slots are edited and shown on a preview timer
 * card. onCreateView() looks up every required view and packs them into a ShapeStateHolder.
 * onViewCreated() then builds the three slot items in the shared entries list, fills the preview
 * from the shared TimersViewModel and attaches click handlers. Most later work goes through
 * getSelectedItem(), which picks the expanded slot from entries, so entries must be filled before
 * refreshColors(), showColorPicker() or setEditorVisible() run. Methods that read views from
 * binding check it for null, since onDestroyView() clears it.
 */
package giulio.di.maria.elralio.ui.fragments;

import giulio.di.maria.elralio.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import app.elralio.tasks.AddTimerConfirmLambda;
import app.elralio.tasks.CardClickListener;
import app.elralio.tasks.ColorPickerCallback;
import app.elralio.tasks.ColorPreferencesAction;
import app.elralio.tasks.ColorPreferencesViewHandler;
import app.elralio.tasks.FragmentViewModelSupplier;
import app.elralio.tasks.MixedActionRunnable;
import app.elralio.tasks.SettingsClickListener2;

import app.ui2.ScreenAwareFragment;

import app.binding.CardLayoutBinding;
import app.binding.ControlsBinding;
import app.binding.ShapeStateHolder;

import cards.CardStyler;

import countdown.Countdown;

import app.media.AppContext;

import app.ui.DialogActionHandler;

import settings.AppPreferences;

import app.preferences.UserPreferences;
import logging.Logger;

import settings.ThemeColors;

import slots.ColorSlotItem;
import slots.SlotItem;
import app.ui.animation.InactiveSlot;
import app.ui.animation.ViewTransitionRunner;

import app.timers.PlayerTimer;

import app.timers.viewmodel.TimersViewModel;

import app.timer.util.ColumnNames;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import giulio.di.maria.elralio.ui.views.CustomMaterialCardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * Fragment for the color preferences screen; it extends ScreenAwareFragment, whose screenWidthDp()
 * and runOnFirstDraw() are used below.
 */
public final class ColorPreferencesFragment extends ScreenAwareFragment {

    /**
     * Holds the views found in onCreateView(); it is set there and cleared in onDestroyView(), so every method that reads
     * it checks for null first.
     */
    public ShapeStateHolder binding;

    /**
     * The view model is created lazily on the first getValue() call. The two
     * FragmentViewModelSupplier instances, with modes 0 and 2, fill the store-producer and
     * factory-producer places of the ViewModelLazy constructor.
     */
    public final ViewModelLazy<TimersViewModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(TimersViewModel.class),
            new FragmentViewModelSupplier(this, 0),
            new FragmentViewModelSupplier(this, 2)
    );

    public boolean initialized;

    /**
     * Holds the three slot items in the order first, middle, last; onViewCreated() fills it, and
     * getSelectedItem() and the AppPreferences helpers read it.
     */
    public final ArrayList entries = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the fragment framework
        // attaches it to container itself.
        View root = inflater.inflate(R.layout.fragment_preferences_colors, container, false);
        // missingId starts at the slots container, so if that view is the one not found, the error
        // names it.
        int missingId = R.id.prefs_colors_slots;
        View controlsView = ViewBindings.findChildViewById(root, R.id.prefs_colors_slots);
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        missing: {
            if(controlsView == null) {
                break missing;
            }
            ConstraintLayout controlsLayout = (ConstraintLayout)controlsView;
            // Example: if prefs_slot_button_2 is absent, missingControlId was set to that id just
            // before its lookup, so the thrown message names that id and no earlier one.
            int missingControlId = R.id.prefs_slot_card_1;
            // The inner label covers the slot controls inside controlsView; their ids are tracked
            // in missingControlId and resolved through controlsView's resources, while the later
            // root-level lookups break to the outer label instead.
            controlsMissing: {
                CustomMaterialCardView firstCard = (CustomMaterialCardView)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_card_1);
                if(firstCard == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_button_1;
                AppCompatButton firstButton = (AppCompatButton)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_button_1);
                if(firstButton == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_card_2;
                CustomMaterialCardView secondCard = (CustomMaterialCardView)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_card_2);
                if(secondCard == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_button_2;
                AppCompatButton secondButton = (AppCompatButton)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_button_2);
                if(secondButton == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_card_3;
                CustomMaterialCardView thirdCard = (CustomMaterialCardView)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_card_3);
                if(thirdCard == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_button_3;
                AppCompatButton thirdButton = (AppCompatButton)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_button_3);
                if(thirdButton == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_reset_1;
                AppCompatImageButton firstIcon = (AppCompatImageButton)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_reset_1);
                if(firstIcon == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_reset_2;
                AppCompatImageButton secondIcon = (AppCompatImageButton)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_reset_2);
                if(secondIcon == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_reset_3;
                AppCompatImageButton thirdIcon = (AppCompatImageButton)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_reset_3);
                if(thirdIcon == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_space_0;
                Space leadingSpace = (Space)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_space_0);
                if(leadingSpace == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_space_1;
                Space firstSpace = (Space)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_space_1);
                if(firstSpace == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_space_2;
                Space secondSpace = (Space)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_space_2);
                if(secondSpace == null) {
                    break controlsMissing;
                }
                missingControlId = R.id.prefs_slot_space_3;
                Space thirdSpace = (Space)ViewBindings.findChildViewById(controlsView, R.id.prefs_slot_space_3);
                if(thirdSpace == null) {
                    break controlsMissing;
                }
                // All thirteen slot views are present at this point, so they are bundled before
                // the root-level lookups start.
                ControlsBinding controlsBinding = new ControlsBinding(firstCard, firstButton, secondCard, secondButton, thirdCard, thirdButton, firstIcon, secondIcon, thirdIcon, leadingSpace, firstSpace, secondSpace, thirdSpace);
                missingId = R.id.prefs_colors_background_label;
                // The labels here and the guidelines below are only checked to exist; none of them
                // is stored in the binding.
                if(((AppCompatTextView)ViewBindings.findChildViewById(root, R.id.prefs_colors_background_label)) == null) {
                    break missing;
                }
                missingId = R.id.prefs_colors_background_card;
                MaterialCardView primaryColorCard = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.prefs_colors_background_card);
                if(primaryColorCard == null) {
                    break missing;
                }
                missingId = R.id.prefs_colors_background_row;
                ConstraintLayout primaryColorRow = (ConstraintLayout)ViewBindings.findChildViewById(root, R.id.prefs_colors_background_row);
                if(primaryColorRow == null) {
                    break missing;
                }
                missingId = R.id.prefs_colors_buttons_card;
                MaterialCardView secondaryColorCard = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.prefs_colors_buttons_card);
                if(secondaryColorCard == null) {
                    break missing;
                }
                missingId = R.id.prefs_colors_buttons_row;
                ConstraintLayout secondaryColorRow = (ConstraintLayout)ViewBindings.findChildViewById(root, R.id.prefs_colors_buttons_row);
                if(secondaryColorRow == null) {
                    break missing;
                }
                missingId = R.id.prefs_colors_buttons_label;
                if(((AppCompatTextView)ViewBindings.findChildViewById(root, R.id.prefs_colors_buttons_label)) == null) {
                    break missing;
                }
                missingId = R.id.prefs_colors_preview_card;
                View previewView = ViewBindings.findChildViewById(root, R.id.prefs_colors_preview_card);
                if(previewView == null) {
                    break missing;
                }
                // The preview card's children are wrapped by CardLayoutBinding.bind() rather than
                // checked one by one here.
                CardLayoutBinding cardLayoutBinding = CardLayoutBinding.bind(previewView);
                missingId = R.id.prefs_colors_darker_row;
                ConstraintLayout firstOptionRow = (ConstraintLayout)ViewBindings.findChildViewById(root, R.id.prefs_colors_darker_row);
                if(firstOptionRow == null) {
                    break missing;
                }
                missingId = R.id.prefs_colors_darker_switch;
                SwitchMaterial firstSwitch = (SwitchMaterial)ViewBindings.findChildViewById(root, R.id.prefs_colors_darker_switch);
                if(firstSwitch == null) {
                    break missing;
                }
                missingId = R.id.prefs_colors_darker_label;
                if(((AppCompatTextView)ViewBindings.findChildViewById(root, R.id.prefs_colors_darker_label)) == null) {
                    break missing;
                }
                missingId = R.id.prefs_guideline_1;
                if(((Guideline)ViewBindings.findChildViewById(root, R.id.prefs_guideline_1)) == null) {
                    break missing;
                }
                missingId = R.id.prefs_guideline_2;
                if(((Guideline)ViewBindings.findChildViewById(root, R.id.prefs_guideline_2)) == null) {
                    break missing;
                }
                missingId = R.id.prefs_guideline_3;
                if(((Guideline)ViewBindings.findChildViewById(root, R.id.prefs_guideline_3)) == null) {
                    break missing;
                }
                missingId = R.id.prefs_guideline_4;
                if(((Guideline)ViewBindings.findChildViewById(root, R.id.prefs_guideline_4)) == null) {
                    break missing;
                }
                missingId = R.id.prefs_guideline_9;
                if(((Guideline)ViewBindings.findChildViewById(root, R.id.prefs_guideline_9)) == null) {
                    break missing;
                }
                missingId = R.id.prefs_scroll_view;
                NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(root, R.id.prefs_scroll_view);
                if(scrollView == null) {
                    break missing;
                }
                missingId = R.id.prefs_colors_static_row;
                ConstraintLayout secondOptionRow = (ConstraintLayout)ViewBindings.findChildViewById(root, R.id.prefs_colors_static_row);
                if(secondOptionRow == null) {
                    break missing;
                }
                missingId = R.id.prefs_colors_static_switch;
                SwitchMaterial secondSwitch = (SwitchMaterial)ViewBindings.findChildViewById(root, R.id.prefs_colors_static_switch);
                if(secondSwitch == null) {
                    break missing;
                }
                missingId = R.id.prefs_colors_static_label;
                if(((AppCompatTextView)ViewBindings.findChildViewById(root, R.id.prefs_colors_static_label)) == null) {
                    break missing;
                }
                // The holder is only assigned once every lookup has passed, so a thrown exception
                // leaves binding as it was.
                ConstraintLayout rootLayout = (ConstraintLayout)root;
                this.binding = new ShapeStateHolder(0);
                this.binding.root = rootLayout;
                this.binding.controls = controlsBinding;
                this.binding.preferencesColorsBackgroundButton = primaryColorCard;
                this.binding.primaryColorRow = primaryColorRow;
                this.binding.preferencesColorsAccentButton = secondaryColorCard;
                this.binding.secondaryColorRow = secondaryColorRow;
                this.binding.preview = cardLayoutBinding;
                this.binding.firstOptionRow = firstOptionRow;
                this.binding.firstSwitch = firstSwitch;
                this.binding.scrollView = scrollView;
                this.binding.secondOptionRow = secondOptionRow;
                this.binding.secondSwitch = secondSwitch;
                return rootLayout;
            }
            // Reached only by a break from the inner block, that is, when one of the slot controls
            // is missing.
            String resourceName = controlsView.getResources().getResourceName(missingControlId);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        // Reached when controlsView itself or one of the root-level views is missing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the holder releases the destroyed view hierarchy; methods called later see null
        // and skip their view work.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // binding is null before onCreateView() or after onDestroyView(), and then nothing is
        // scheduled.
        ShapeStateHolder currentBinding = this.binding;
        if(currentBinding != null) {
            ConstraintLayout rootLayout = (ConstraintLayout)currentBinding.root;
            // The runnable gets the holder captured here, not whatever binding holds when it later
            // runs.
            runOnFirstDraw(rootLayout, new MixedActionRunnable(currentBinding, 1, this));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Does nothing if onCreateView() has not stored a binding.
        ShapeStateHolder currentBinding = this.binding;
        if(currentBinding != null) {
            ArrayList entryList = this.entries;
            ControlsBinding controls = (ControlsBinding)currentBinding.controls;
            // Only the outer slots take an index of 0 or 1; the middle one is a plain InactiveSlot.
            // The list order matters because findSlot and bindSpacer work on this list.
            ColorSlotItem firstSlot = new ColorSlotItem(controls.cardOne, controls.buttonOne, controls.iconOne, controls.spaceTwo, 0);
            InactiveSlot middleSlot = new InactiveSlot(controls.cardTwo, controls.buttonTwo, controls.iconTwo, controls.spaceThree);
            ColorSlotItem lastSlot = new ColorSlotItem(controls.cardThree, controls.buttonThree, controls.iconThree, controls.spaceFour, 1);
            // A view created again on the same fragment replaces the slots of the one destroyed.
            entryList.clear();
            entryList.addAll((Collection)CollectionsKt.listOf(new SlotItem[]{firstSlot, middleSlot, lastSlot}));
            CardLayoutBinding preview = (CardLayoutBinding)currentBinding.preview;
            // The preview uses the selected timer from the view model: its play1Mill for the
            // countdown and the total time, and its increment1 for the player timer.
            CardStyler.updateTimer(preview, new PlayerTimer(new Countdown(this.getViewModel().selectedTimer.play1Mill, 10L), this.getViewModel().selectedTimer.increment1, 1), this.getViewModel().selectedTimer, true, true, true);
            CardStyler.showTotalTime(preview, this.getViewModel().selectedTimer.play1Mill);
            AppCompatButton firstActionButton = preview.actionOne;
            AppCompatButton secondActionButton = preview.actionTwo;
            ColumnNames.alignButtons(firstActionButton, secondActionButton);
            ConstraintLayout secondaryColorRow = (ConstraintLayout)currentBinding.secondaryColorRow;
            // The buttons color row is shown only when actions are shown; its click handlers below
            // are added under the same condition.
            ColumnNames.setVisible(secondaryColorRow, UserPreferences.isActionsShown());
            Typeface typeface;
            // With the custom font on, a restricted context gets a null typeface instead of the
            // red_rose font resource.
            if(UserPreferences.isCustomFont()) {
                Context context = AppContext.getBaseApplication();
                typeface = context.isRestricted() ? null : ResourcesCompat.getFont(context, R.font.red_rose);
            }
            else {
                typeface = Typeface.DEFAULT;
            }
            preview.titleThree.setTypeface(typeface);
            preview.iconTwo.setVisibility(View.VISIBLE);
            preview.iconThree.setVisibility(View.VISIBLE);
            preview.iconFour.setVisibility(View.VISIBLE);
            preview.titleOne.setVisibility(View.VISIBLE);
            preview.titleTwo.setText("XX.xx");
            AppCompatTextView movesText = preview.subtitle;
            movesText.setVisibility(View.VISIBLE);
            movesText.setText(AppContext.getString(R.string.moves).concat(": XX"));
            // Visibility and style of both preview action buttons follow isActionsShown(): dual
            // style when shown, single style otherwise.
            ColumnNames.setVisible(firstActionButton, UserPreferences.isActionsShown());
            ColumnNames.setVisible(secondActionButton, UserPreferences.isActionsShown());
            if(UserPreferences.isActionsShown()) {
                ColumnNames.applyDualStyle(firstActionButton);
                ColumnNames.applyDualStyle(secondActionButton);
            }
            else {
                ColumnNames.applySingleStyle(firstActionButton);
                ColumnNames.applySingleStyle(secondActionButton);
            }
            // When the dark theme applies, the slot returned by findSlot has its card and edit
            // button disabled; the same happens when player colors are used, so either condition
            // alone is enough.
            if(ThemeColors.isDarkTheme()) {
                ((SwitchMaterial)currentBinding.firstSwitch).setChecked(true);
                InactiveSlot slot = AppPreferences.findSlot(entryList);
                ColumnNames.disableAll(slot.card, slot.editButton);
            }
            if(ThemeColors.usesPlayerColors()) {
                ((SwitchMaterial)currentBinding.secondSwitch).setChecked(true);
                // getSelectedItem() throws NoSuchElementException here if no slot in entries is
                // expanded.
                preview.actionThree.setText(this.getSelectedItem().getLabel());
                InactiveSlot slot = AppPreferences.findSlot(entryList);
                ColumnNames.disableAll(slot.card, slot.editButton);
            }
            // refreshColors() runs after the slots are in entries and the switch states are set,
            // since it reads the expanded slot.
            this.refreshColors();
            AppPreferences.resetEntries(entryList);
            ShapeStateHolder latestBinding = this.binding;
            // bindSpacer receives the leading space (spaceOne) read again from binding, or null if
            // binding is gone.
            AppPreferences.bindSpacer(entryList, latestBinding == null ? null : ((ControlsBinding)latestBinding.controls).spaceOne);
            // The accent card only gets a handler when actions are shown, matching the visibility
            // of its row.
            ColumnNames.setOnClick((MaterialCardView)currentBinding.preferencesColorsBackgroundButton, new ColorPreferencesViewHandler(this, 0));
            if(UserPreferences.isActionsShown()) {
                ColumnNames.setOnClick((MaterialCardView)currentBinding.preferencesColorsAccentButton, new ColorPreferencesViewHandler(this, 1));
            }
            ((SwitchMaterial)currentBinding.firstSwitch).setOnClickListener(new SettingsClickListener2(this, 0, currentBinding));
            ((SwitchMaterial)currentBinding.secondSwitch).setOnClickListener(new SettingsClickListener2(this, 1, currentBinding));
            // bindEntryListeners() sets each slot's content click; the loop after it sets each
            // slot's edit button click, so each slot ends up with both handlers.
            this.bindEntryListeners();
            for(Object item: entryList) {
                SlotItem entry = (SlotItem)item;
                ColumnNames.setOnClick(entry.editButton, new DialogActionHandler(this, 3, entry));
            }
            // CardClickListener receives the holder and a mode: 0 for the background row, 3 for
            // the buttons row, 4 and 5 for the two option rows, 6 for the preview's cardTwo, and 1
            // and 2 for the preview action buttons.
            ColumnNames.setOnClick((ConstraintLayout)currentBinding.primaryColorRow, new CardClickListener(currentBinding, 0));
            if(UserPreferences.isActionsShown()) {
                ColumnNames.setOnClick(secondaryColorRow, new CardClickListener(currentBinding, 3));
            }
            ColumnNames.setOnClick((ConstraintLayout)currentBinding.firstOptionRow, new CardClickListener(currentBinding, 4));
            ColumnNames.setOnClick((ConstraintLayout)currentBinding.secondOptionRow, new CardClickListener(currentBinding, 5));
            ColumnNames.setOnClick(preview.cardTwo, new CardClickListener(currentBinding, 6));
            if(UserPreferences.isActionsShown()) {
                ColumnNames.setOnClick(firstActionButton, new CardClickListener(currentBinding, 1));
                ColumnNames.setOnClick(secondActionButton, new CardClickListener(currentBinding, 2));
            }
            // On screens narrower than 320 dp the side label is hidden so the preview
            // card still fits.
            if(ScreenAwareFragment.screenWidthDp() < 320) {
                preview.menuButton.setVisibility(View.GONE);
            }
        }
    }

    public final TimersViewModel getViewModel() {
        // getValue() creates the view model on first use and returns the same instance afterwards.
        return (TimersViewModel)this.viewModel.getValue();
    }

    public final SlotItem getSelectedItem() {
        // Returns the first expanded slot in list order, so with several expanded the earliest
        // wins; with none expanded, or an empty list, it throws NoSuchElementException.
        ArrayList entryList = this.entries;
        for(Object item: entryList) {
            if(((SlotItem)item).expanded) {
                return (SlotItem)item;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * hide true shrinks the slot found by findSlot to zero scale and alpha; false grows it back to
     * the scales taken from resources. Both paths end by binding the spacer again.
     */
    public final void setEditorVisible(boolean hide) {
        ArrayList entryList = this.entries;
        if(hide) {
            InactiveSlot slot = AppPreferences.findSlot(entryList);
            // If that slot is expanded, a click on the first slot's button is performed first, so
            // that button's listener runs before the shrink animation starts.
            if(slot.expanded) {
                ShapeStateHolder currentBinding = this.binding;
                if(currentBinding != null) {
                    ((ControlsBinding)currentBinding.controls).buttonOne.performClick();
                }
            }
            // Both animations share one duration from resources so content and edit button finish
            // together; ViewTransitionRunner with mode 1 runs only after the content shrink ends.
            long duration = (long)AppContext.resources.getInteger(R.integer.prefs_slot_anim_ms);
            slot.content.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(duration).withEndAction(new ViewTransitionRunner(slot, 1));
            slot.editButton.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(duration);
        }
        else {
            InactiveSlot slot = AppPreferences.findSlot(entryList);
            // Showing restores the scales from resources rather than 1.0, and alpha to 1.0;
            // ViewTransitionRunner with mode 0 runs as the content animation starts.
            float contentScale = AppContext.getFloatValue(R.dimen.prefs_slot_content_scale);
            float buttonScale = AppContext.getFloatValue(R.dimen.prefs_slot_button_scale);
            long duration = (long)AppContext.resources.getInteger(R.integer.prefs_slot_anim_ms);
            slot.editButton.animate().scaleX(buttonScale).scaleY(buttonScale).alpha(1.0f).setDuration(duration);
            slot.content.animate().scaleX(contentScale).scaleY(contentScale).alpha(1.0f).setDuration(duration).withStartAction(new ViewTransitionRunner(slot, 0));
        }
        ShapeStateHolder latestBinding = this.binding;
        // bindSpacer runs right away, while the animations are still in progress.
        AppPreferences.bindSpacer(entryList, latestBinding == null ? null : ((ControlsBinding)latestBinding.controls).spaceOne);
    }

    /**
     * The tapped view decides both color and title: the background card gives the selected slot's
     * primary color, the accent card its secondary color.
     */
    public final void showColorPicker(View view) {
        ShapeStateHolder currentBinding = this.binding;
        Number color;
        if(currentBinding != null) {
            int id = view.getId();
            if(id == ((MaterialCardView)currentBinding.preferencesColorsBackgroundButton).getId()) {
                color = this.getSelectedItem().primaryColor();
            }
            else if(id == ((MaterialCardView)currentBinding.preferencesColorsAccentButton).getId()) {
                color = this.getSelectedItem().secondaryColor();
            }
            else {
                // Any other view, or a missing binding, gives a null color, and then no dialog is
                // shown.
                color = null;
            }
        }
        else {
            color = null;
        }
        // The title is worked out in a second pass over the holder; an unmatched view logs a
        // warning, and both fallbacks use the fixed title.
        ShapeStateHolder titleBinding = this.binding;
        String title;
        if(titleBinding != null) {
            int id = view.getId();
            if(id == ((MaterialCardView)titleBinding.preferencesColorsBackgroundButton).getId()) {
                title = AppContext.getString(R.string.prefs_color_title_background);
            }
            else if(id == ((MaterialCardView)titleBinding.preferencesColorsAccentButton).getId()) {
                title = AppContext.getString(R.string.prefs_color_title_buttons);
            }
            else {
                Logger.warning(this, "Couldn\'t pick the title for the color editor!", null, 14);
                title = null;
            }
            if(title == null) {
                title = "Color editor";
            }
        }
        else {
            title = "Color editor";
        }
        Context context = this.getContext();
        // Both a context, which is null while the fragment is not attached, and a color are needed
        // to open the dialog.
        if(context != null && color != null) {
            int initialColor = color.intValue();
            ColorPickerCallback pickerCallback = new ColorPickerCallback(this, initialColor, view);
            // The picker opens at the current color with a flower wheel, density 15 and only a
            // lightness slider; OK passes the chosen color to ColorPickerCallback, built with the
            // initial color and the tapped view, and cancel has no listener, so it just closes the
            // dialog.
            Dialog dialog = ColorPickerDialogBuilder.with(context).setTitle(title).initialColor(initialColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(15).lightnessSliderOnly()
                    .setPositiveButton(AppContext.getString(R.string.prefs_color_picker_ok), (d, selected, all) -> pickerCallback.invoke(selected))
                    .setNegativeButton(AppContext.getString(android.R.string.cancel), null).build();
            // The window background is set before show(); getWindow() may return null, in which
            // case the default background stays.
            Window window = dialog.getWindow();
            if(window != null) {
                window.setBackgroundDrawable(AppContext.getBaseApplication().getDrawable(R.drawable.prefs_color_dialog_background));
            }
            dialog.show();
        }
    }

    /**
     * Builds fresh ColorPreferencesAction objects for each slot, so no action instance is shared
     * between slots; each slot's content click gets the slot, the whole list, both actions and
     * mode 2.
     */
    public final void bindEntryListeners() {
        ArrayList entryList = this.entries;
        for(Object item: entryList) {
            SlotItem entry = (SlotItem)item;
            ColorPreferencesAction firstAction = new ColorPreferencesAction(this, 0);
            ColorPreferencesAction secondAction = new ColorPreferencesAction(this, 1);
            ColumnNames.setOnClick(entry.content, new AddTimerConfirmLambda(entry, secondAction, entryList, firstAction, 2));
        }
    }

    public final void refreshColors() {
        ShapeStateHolder currentBinding = this.binding;
        if(currentBinding != null) {
            // Does nothing without a binding; otherwise the selected slot's refresh() runs before
            // any of its colors are read.
            this.getSelectedItem().refresh();
            CardLayoutBinding preview = (CardLayoutBinding)currentBinding.preview;
            // Each getSelectedItem() call scans entries again; all of them return the same slot as
            // long as no expanded flag changes in between.
            CardStyler.styleCard(preview, this.getSelectedItem().primaryColor(), this.getSelectedItem().primaryHighlight(), this.getViewModel().selectedTimer, this.getViewModel().getPlayerOneTimer());
            ((MaterialCardView)currentBinding.preferencesColorsBackgroundButton).setCardBackgroundColor(this.getSelectedItem().primaryColor());
            // Button colors and the accent card are styled only when actions are shown, the same
            // condition that shows the buttons and their row in onViewCreated().
            if(UserPreferences.isActionsShown()) {
                CardStyler.styleButtons(preview, this.getSelectedItem().secondaryColor(), this.getSelectedItem().secondaryHighlight());
                ((MaterialCardView)currentBinding.preferencesColorsAccentButton).setCardBackgroundColor(this.getSelectedItem().secondaryColor());
            }
            // The label on actionThree is set on every refresh, not only in the player-colors case
            // handled in onViewCreated().
            preview.actionThree.setText(this.getSelectedItem().getLabel());
        }
    }
}
