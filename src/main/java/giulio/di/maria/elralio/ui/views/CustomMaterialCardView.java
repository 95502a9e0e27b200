/*
 * Material card that carries a selected flag, read once from the stateSelected layout attribute at
 * inflation and afterwards changed only through the setter or the public field; nothing in this
 * class redraws the card when the flag changes.
 */
package giulio.di.maria.elralio.ui.views;

import kotlin.jvm.internal.Intrinsics;

import giulio.di.maria.elralio.R;

import logging.Logger;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

public final class CustomMaterialCardView extends MaterialCardView {
    public boolean stateSelected;

    public CustomMaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomMaterialCardView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
        try {
            // A missing attribute yields false.
            this.stateSelected = attributes.getBoolean(R.styleable.CustomMaterialCardView_stateSelected, false);
        } catch (Exception e) {
            // A failed read is only logged, and the flag keeps its default of false.
            Logger.warning(this, "Error while retrieving attr", null, 14);
        } finally {
            // Runs on success and failure alike, returning the typed array to the system.
            attributes.recycle();
        }
    }

    public final boolean getStateSelected() {
        return this.stateSelected;
    }

    public final void setStateSelected(boolean stateSelected) {
        this.stateSelected = stateSelected;
    }
}
