package app.ui.animation;

import android.view.View;

/**
 * One colour slot of the Colors tab: its card, edit button, content and spacer, and whether it is
 * the selected slot. ViewTransitionRunner expands and collapses its card.
 */
public class ViewHolder {
    public final View card;
    public final View editButton;
    public final View content;
    public final View space;
    public boolean selected;

    public ViewHolder(View card, View editButton, View content, View space) {
        this.card = card;
        this.editButton = editButton;
        this.content = content;
        this.space = space;
    }

    public final View getView() {
        return card;
    }
}
