/*
 * Row holder that looks up the row's title, icon, checkbox, arrow and detail views once at
 * creation and draws the selected look on request; the two flags are plain state for callers to
 * set and read.
 */
package ui.history;

import kotlin.jvm.internal.Intrinsics;

import giulio.di.maria.elralio.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class EntryViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView actionIcon;
    public final AppCompatTextView detailView;
    public final AppCompatCheckBox checkBox;
    public final AppCompatImageView iconView;
    public boolean selected;
    /** A locked row ignores taps in edit mode. */
    public boolean locked;
    public final AppCompatTextView titleView;

    public EntryViewHolder(View view) {
        super(view);
        // Each lookup throws at once if the row layout lacks the id, and the cast fixes the widget
        // type the layout must use.
        View title = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.titleView = (AppCompatTextView) title;
        View icon = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(icon, "findViewById(...)");
        this.iconView = (AppCompatImageView) icon;
        View check = view.findViewById(R.id.check);
        Intrinsics.checkNotNullExpressionValue(check, "findViewById(...)");
        this.checkBox = (AppCompatCheckBox) check;
        View arrow = view.findViewById(R.id.arrow);
        Intrinsics.checkNotNullExpressionValue(arrow, "findViewById(...)");
        this.actionIcon = (AppCompatImageView) arrow;
        View detail = view.findViewById(R.id.detail);
        Intrinsics.checkNotNullExpressionValue(detail, "findViewById(...)");
        this.detailView = (AppCompatTextView) detail;
    }

    public final void showSelected() {
        View itemView = this.itemView;
        // Elevation 52, against the 3 the adapter gives unselected rows, lifts the selected card
        // above the others.
        ViewCompat.setElevation(itemView, 52.0f);
        AppCompatImageView appCompatImageView = this.iconView;
        appCompatImageView.setVisibility(View.VISIBLE);
        // The description is copied from the title now and does not follow later title changes.
        appCompatImageView.setContentDescription(this.titleView.getText().toString());
        appCompatImageView.setImageResource(R.drawable.ic_selected_timer);
    }
}
