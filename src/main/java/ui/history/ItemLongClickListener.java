/*
 * Long-press handler for list rows: it sets the model's selection mode to true, then calls the
 * adapter's selection controller, and consumes the press.
 */
package ui.history;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final EntryAdapter owner;

    public ItemLongClickListener(EntryAdapter entryAdapter) {
        this.owner = entryAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        EntryAdapter entryAdapter = this.owner;
        entryAdapter.model.selectionMode.setValue(Boolean.TRUE);
        entryAdapter.selectionController.invoke();
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
