/*
 * Carries out one of four callbacks chosen by kind, and reads payload, source and holder as
 * different types in each. Kind 0 stores the trimmed text of an edit field as the fragment's last
 * added name and dismisses a dialog. Kind 1 receives a player's running flag and writes it to that
 * player's countdown. When the flag is true and the player's timer reports running, it restyles
 * the pair of cards so the moving player's card looks active and the opponent's looks dimmed and
 * disabled. Kind 2 selects a tapped history entry, and any other kind toggles a timer's checkbox
 * in an edit list.
 */
package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment;

import java.util.Map;

import app.binding.CardLayoutBinding;
import app.timers.PlayerTimer;
import app.timers.viewmodel.TimersViewModel;
import androidx.core.view.ViewCompat;
import colors.ColorShades;
import app.timer.util.ColumnNames;
import display.EdgeToEdge;
import cards.CardStyler;
import settings.Settings;
import settings.ThemeColors;
import timer.ChessTimer;
import ui.history.EntryAdapter;
import ui.history.EntryViewHolder;
import ui.history.TimerEditAdapter;
import utils.ColorUtils;

public final class ChessTimerBindLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object payload;
    public final Object source;
    public final Object holder;

    public ChessTimerBindLambda(Object payload, Object source, Object holder, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The fields are read once into locals, and each branch casts them to the types its kind
        // expects.
        Object holder = this.holder;
        Object source = this.source;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
                // Unlike the confirm path in AddTimerConfirmLambda, this only records the name and
                // closes the dialog; no timer is built or saved.
                String trimmed = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(((AppCompatEditText) source).getText())).toString();
                ((AddChessTimerFragment) payload).setLastAddedName(trimmed);
                ((Dialog) holder).dismiss();
                return unit;
            case 1:
                Boolean bol = (Boolean) obj;
                PlayerTimer timer = (PlayerTimer) payload;
                // The flag is written before the check below, so a false value is still recorded
                // even though nothing is restyled for it.
                timer.countdown.running = bol;
                if (bol) {
                    TimersViewModel data = (TimersViewModel) source;
                    // holder is a pair of card bindings: the first is styled as this player's card
                    // and the second as the opponent's.
                    kotlin.Pair cardPair = (kotlin.Pair) holder;
                    int number = timer.playerNumber;
                    PlayerTimer ownTimer;
                    // ownTimer is this player's timer and opponentTimer the opponent's, chosen by player
                    // number 1 or 2.
                    if (number == 1) {
                        ownTimer = data.getPlayerOneTimer();
                    } else {
                        ownTimer = data.getPlayerTwoTimer();
                    }
                    PlayerTimer opponentTimer;
                    if (number == 2) {
                        opponentTimer = data.getPlayerOneTimer();
                    } else {
                        opponentTimer = data.getPlayerTwoTimer();
                    }
                    // Styling runs only when the own timer's runningState value equals TRUE. A
                    // null or false value skips it, and areEqual compares null without throwing.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(ownTimer.runningState.getValue(), Boolean.TRUE)) {
                        CardLayoutBinding ownCard = (CardLayoutBinding) cardPair.getFirst();
                        CardLayoutBinding opponentCard = (CardLayoutBinding) cardPair.getSecond();
                        // colors of the player whose turn it is
                        int background = ThemeColors.usesPlayerColors()
                                ? number == 1 ? ThemeColors.playerOneBackground() : ThemeColors.playerTwoBackground()
                                : ThemeColors.activeBackground();
                        // With player colors on, player 1 gets the first player's palette and any
                        // other number the second's. Otherwise all four active colors come from
                        // the shared active palette.
                        int textColor;
                        if (ThemeColors.usesPlayerColors()) {
                            if (number == 1) {
                                textColor = ThemeColors.playerOneText();
                            } else {
                                textColor = ThemeColors.playerTwoText();
                            }
                        } else {
                            textColor = ThemeColors.activeText();
                        }
                        int buttonBackground = ThemeColors.usesPlayerColors()
                                ? number == 1 ? ThemeColors.playerOneButtonBackground() : ThemeColors.playerTwoButtonBackground()
                                : ThemeColors.activeButtonBackground();
                        int buttonText = ThemeColors.usesPlayerColors()
                                ? number == 1 ? ThemeColors.playerOneButtonText() : ThemeColors.playerTwoButtonText()
                                : ThemeColors.activeButtonText();
                        // The card is styled against the view model's selected timer and this
                        // player's timer, before the text, button and icon settings below.
                        CardStyler.styleCard(ownCard, background, textColor, data.selectedTimer, ownTimer);
                        SharedPreferences prefs = Settings.sharedPreferences;
                        // The stroke is added only when STROKE_FOR_SELECTABLE_PLAYER is on, and an
                        // unset preference counts as on. The width is 8 dp converted to pixels.
                        if (prefs.getBoolean("STROKE_FOR_SELECTABLE_PLAYER", true)) {
                            int strokeWidth = (int) EdgeToEdge.dpToPx(8);
                            ownCard.cardTwo.setStrokeWidth(strokeWidth);
                        }
                        ownCard.titleThree.setTextColor(textColor);
                        ownCard.subtitle.setTextColor(textColor);
                        // The own actions go to enableAll here, while the opponent's go to
                        // disableAll below.
                        ColumnNames.enableAll(ownCard.actionOne, ownCard.actionTwo);
                        CardStyler.styleButtons(ownCard, buttonBackground, buttonText);
                        CardStyler.applyTextStyle(ownCard.titleTwo, CardStyler.incrementLabel(ownTimer.increment));
                        CardStyler.applyTextStyle(ownCard.actionThree, CardStyler.defaultText());
                        CardStyler.styleTitle(ownCard.titleOne);
                        AppCompatImageView icon = ownCard.iconOne;
                        // The active card shows the turn icon and hides its menu; the opponent's
                        // icon and menu are hidden further down.
                        icon.setImageResource(R.drawable.ic_turn_active);
                        icon.setVisibility(View.VISIBLE);
                        ownCard.menuButton.setVisibility(View.GONE);
                        // dimmed colors of the waiting player
                        int inactiveBackground = ColorShades.dimColor(ThemeColors.usesPlayerColors()
                                ? number == 2 ? ThemeColors.playerOneBackground() : ThemeColors.playerTwoBackground()
                                : ThemeColors.isDarkTheme() ? ThemeColors.activeBackground()
                                : prefs.getInt("TIMER_BACKGROUND_INACTIVE", ThemeColors.DEFAULT_INACTIVE_BACKGROUND), 20,
                                ThemeColors.isDarkTheme());
                        // Dimmed colors use the other player's palette: player 1's waiting
                        // opponent uses the second player's colors, and player 2's uses the
                        // first's. Backgrounds are dimmed by 20 and texts by 50. Without player
                        // colors, the dark theme dims or fades the active colors. The light theme
                        // reads the stored inactive preferences, with defaults when unset, and
                        // derives each text color from its matching background preference.
                        int inactiveText = ThemeColors.usesPlayerColors()
                                ? ColorShades.dimColor(number == 2 ? ThemeColors.playerOneText() : ThemeColors.playerTwoText(), 50, ThemeColors.isDarkTheme())
                                : ThemeColors.isDarkTheme() ? ColorShades.withAlpha(ThemeColors.activeText(), 50)
                                : ColorUtils.resolveColor(ColorUtils.opaque(prefs.getInt("TIMER_BACKGROUND_INACTIVE", ThemeColors.DEFAULT_INACTIVE_BACKGROUND)));
                        int inactiveButtonBackground = ThemeColors.usesPlayerColors()
                                ? ColorShades.dimColor(number == 2 ? ThemeColors.playerOneButtonBackground() : ThemeColors.playerTwoButtonBackground(), 20, ThemeColors.isDarkTheme())
                                : ThemeColors.isDarkTheme() ? ColorShades.withAlpha(ThemeColors.activeButtonBackground(), 20)
                                : prefs.getInt("BUTTONS_BACKGROUND_INACTIVE", ThemeColors.DEFAULT_INACTIVE_BUTTONS);
                        int inactiveButtonText = ThemeColors.usesPlayerColors()
                                ? ColorShades.dimColor(number == 2 ? ThemeColors.playerOneButtonText() : ThemeColors.playerTwoButtonText(), 50, ThemeColors.isDarkTheme())
                                : ThemeColors.isDarkTheme() ? ColorShades.withAlpha(ThemeColors.activeButtonText(), 50)
                                : ColorUtils.resolveColor(ColorUtils.opaque(prefs.getInt("BUTTONS_BACKGROUND_INACTIVE", ThemeColors.DEFAULT_INACTIVE_BUTTONS)));
                        // Resetting the opponent's stroke to 0 keeps the outline set on the active
                        // card from remaining on the waiting one.
                        opponentCard.cardTwo.setStrokeWidth(0);
                        CardStyler.styleCard(opponentCard, inactiveBackground, inactiveText, data.selectedTimer, opponentTimer);
                        CardStyler.styleButtons(opponentCard, inactiveButtonBackground, inactiveButtonText);
                        CardStyler.styleTitle(opponentCard.titleOne);
                        ColumnNames.disableAll(opponentCard.actionOne, opponentCard.actionTwo);
                        CardStyler.applyTextStyle(opponentCard.titleTwo, CardStyler.incrementLabel(opponentTimer.increment));
                        CardStyler.applyTextStyle(opponentCard.actionThree, CardStyler.defaultText());
                        View otherIcon = opponentCard.iconOne;
                        // Visibility changes only when the view is currently visible, so GONE or
                        // INVISIBLE views keep their state.
                        if (otherIcon.getVisibility() == View.VISIBLE) {
                            otherIcon.setVisibility(View.GONE);
                        }
                        View otherMenu = opponentCard.menuButton;
                        if (otherMenu.getVisibility() == View.VISIBLE) {
                            otherMenu.setVisibility(View.GONE);
                        }
                    }
                }
                return unit;
            case 2:
                View view = (View) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                String newName = ((ChessTimer) payload).name;
                EntryAdapter adapter = (EntryAdapter) source;
                // only a tap on a different timer changes the selection
                if (!kotlin.jvm.internal.Intrinsics.areEqual(newName, adapter.model.selectedTimer.name)) {
                    EntryViewHolder vh = (EntryViewHolder) holder;
                    // The selection is set from the title text shown in the view holder, not from
                    // payload's name.
                    String title = vh.titleView.getText().toString();
                    adapter.model.setSelectedTimer(title);
                    vh.showSelected();
                    // The adapter's callbacks run only after the model and holder are updated, and
                    // they receive the tapped view.
                    adapter.callbacks.invoke(view);
                }
                return unit;
            default:
                View itemView = (View) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
                EntryViewHolder vh2 = (EntryViewHolder) payload;
                // A locked holder ignores the tap: the map, the checkbox and the elevation all
                // stay unchanged.
                if (!vh2.locked) {
                    CompoundButton checkBox = vh2.checkBox;
                    boolean checked = checkBox.isChecked();
                    boolean nowChecked = !checked;
                    Boolean np = nowChecked;
                    ((Map) ((TimerEditAdapter) source).checkedTimers.getValue()).put((ChessTimer) holder, np);
                    checkBox.setChecked(nowChecked);
                    // Elevation follows the new state: an unchecked box becomes checked and rises
                    // to 52, and a checked one becomes unchecked and drops to 3.
                    float elevation = !checked ? 52.0f : 3.0f;
                    ViewCompat.setElevation(itemView, elevation);
                }
                return unit;
        }
    }
}
