/*
 * Recycler adapter that lists the timers held by the view model, one row per timer. Each bind
 * fills the row's title, marks the selected timer and builds an HTML summary. The summary holds
 * the play times, or the FIDE stage list in their place, followed by an increment line when one
 * applies. Each row then gets a click action through ChessTimerBindLambda and a long-click action
 * that switches the model into selection mode. Holders are always EntryViewHolder, since
 * onCreateViewHolder creates nothing else.
 */
package ui.history;

import giulio.di.maria.elralio.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.timer.util.ColumnNames;

import app.timers.viewmodel.TimersViewModel;

import app.elralio.tasks.ChessTimerBindLambda;
import app.elralio.tasks.ChessTimersAction;
import app.elralio.tasks.ChessTimersActions;

import app.media.AppContext;

import time.TimeParts;

import timer.ChessTimer;
import timer.Increment;
import timer.Stage;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public final class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ChessTimersActions callbacks;
    public final TimersViewModel model;
    /**
     * Invoked by the long-click listener right after selection mode is switched on.
     */
    public final ChessTimersAction selectionController;

    public EntryAdapter(TimersViewModel model, ChessTimersActions chessTimersActions, ChessTimersAction chessTimersAction) {
        super();
        Intrinsics.checkNotNullParameter(model, "model");
        this.model = model;
        this.callbacks = chessTimersActions;
        this.selectionController = chessTimersAction;
    }

    @Override
    public final int getItemCount() {
        // The row count follows the model's timers list, so changes to that list must go together
        // with notifications to the adapter.
        return this.model.timers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rowHolder, int position) {
        EntryViewHolder entryViewHolder = (EntryViewHolder) rowHolder;
        TimersViewModel timersViewModel = this.model;
        ChessTimer chessTimer = (ChessTimer) timersViewModel.timers.get(position);
        // Selection is matched by name, not by object identity.
        boolean isSelected = Intrinsics.areEqual(timersViewModel.selectedTimer.name, chessTimer.name);
        View itemView = entryViewHolder.itemView;
        // Set first: showSelected reads the title for the icon's description.
        entryViewHolder.titleView.setText(chessTimer.name);
        if (isSelected) {
            entryViewHolder.showSelected();
        } else {
            // Holders are reused, so the unselected look is restored explicitly; otherwise a row
            // recycled from the selected one would keep its raised elevation and icon.
            ViewCompat.setElevation(itemView, 3.0f);
            entryViewHolder.iconView.setVisibility(View.GONE);
        }
        String typeLabel = chessTimer.getTypeLabel();
        long play1 = chessTimer.play1Mill;
        long sixty = 60;
        // Milliseconds are split into parts: 5,400,000 gives seconds 5400 % 60 = 0, minutes 90 %
        // 60 = 30 and hours 1.
        int seconds1 = (int) (play1 / 1000L % sixty);
        int minutes1 = (int) (play1 / 60000L % sixty);
        int hours1 = (int) (play1 / 3600000L);
        TimeParts playTime1 = new TimeParts(hours1, minutes1, seconds1);
        long play2 = chessTimer.play2Mill;
        int seconds2 = (int) (play2 / 1000L % sixty);
        int minutes2 = (int) (play2 / 60000L % sixty);
        // The second player's time uses the same split; 300,000 ms gives 0 hours, so it prints as
        // 5:00.
        int hours2 = (int) (play2 / 3600000L);
        // Durations read h:mm:ss, or m:ss when under an hour
        String details = typeLabel + "<br>" + (
                play1 == play2 ? playTime1.format()
                : playTime1.format() + " " + AppContext.getString(R.string.vs) + " " + (hours2 > 0
                ? String.format("%d:%02d:%02d", hours2, minutes2, seconds2)
                : String.format("%d:%02d", minutes2, seconds2)));
        // FIDE timers replace the whole summary with their stage list, and the play-time line
        // built above is discarded.
        if (chessTimer.isFide) {
            String fideLabel = chessTimer.getTypeLabel();
            Stage stage = chessTimer.stage1;
            // A FIDE timer must have a first stage; a null one throws here.
            Intrinsics.checkNotNull(stage);
            long stageTime = stage.time;
            int moves = stage.moves;
            int stageSeconds = (int) (stageTime / 1000L % sixty);
            int stageMinutes = (int) (stageTime / 60000L % sixty);
            int stageHours = (int) (stageTime / 3600000L);
            String stageTimeText = stageHours > 0
                    ? String.format("%d:%02d:%02d", stageHours, stageMinutes, stageSeconds)
                    : String.format("%d:%02d", stageMinutes, stageSeconds);
            String stage1Text;
            // A move count of 0 means the stage has no move limit and shows ∞; 40 moves at
            // 6,000,000 ms prints "(40) 1:40:00".
            if (moves != 0) {
                stage1Text = "(" + moves + ") " + stageTimeText;
            } else {
                stage1Text = "(∞) ".concat(stageTimeText);
            }
            details = fideLabel + "<br>" + "1° " + stage1Text;
            // Stage 3 is held only as a time and always prints with ∞.
            Long stage3 = chessTimer.stage3;
            Stage stage2 = chessTimer.stage2;
            if (stage2 != null) {
                long stage2Time = stage2.time;
                int stage2Seconds = (int) (stage2Time / 1000L % sixty);
                int stage2Minutes = (int) (stage2Time / 60000L % sixty);
                int stage2Hours = (int) (stage2Time / 3600000L);
                String stage2TimeText = stage2Hours > 0
                        ? String.format("%d:%02d:%02d", stage2Hours, stage2Minutes, stage2Seconds)
                        : String.format("%d:%02d", stage2Minutes, stage2Seconds);
                String stage2Text;
                // Unlike stage 1, stage 2 shows its move count only when a third stage follows; as
                // the last stage it prints ∞ whatever its moves.
                if (stage3 != null) {
                    stage2Text = "(" + stage2.moves + ") " + stage2TimeText;
                } else {
                    stage2Text = "(∞) ".concat(stage2TimeText);
                }
                details = details + "<br>" + "2° " + stage2Text;
            }
            if (stage3 != null) {
                long longValue = stage3.longValue();
                int stage3Seconds = (int) (longValue / 1000L % sixty);
                int stage3Minutes = (int) (longValue / 60000L % sixty);
                int stage3Hours = (int) (longValue / 3600000L);
                details = details + "<br>" + (
                        "3° (∞) ".concat(stage3Hours > 0
                        ? String.format("%d:%02d:%02d", stage3Hours, stage3Minutes, stage3Seconds)
                        : String.format("%d:%02d", stage3Minutes, stage3Seconds)));
            }
        }
        Increment increment = chessTimer.increment1;
        long incrementInterval = increment.incrementInterval;
        Increment increment2 = chessTimer.increment2;
        String incrementText;
        // The increment line appears only when at least one player has a nonzero interval, neither
        // increment has type 3, and the timer is neither hourglass nor TPM.
        if (incrementInterval != 0L || increment2.incrementInterval != 0L) {
            int type = increment.type;
            if (type != 3 && increment2.type != 3 && !chessTimer.isHourglass && !chessTimer.isTpm) {
                // The label comes from the first player's type alone: 0 is delay, 1 is Bronstein
                // and anything else is Fischer.
                String typeName = type == 0 ? AppContext.getString(R.string.delay_name) : type == 1 ? AppContext.getString(R.string.bronstein_name) : AppContext.getString(R.string.fischer_name);
                long secondInterval = increment2.incrementInterval;
                long firstInterval = increment.incrementInterval;
                // The interval is split as above, so 2,000 ms gives 0:02; equal intervals for both
                // players print once.
                int firstSeconds = (int) (firstInterval / 1000L % sixty);
                int firstMinutes = (int) (firstInterval / 60000L % sixty);
                int firstHours = (int) (firstInterval / 3600000L);
                String firstIntervalText = firstHours > 0
                        ? String.format("%d:%02d:%02d", firstHours, firstMinutes, firstSeconds)
                        : String.format("%d:%02d", firstMinutes, firstSeconds);
                String intervalText;
                if (firstInterval == secondInterval) {
                    intervalText = firstIntervalText;
                } else {
                    String versus = AppContext.getString(R.string.vs);
                    int secondSeconds = (int) (secondInterval / 1000L % sixty);
                    int secondMinutes = (int) (secondInterval / 60000L % sixty);
                    int secondHours = (int) (secondInterval / 3600000L);
                    intervalText = firstIntervalText + " " + versus + " " + (secondHours > 0
                            ? String.format("%d:%02d:%02d", secondHours, secondMinutes, secondSeconds)
                            : String.format("%d:%02d", secondMinutes, secondSeconds));
                }
                String startText;
                // Only the first player's increment decides whether the starting-move note is
                // added, and its move number also picks the plural form.
                if (increment.getIsFischer()) {
                    String startingFrom = AppContext.getString(R.string.starting_from);
                    int startingFromMove = increment.startingFromMove;
                    startText = "<br>" + startingFrom + " " + startingFromMove + " " + AppContext.getQuantityString(R.plurals.from_move, startingFromMove);
                } else {
                    startText = "";
                }
                incrementText = "\n" + typeName + " | " + intervalText + startText;
            } else {
                incrementText = "";
            }
        } else {
            incrementText = "";
        }
        // Everything before the increment line is bold, and the <br> tags give the line breaks
        // when parsed.
        String html = "<b>" + details + "</b><br>" + incrementText;
        Spanned fromHtml;
        // API 24 and up use HtmlCompat with legacy mode, while older versions fall back to the
        // one-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fromHtml = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            fromHtml = Html.fromHtml(html);
        }
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(...)");
        entryViewHolder.detailView.setText(fromHtml);
        Intrinsics.checkNotNull(itemView);
        // Listeners are set on every bind because a reused row must act on its current timer,
        // which the click action captures.
        ColumnNames.setOnClick(itemView, new ChessTimerBindLambda(chessTimer, this, entryViewHolder, 2));
        // A fresh listener is set on each bind; it acts on the adapter rather than the row, so
        // every row's long press does the same thing.
        itemView.setOnLongClickListener(new ItemLongClickListener(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false because the RecyclerView attaches rows itself; the
        // parent still supplies layout parameters.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_timer_row, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new EntryViewHolder(inflate);
    }
}
