package giulio.di.maria.elralio.ui.fragments;

import B.x_2;

import B4.q_2;

import I.n_2;

import J1.l0_2;

import O2.p_2;

import p4.j_2;

import app.elralio.tasks.AddTimerConfirmLambda;
import app.elralio.tasks.CardClickListener;
import app.elralio.tasks.ColorPickerCallback;
import app.elralio.tasks.ColorPreferencesAction;
import app.elralio.tasks.ColorPreferencesViewHandler;
import app.elralio.tasks.FragmentViewModelSupplier;
import app.elralio.tasks.MixedActionRunnable;
import app.elralio.tasks.SettingsClickListener2;

import base.BaseFragment;

import app.binding.CardLayoutBinding;
import app.binding.ControlsBinding;
import app.binding.ShapeStateHolder;

import cards.CardUpdater;

import clock.Countdown;

import app.media.AppContext;

import dialogs.NoOpListener;

import listeners.EntryClickListener;

import preferences.AppPreferences;

import screen.ScreenUtils;

import settings.ColorFlags;

import slots.ColorSlotItem;
import slots.SlotItem;
import app.ui.animation.ViewHolder;
import app.ui.animation.ViewTransitionRunner;

import tasks.CallbackTask;

import app.timers.PlayerTimer;

import app.timers.viewmodel.TimersViewModel;

import viewutil.ColumnNames;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import giulio.di.maria.elralio.ui.views.CustomMaterialCardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * Settings screen for editing the colours of three player-card slots, with a live preview card
 * that repaints whenever a colour or slot changes.
 */
public final class ColorPreferencesFragment extends BaseFragment {

    /**
     * Holds the views found in u(); it is set there and cleared in v(), so every method that reads
     * it checks for null first.
     */
    public ShapeStateHolder binding;

    public final p_2 viewModel = new p_2(
            q_2.a(TimersViewModel.class),
            new FragmentViewModelSupplier(this, 0),
            new FragmentViewModelSupplier(this, 2),
            new FragmentViewModelSupplier(this, 1)
    );

    public boolean initialized;

    /**
     * Holds the three slot items in the order first, middle, last; E() fills it, and
     * getSelectedItem() and the AppPreferences helpers read it.
     */
    public final ArrayList entries = new ArrayList();

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        // Each view ID is recorded in missingId or missingControlId before it is looked up. If a
        // lookup returns null, the matching break leaves the labelled block, and the recorded ID
        // is turned into a resource name for the exception.
        View root = inflater.inflate(2131492985, container, false);
        int missingId = 2131296756;
        View controlsView = G2.a_2.k(root, 2131296756);
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        missing: {
            // If the controls container is missing, control lookups cannot run, so the error goes
            // straight to the outer handler with its ID.
            if(controlsView == null) {
                break missing;
            }
            ConstraintLayout controlsLayout = (ConstraintLayout)controlsView;
            int missingControlId = 2131296763;
            controlsMissing: {
                CustomMaterialCardView firstCard = (CustomMaterialCardView)G2.a_2.k(controlsView, 2131296763);
                if(firstCard == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296764;
                AppCompatButton firstButton = (AppCompatButton)G2.a_2.k(controlsView, 2131296764);
                if(firstButton == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296765;
                CustomMaterialCardView secondCard = (CustomMaterialCardView)G2.a_2.k(controlsView, 2131296765);
                if(secondCard == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296766;
                AppCompatButton secondButton = (AppCompatButton)G2.a_2.k(controlsView, 2131296766);
                if(secondButton == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296767;
                CustomMaterialCardView thirdCard = (CustomMaterialCardView)G2.a_2.k(controlsView, 2131296767);
                if(thirdCard == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296768;
                AppCompatButton thirdButton = (AppCompatButton)G2.a_2.k(controlsView, 2131296768);
                if(thirdButton == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296805;
                AppCompatImageButton firstIcon = (AppCompatImageButton)G2.a_2.k(controlsView, 2131296805);
                if(firstIcon == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296806;
                AppCompatImageButton secondIcon = (AppCompatImageButton)G2.a_2.k(controlsView, 2131296806);
                if(secondIcon == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296807;
                AppCompatImageButton thirdIcon = (AppCompatImageButton)G2.a_2.k(controlsView, 2131296807);
                if(thirdIcon == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296931;
                Space leadingSpace = (Space)G2.a_2.k(controlsView, 2131296931);
                if(leadingSpace == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296932;
                Space firstSpace = (Space)G2.a_2.k(controlsView, 2131296932);
                if(firstSpace == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296933;
                Space secondSpace = (Space)G2.a_2.k(controlsView, 2131296933);
                if(secondSpace == null) {
                    break controlsMissing;
                }
                missingControlId = 2131296934;
                Space thirdSpace = (Space)G2.a_2.k(controlsView, 2131296934);
                if(thirdSpace == null) {
                    break controlsMissing;
                }
                ControlsBinding controlsBinding = new ControlsBinding(firstCard, firstButton, secondCard, secondButton, thirdCard, thirdButton, firstIcon, secondIcon, thirdIcon, leadingSpace, firstSpace, secondSpace, thirdSpace);
                missingId = 2131296757;
                // Some text views and guidelines are only checked for presence and never stored,
                // so removing them from the layout still fails inflation here.
                if(((AppCompatTextView)G2.a_2.k(root, 2131296757)) == null) {
                    break missing;
                }
                missingId = 2131296758;
                MaterialCardView primaryColorCard = (MaterialCardView)G2.a_2.k(root, 2131296758);
                if(primaryColorCard == null) {
                    break missing;
                }
                missingId = 2131296759;
                ConstraintLayout primaryColorRow = (ConstraintLayout)G2.a_2.k(root, 2131296759);
                if(primaryColorRow == null) {
                    break missing;
                }
                missingId = 2131296760;
                MaterialCardView secondaryColorCard = (MaterialCardView)G2.a_2.k(root, 2131296760);
                if(secondaryColorCard == null) {
                    break missing;
                }
                missingId = 2131296761;
                ConstraintLayout secondaryColorRow = (ConstraintLayout)G2.a_2.k(root, 2131296761);
                if(secondaryColorRow == null) {
                    break missing;
                }
                missingId = 2131296762;
                if(((AppCompatTextView)G2.a_2.k(root, 2131296762)) == null) {
                    break missing;
                }
                missingId = 2131296770;
                View previewView = G2.a_2.k(root, 2131296770);
                if(previewView == null) {
                    break missing;
                }
                // The preview is a nested layout with its own binding; if its inner views are
                // missing, the failure comes from bind and not from the checks here.
                CardLayoutBinding cardLayoutBinding = CardLayoutBinding.bind(previewView);
                missingId = 2131296771;
                ConstraintLayout firstOptionRow = (ConstraintLayout)G2.a_2.k(root, 2131296771);
                if(firstOptionRow == null) {
                    break missing;
                }
                missingId = 2131296772;
                SwitchMaterial firstSwitch = (SwitchMaterial)G2.a_2.k(root, 2131296772);
                if(firstSwitch == null) {
                    break missing;
                }
                missingId = 2131296773;
                if(((AppCompatTextView)G2.a_2.k(root, 2131296773)) == null) {
                    break missing;
                }
                missingId = 2131296780;
                if(((Guideline)G2.a_2.k(root, 2131296780)) == null) {
                    break missing;
                }
                missingId = 2131296781;
                if(((Guideline)G2.a_2.k(root, 2131296781)) == null) {
                    break missing;
                }
                missingId = 2131296782;
                if(((Guideline)G2.a_2.k(root, 2131296782)) == null) {
                    break missing;
                }
                missingId = 2131296783;
                if(((Guideline)G2.a_2.k(root, 2131296783)) == null) {
                    break missing;
                }
                missingId = 2131296788;
                if(((Guideline)G2.a_2.k(root, 2131296788)) == null) {
                    break missing;
                }
                missingId = 2131296800;
                NestedScrollView scrollView = (NestedScrollView)G2.a_2.k(root, 2131296800);
                if(scrollView == null) {
                    break missing;
                }
                missingId = 2131296813;
                ConstraintLayout secondOptionRow = (ConstraintLayout)G2.a_2.k(root, 2131296813);
                if(secondOptionRow == null) {
                    break missing;
                }
                missingId = 2131296814;
                SwitchMaterial secondSwitch = (SwitchMaterial)G2.a_2.k(root, 2131296814);
                if(secondSwitch == null) {
                    break missing;
                }
                missingId = 2131296815;
                if(((AppCompatTextView)G2.a_2.k(root, 2131296815)) == null) {
                    break missing;
                }
                ConstraintLayout rootLayout = (ConstraintLayout)root;
                // The binding is built only after every required view has been found, so a thrown
                // exception never leaves a half-filled binding behind.
                this.binding = new ShapeStateHolder(0);
                this.binding.root = rootLayout;
                this.binding.controls = controlsBinding;
                this.binding.primaryColorCard = primaryColorCard;
                this.binding.primaryColorRow = primaryColorRow;
                this.binding.secondaryColorCard = secondaryColorCard;
                this.binding.secondaryColorRow = secondaryColorRow;
                this.binding.preview = cardLayoutBinding;
                this.binding.firstOptionRow = firstOptionRow;
                this.binding.firstSwitch = firstSwitch;
                this.binding.scrollView = scrollView;
                this.binding.secondOptionRow = secondOptionRow;
                this.binding.secondSwitch = secondSwitch;
                return rootLayout;
            }
            // The controls container and root share one Resources object, so either can resolve
            // the name; the two throws differ only in which ID variable they report.
            String resourceName = controlsView.getResources().getResourceName(missingControlId);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public final void v() {
        // The view is destroyed here, so the binding is dropped; later callbacks then see null and
        // do nothing.
        this.T = true;
        this.binding = null;
    }

    @Override
    public final void A() {
        this.T = true;
        ShapeStateHolder currentBinding = this.binding;
        if(currentBinding != null) {
            ConstraintLayout rootLayout = (ConstraintLayout)currentBinding.root;
            // The work is posted to the root view so it runs after the view has been laid out, and
            // it captures the binding as it is at this moment.
            postToView(rootLayout, new MixedActionRunnable(currentBinding, 1, this));
        }
    }

    @Override
    public final void E(View view, Bundle bundle) {
        ShapeStateHolder currentBinding = this.binding;
        if(currentBinding != null) {
            ArrayList entryList = this.entries;
            ControlsBinding controls = (ControlsBinding)currentBinding.controls;
            // Only the outer slots take an index of 0 or 1; the middle one is a plain ViewHolder.
            // The list order matters because findSlot and bindSpacer work on this list.
            ColorSlotItem firstSlot = new ColorSlotItem(controls.firstCard, controls.firstButton, controls.firstIcon, controls.firstSpace, 0);
            ViewHolder middleSlot = new ViewHolder(controls.secondCard, controls.secondButton, controls.secondIcon, controls.secondSpace);
            ColorSlotItem lastSlot = new ColorSlotItem(controls.thirdCard, controls.thirdButton, controls.thirdIcon, controls.thirdSpace, 1);
            entryList.addAll((Collection)j_2.B(new SlotItem[]{firstSlot, middleSlot, lastSlot}));
            CardLayoutBinding preview = (CardLayoutBinding)currentBinding.preview;
            // The preview is driven by a dummy timer built from the current time control, so it
            // shows the user's real base time and increment.
            CardUpdater.setup(preview, new PlayerTimer(new Countdown(this.getViewModel().timeControl.baseTime), this.getViewModel().timeControl.increment, 1), this.getViewModel().timeControl, true, true, true);
            CardUpdater.setInitialTime(preview, this.getViewModel().timeControl.baseTime);
            AppCompatButton firstActionButton = preview.firstActionButton;
            AppCompatButton secondActionButton = preview.secondActionButton;
            ColumnNames.alignButtons(firstActionButton, secondActionButton);
            ConstraintLayout secondaryColorRow = (ConstraintLayout)currentBinding.secondaryColorRow;
            ColumnNames.setVisible(secondaryColorRow, ScreenUtils.usesSecondaryColor());
            Typeface typeface;
            if(ScreenUtils.useCustomFont()) {
                Context context = AppContext.getBaseApplication();
                // Reading the font resource needs a context that is not restricted; a restricted
                // context gives a null typeface, which setTypeface treats as the default.
                ThreadLocal typedValueCache = n_2.a;
                typeface = context.isRestricted() ? null : n_2.b(context, 2131230722, new TypedValue(), 0, null, false, false);
            }
            else {
                typeface = Typeface.DEFAULT;
            }
            preview.clockText.setTypeface(typeface);
            preview.firstIndicator.setVisibility(0);
            preview.secondIndicator.setVisibility(0);
            preview.thirdIndicator.setVisibility(0);
            preview.detailText.setVisibility(0);
            // Placeholder text lets the user see how the indicators and move counter look without
            // a running game.
            preview.timeText.setText("XX.xx");
            AppCompatTextView movesText = preview.movesText;
            movesText.setVisibility(0);
            movesText.setText(AppContext.getString(2131951811).concat(": XX"));
            ColumnNames.setVisible(firstActionButton, ScreenUtils.usesSecondaryColor());
            ColumnNames.setVisible(secondActionButton, ScreenUtils.usesSecondaryColor());
            if(ScreenUtils.usesSecondaryColor()) {
                ColumnNames.applyDualStyle(firstActionButton);
                ColumnNames.applyDualStyle(secondActionButton);
            }
            else {
                ColumnNames.applySingleStyle(firstActionButton);
                ColumnNames.applySingleStyle(secondActionButton);
            }
            // When a card switch is on, the slot that findSlot returns has its card and edit
            // button disabled, so it cannot be chosen while the switch holds it.
            if(ColorFlags.isCardOneEnabled()) {
                ((SwitchMaterial)currentBinding.firstSwitch).setChecked(true);
                ViewHolder slot = AppPreferences.findSlot(entryList);
                ColumnNames.disableViews(slot.card, slot.editButton);
            }
            if(ColorFlags.isCardTwoEnabled()) {
                ((SwitchMaterial)currentBinding.secondSwitch).setChecked(true);
                // The title comes from getSelectedItem(), which throws if no slot is selected yet.
                // At this point something must already be selected.
                preview.titleText.setText(this.getSelectedItem().getTitle());
                ViewHolder slot = AppPreferences.findSlot(entryList);
                ColumnNames.disableViews(slot.card, slot.editButton);
            }
            // Colours are applied only after the switches have set the slot state, so the preview
            // matches the slot that ends up selected.
            this.refreshColors();
            AppPreferences.resetEntries(entryList);
            ShapeStateHolder latestBinding = this.binding;
            // The binding is read again instead of using currentBinding; the result is the same
            // here, but it keeps the same shape as setEditorVisible.
            AppPreferences.bindSpacer(entryList, latestBinding == null ? null : ((ControlsBinding)latestBinding.controls).leadingSpace);
            ColumnNames.setClickListener((MaterialCardView)currentBinding.primaryColorCard, new ColorPreferencesViewHandler(this, 0));
            if(ScreenUtils.usesSecondaryColor()) {
                ColumnNames.setClickListener((MaterialCardView)currentBinding.secondaryColorCard, new ColorPreferencesViewHandler(this, 1));
            }
            ((SwitchMaterial)currentBinding.firstSwitch).setOnClickListener(new SettingsClickListener2(this, 0, currentBinding));
            ((SwitchMaterial)currentBinding.secondSwitch).setOnClickListener(new SettingsClickListener2(this, 1, currentBinding));
            // Select-button listeners must be attached before the edit-button loop below; each
            // entry gets both.
            this.bindEntryListeners();
            for(Object item: entryList) {
                SlotItem entry = (SlotItem)item;
                ColumnNames.setClickListener(entry.editButton, new EntryClickListener(this, 3, entry));
            }
            ColumnNames.setClickListener((ConstraintLayout)currentBinding.primaryColorRow, new CardClickListener(currentBinding, 0));
            if(ScreenUtils.usesSecondaryColor()) {
                ColumnNames.setClickListener(secondaryColorRow, new CardClickListener(currentBinding, 3));
            }
            ColumnNames.setClickListener((ConstraintLayout)currentBinding.firstOptionRow, new CardClickListener(currentBinding, 4));
            ColumnNames.setClickListener((ConstraintLayout)currentBinding.secondOptionRow, new CardClickListener(currentBinding, 5));
            ColumnNames.setClickListener(preview.previewCard, new CardClickListener(currentBinding, 6));
            if(ScreenUtils.usesSecondaryColor()) {
                ColumnNames.setClickListener(firstActionButton, new CardClickListener(currentBinding, 1));
                ColumnNames.setClickListener(secondActionButton, new CardClickListener(currentBinding, 2));
            }
            // On screens narrower than 320 dp the side label is hidden (8 is GONE) so the preview
            // card still fits.
            if(BaseFragment.screenWidthDp() < 320) {
                preview.sideLabel.setVisibility(8);
            }
        }
    }

    public final TimersViewModel getViewModel() {
        return (TimersViewModel)this.viewModel.getValue();
    }

    /**
     * Returns the first slot whose selected flag is set. It throws NoSuchElementException when
     * none is selected, so callers rely on one always being selected.
     */
    public final SlotItem getSelectedItem() {
        ArrayList entryList = this.entries;
        for(Object item: entryList) {
            if(((SlotItem)item).selected) {
                return (SlotItem)item;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * When hide is true, the slot from findSlot shrinks to zero and fades out; otherwise it grows
     * back to its dimension-resource scale. Both directions use the same integer duration
     * resource.
     */
    public final void setEditorVisible(boolean hide) {
        ArrayList entryList = this.entries;
        if(hide) {
            ViewHolder slot = AppPreferences.findSlot(entryList);
            // If the slot being hidden is the selected one, clicking the first button first moves
            // the selection elsewhere, so getSelectedItem() still finds a selected slot.
            if(slot.selected) {
                ShapeStateHolder currentBinding = this.binding;
                if(currentBinding != null) {
                    ((ControlsBinding)currentBinding.controls).firstButton.performClick();
                }
            }
            long duration = (long)AppContext.resources.getInteger(2131361803);
            // The end action runs only after the shrink finishes, so the slot stays in the layout
            // while it animates out.
            slot.content.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(duration).withEndAction(new ViewTransitionRunner(slot, 1));
            slot.editButton.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(duration);
        }
        else {
            ViewHolder slot = AppPreferences.findSlot(entryList);
            float contentScale = AppContext.getFloatValue(2131100487);
            float buttonScale = AppContext.getFloatValue(2131100491);
            long duration = (long)AppContext.resources.getInteger(2131361803);
            slot.editButton.animate().scaleX(buttonScale).scaleY(buttonScale).alpha(1.0f).setDuration(duration);
            // The start action runs before the grow, so the slot is in the layout before it
            // becomes visible again.
            slot.content.animate().scaleX(contentScale).scaleY(contentScale).alpha(1.0f).setDuration(duration).withStartAction(new ViewTransitionRunner(slot, 0));
        }
        ShapeStateHolder latestBinding = this.binding;
        // Spacing is recalculated right away, while the animations are still running.
        AppPreferences.bindSpacer(entryList, latestBinding == null ? null : ((ControlsBinding)latestBinding.controls).leadingSpace);
    }

    /**
     * Opens the colour dialog for whichever colour card was tapped. Only the primary and secondary
     * cards have a colour; for any other view the colour is null and no dialog is shown.
     */
    public final void showColorPicker(View view) {
        ShapeStateHolder currentBinding = this.binding;
        Number color;
        if(currentBinding != null) {
            int id = view.getId();
            if(id == ((MaterialCardView)currentBinding.primaryColorCard).getId()) {
                color = this.getSelectedItem().primaryColor();
            }
            else if(id == ((MaterialCardView)currentBinding.secondaryColorCard).getId()) {
                color = this.getSelectedItem().secondaryColor();
            }
            else {
                color = null;
            }
        }
        else {
            color = null;
        }
        // The binding is read again for the title; if the view matches neither card, a warning is
        // logged and a fixed English title is used.
        ShapeStateHolder titleBinding = this.binding;
        String title;
        if(titleBinding != null) {
            int id = view.getId();
            if(id == ((MaterialCardView)titleBinding.primaryColorCard).getId()) {
                title = AppContext.getString(2131951892);
            }
            else if(id == ((MaterialCardView)titleBinding.secondaryColorCard).getId()) {
                title = AppContext.getString(2131951893);
            }
            else {
                ScreenUtils.logWarning(this, "Couldn\'t pick the title for the color editor!", null, 14);
                title = null;
            }
            if(title == null) {
                title = "Color editor";
            }
        }
        else {
            title = "Color editor";
        }
        Context context = this.i();
        // No dialog is shown without a context or a starting colour, so a tap after the view is
        // destroyed does nothing.
        if(context != null && color != null) {
            int initialColor = color.intValue();
            S2.c_2 pickerRequest = new S2.c_2(context, title, initialColor, new ColorPickerCallback(this, initialColor, view));
            l0_2 pickerBuilder = new l0_2();
            pickerBuilder.a = true;
            // The five-entry history array starts empty; only index 0 is filled below, with the
            // current colour.
            Integer[] colors = {null, null, null, null, null};
            // Adding 0.5 before casting rounds the pixel dimensions to the nearest whole pixel
            // instead of cutting off the fraction.
            int horizontalPadding = (int)((context.getResources().getDimension(2131099770) + 0.5f));
            int topPadding = (int)((context.getResources().getDimension(2131099763) + 0.5f));
            x_2 dialogBuilder = new x_2(context, 0);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(1);
            layout.setGravity(1);
            layout.setPadding(horizontalPadding, topPadding, horizontalPadding, 0);
            // A height of 0 with weight 1 lets the picker take whatever vertical space the sliders
            // leave free.
            LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(-1, 0);
            pickerParams.weight = 1.0f;
            Z0.c_2 pickerView = new Z0.c_2(context);
            pickerView.v = 8;
            pickerView.w = 1.0f;
            pickerView.x = 1.0f;
            pickerView.y = new Integer[]{null, null, null, null, null};
            pickerView.z = 0;
            Paint firstPaint = (Paint)a.a_2.B().r;
            firstPaint.setColor(0);
            pickerView.C = firstPaint;
            Paint secondPaint = (Paint)a.a_2.B().r;
            secondPaint.setColor(0);
            pickerView.D = secondPaint;
            pickerView.E = (Paint)a.a_2.B().r;
            pickerView.G = new ArrayList();
            pickerView.H = new ArrayList();
            pickerView.L = new Z0.b_2(pickerView);
            TypedArray attributes = context.obtainStyledAttributes(null, Z0.d_2.b);
            pickerView.v = attributes.getInt(3, 10);
            pickerView.A = attributes.getInt(4, -1);
            pickerView.B = attributes.getInt(10, -1);
            int wheelType = attributes.getInt(12, 0);
            // A wheel type of 1 asks for renderer 2; every other value, including the default 0,
            // gives renderer 1. The renderer is then replaced with 1 below anyway.
            b1.a_2 renderer = ScreenUtils.rendererFor((wheelType == 0 || wheelType != 1 ? 1 : 2));
            pickerView.N = attributes.getResourceId(1, 0);
            pickerView.O = attributes.getResourceId(6, 0);
            pickerView.setRenderer(renderer);
            pickerView.setDensity(pickerView.v);
            pickerView.c(pickerView.A, true);
            attributes.recycle();
            pickerBuilder.b = pickerView;
            layout.addView(pickerView, pickerParams);
            g.c_2 dialogParams = (g.c_2)dialogBuilder.r;
            dialogParams.m = layout;
            dialogParams.d = title;
            colors[0] = initialColor;
            pickerView.setRenderer(ScreenUtils.rendererFor(1));
            pickerView.setDensity(15);
            // The flag is cleared after setup and is checked later, so the alpha-slider block
            // below never runs from this method.
            pickerBuilder.a = false;
            String confirmText = AppContext.getString(2131951721);
            CallbackTask callbackTask = new CallbackTask(15, pickerRequest);
            a1.a_2 positiveListener = new a1.a_2(pickerBuilder, callbackTask);
            dialogParams.f = confirmText;
            dialogParams.g = positiveListener;
            String cancelText = AppContext.getString(android.R.string.cancel);
            NoOpListener negativeListener = new NoOpListener();
            dialogParams.h = cancelText;
            dialogParams.i = negativeListener;
            // Index of the colour shown first: half the number of leading filled slots.
            Integer startOffset = 0;
            int pickerIndex = 0;
            while(pickerIndex < 5 && colors[pickerIndex] != null) {
                ++pickerIndex;
                startOffset = pickerIndex / 2;
            }
            int selectedIndex = startOffset;
            pickerView.y = colors;
            pickerView.z = selectedIndex;
            Integer selectedColor = colors[selectedIndex];
            // A null entry is passed as -1, the int value of opaque white.
            pickerView.c((selectedColor == null ? -1 : ((int)selectedColor)), true);
            pickerView.setShowBorder(true);
            ContextThemeWrapper themedContext = dialogParams.a;
            LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(-1, (int)((themedContext.getResources().getDimension(2131099769) + 0.5f)));
            c1.c_2 lightnessSlider = new c1.c_2(themedContext);
            lightnessSlider.B = (Paint)a.a_2.B().r;
            lightnessSlider.C = (Paint)a.a_2.B().r;
            Paint lightnessClearPaint = (Paint)a.a_2.B().r;
            lightnessClearPaint.setColor(-1);
            lightnessClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            lightnessSlider.D = lightnessClearPaint;
            pickerBuilder.c = lightnessSlider;
            lightnessSlider.setLayoutParams(lightnessParams);
            layout.addView(((c1.c_2)pickerBuilder.c));
            pickerView.setLightnessSlider(((c1.c_2)pickerBuilder.c));
            c1.c_2 addedLightnessSlider = (c1.c_2)pickerBuilder.c;
            Integer lightnessOffset = 0;
            int lightnessIndex = 0;
            // The same half-count offset is worked out again so the lightness slider starts on the
            // colour the wheel shows.
            while(lightnessIndex < 5 && colors[lightnessIndex] != null) {
                ++lightnessIndex;
                lightnessOffset = lightnessIndex / 2;
            }
            addedLightnessSlider.setColor(colors[lightnessOffset.intValue()]);
            ((c1.c_2)pickerBuilder.c).setShowBorder(true);
            // This runs only when alpha editing is enabled on the builder.
            if(pickerBuilder.a) {
                LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(-1, (int)((themedContext.getResources().getDimension(2131099769) + 0.5f)));
                c1.b_2 alphaSlider = new c1.b_2(themedContext);
                alphaSlider.B = (Paint)a.a_2.B().r;
                alphaSlider.C = (Paint)a.a_2.B().r;
                alphaSlider.D = (Paint)a.a_2.B().r;
                Paint alphaClearPaint = (Paint)a.a_2.B().r;
                alphaClearPaint.setColor(-1);
                alphaClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                alphaSlider.E = alphaClearPaint;
                alphaSlider.F = (Paint)a.a_2.B().r;
                pickerBuilder.d = alphaSlider;
                alphaSlider.setLayoutParams(alphaParams);
                layout.addView(((c1.b_2)pickerBuilder.d));
                pickerView.setAlphaSlider(((c1.b_2)pickerBuilder.d));
                c1.b_2 addedAlphaSlider = (c1.b_2)pickerBuilder.d;
                Integer alphaOffset = 0;
                int alphaIndex = 0;
                while(alphaIndex < 5 && colors[alphaIndex] != null) {
                    ++alphaIndex;
                    alphaOffset = alphaIndex / 2;
                }
                addedAlphaSlider.setColor(colors[alphaOffset.intValue()]);
                ((c1.b_2)pickerBuilder.d).setShowBorder(true);
            }
            Dialog dialog = dialogBuilder.a();
            Window window = dialog.getWindow();
            if(window != null) {
                // The dialog background is set after the dialog is created and only when it has a
                // window.
                window.setBackgroundDrawable(AppContext.getBaseApplication().getDrawable(2131165471));
            }
            dialog.show();
        }
    }

    /**
     * Every select button gets one combined listener holding the entry list and two actions, so a
     * selection change can update all slots.
     */
    public final void bindEntryListeners() {
        ArrayList entryList = this.entries;
        for(Object item: entryList) {
            SlotItem entry = (SlotItem)item;
            ColorPreferencesAction firstAction = new ColorPreferencesAction(this, 0);
            ColorPreferencesAction secondAction = new ColorPreferencesAction(this, 1);
            ColumnNames.setClickListener(entry.selectButton, new AddTimerConfirmLambda(entry, secondAction, entryList, firstAction, 2));
        }
    }

    /**
     * Does nothing without a binding. It refreshes the selected slot first, so the preview, the
     * colour swatches and the title all read its new values. The secondary colour is applied only
     * when a secondary colour is in use.
     */
    public final void refreshColors() {
        ShapeStateHolder currentBinding = this.binding;
        if(currentBinding != null) {
            this.getSelectedItem().refresh();
            CardLayoutBinding preview = (CardLayoutBinding)currentBinding.preview;
            CardUpdater.applyPrimaryColors(preview, this.getSelectedItem().primaryColor(), this.getSelectedItem().primaryHighlight(), this.getViewModel().timeControl, this.getViewModel().getStage1());
            ((MaterialCardView)currentBinding.primaryColorCard).setCardBackgroundColor(this.getSelectedItem().primaryColor());
            if(ScreenUtils.usesSecondaryColor()) {
                CardUpdater.applySecondaryColors(preview, this.getSelectedItem().secondaryColor(), this.getSelectedItem().secondaryHighlight());
                ((MaterialCardView)currentBinding.secondaryColorCard).setCardBackgroundColor(this.getSelectedItem().secondaryColor());
            }
            preview.titleText.setText(this.getSelectedItem().getTitle());
        }
    }
}
