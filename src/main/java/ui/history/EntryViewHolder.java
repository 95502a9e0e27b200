package ui.history;

import checks.NullChecks;

import giulio.di.maria.elralio.R;

import viewsupport.ElevationHelper;
import viewsupport.ViewProperties;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.WeakHashMap;

import recycler.RowHolder;

/**
 * Holds the row views of one timer entry; the selected field is per holder and kept across
 * rebinds.
 */
public final class EntryViewHolder extends RowHolder {
    public final AppCompatImageView actionIcon;
    public final AppCompatTextView detailView;
    public final AppCompatCheckBox checkBox;
    public final AppCompatImageView iconView;
    public boolean selected;
    public final AppCompatTextView titleView;

    public EntryViewHolder(View view) {
        super(view);
        // Each lookup is checked for null before the cast, so a layout lacking an id fails here
        // with that call named.
        View findViewById = view.findViewById(R.id.title);
        NullChecks.checkResult("findViewById(...)", findViewById);
        this.titleView = (AppCompatTextView) findViewById;
        View findViewById2 = view.findViewById(R.id.icon);
        NullChecks.checkResult("findViewById(...)", findViewById2);
        this.iconView = (AppCompatImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.check);
        NullChecks.checkResult("findViewById(...)", findViewById3);
        this.checkBox = (AppCompatCheckBox) findViewById3;
        View findViewById4 = view.findViewById(R.id.arrow);
        NullChecks.checkResult("findViewById(...)", findViewById4);
        this.actionIcon = (AppCompatImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.detail);
        NullChecks.checkResult("findViewById(...)", findViewById5);
        this.detailView = (AppCompatTextView) findViewById5;
    }

    /**
     * Marks the row as the current timer by raising it and showing the icon.
     */
    public final void showSelected() {
        WeakHashMap views = ViewProperties.views;
        View itemView = this.itemView;
        // 52 against 3 for unselected rows, so the current timer stands out.
        ElevationHelper.setElevation(itemView, 52.0f);
        AppCompatImageView appCompatImageView = this.iconView;
        // Visibility 0 is VISIBLE; the unselected path sets 8, GONE.
        appCompatImageView.setVisibility(0);
        // Uses the title as the description, so accessibility services read the timer's name.
        appCompatImageView.setContentDescription(this.titleView.getText().toString());
        appCompatImageView.setImageResource(2131165467);
    }
}
