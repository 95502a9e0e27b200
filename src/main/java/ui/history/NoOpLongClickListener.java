/*
 * Consumes long presses and does nothing, which blocks any default long-press handling.
 */
package ui.history;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
