package app.ui2;

import giulio.di.maria.elralio.R;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.timers.viewmodel.ForEachTimerJob;
import app.timers.viewmodel.TimersViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ui.history.TimerEditAdapter;
import ui.history.EntryViewHolder;

/**
 * Drag to reorder the rows of the edit-mode list; the order is stored when a drag ends.
 */
public final class SwipeDismissCallback extends ItemTouchHelper.Callback {
	public final TimerEditAdapter owner;

	public SwipeDismissCallback(TimerEditAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		View itemView = viewHolder.itemView;
		// A Float saved under this tag is restored as the elevation. Then the tag is cleared and
		// translation reset, so a reused row starts unshifted.
		Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
		if (tag instanceof Float) {
			float f = ((Number) tag).floatValue();
			ViewCompat.setElevation(itemView, f);
		}
		itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
		itemView.setTranslationX(0.0f);
		itemView.setTranslationY(0.0f);
		// Only entry rows get the background reset, a ForEachTimerJob launched in the view model's
		// scope, and selection cleared.
		if (viewHolder instanceof EntryViewHolder) {
			EntryViewHolder entryViewHolder = (EntryViewHolder) viewHolder;
			TimerEditAdapter adapter = owner;
			entryViewHolder.itemView.setBackgroundResource(R.drawable.list_row_background);
			TimersViewModel timersViewModel = adapter.viewModel;
			// getClass() here only serves to throw early if the view model is null.
			timersViewModel.getClass();
			BuildersKt.launch(ViewModelKt.getViewModelScope(timersViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
					(scope, continuation) -> new ForEachTimerJob(timersViewModel).execute(continuation));
			entryViewHolder.selected = false;
		}
	}

	@Override
	public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Drag up, down, start and end; no swipe.
		return 3342387;
	}

	@Override
	public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		owner.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}
}
