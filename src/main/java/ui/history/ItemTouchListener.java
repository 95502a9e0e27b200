/*
 * Starts a drag as soon as a finger touches the row: on the down event it passes its holder to the
 * owning adapter's onStartDrag callback.
 */
package ui.history;

import android.view.MotionEvent;
import android.view.View;

public final class ItemTouchListener implements View.OnTouchListener {
    public final EntryViewHolder holder;
    public final TimerEditAdapter owner;

    public ItemTouchListener(TimerEditAdapter entryOwner, EntryViewHolder entryViewHolder) {
        this.owner = entryOwner;
        this.holder = entryViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Other actions are ignored.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.onStartDrag.invoke(this.holder);
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
