package app.ui2;

import K4.E_2;
import K4.x_2;

import R.C_2;
import R.L_2;

import android.view.View;

import androidx.lifecycle.P_2;
import androidx.recyclerview.widget.RecyclerView;

import app.timers.viewmodel.ForEachTimerJob;
import app.timers.viewmodel.TimersViewModel;

import java.util.WeakHashMap;

import ui.history.EntryViewHolder;
import ui.history.HistoryAdapter;

import w0.e0_2;
import w0.q_2;

public final class SwipeDismissCallback extends q_2 {
	public final HistoryAdapter owner;

	public SwipeDismissCallback(HistoryAdapter owner) {
		this.a = -1;
		this.owner = owner;
	}

	public final void e(RecyclerView recyclerView, e0_2 viewHolder) {
		B4.h.e("recyclerView", recyclerView);
		B4.h.e("viewHolder", viewHolder);
		View itemView = viewHolder.a;
		// A Float saved under this tag is restored through C_2.l. Then the tag is cleared and
		// translation reset, so a reused row starts unshifted.
		Object tag = itemView.getTag(2131296608);
		if (tag instanceof Float) {
			float f = ((Number) tag).floatValue();
			WeakHashMap weakHashMap = L_2.a;
			C_2.l(itemView, f);
		}
		itemView.setTag(2131296608, null);
		itemView.setTranslationX(0.0f);
		itemView.setTranslationY(0.0f);
		// Only entry rows get the background reset, a ForEachTimerJob launched in the view model's
		// scope, and selection cleared.
		if (viewHolder instanceof EntryViewHolder) {
			EntryViewHolder entryViewHolder = (EntryViewHolder) viewHolder;
			HistoryAdapter adapter = owner;
			entryViewHolder.a.setBackgroundResource(2131165389);
			TimersViewModel timersViewModel = adapter.viewModel;
			// getClass() here only serves to throw early if the view model is null.
			timersViewModel.getClass();
			R4.e_2 defaultDispatcher = E_2.a;
			x_2.m(P_2.i(timersViewModel), R4.d_2.s, new ForEachTimerJob(timersViewModel, null), 2);
			entryViewHolder.selected = false;
		}
	}

	public final int f(RecyclerView recyclerView, e0_2 viewHolder) {
		B4.h.e("recyclerView", recyclerView);
		B4.h.e("viewHolder", viewHolder);
		return 3342387;
	}
}
