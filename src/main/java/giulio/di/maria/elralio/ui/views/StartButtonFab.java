/*
 * Compound start button that inflates a layout holding a floating action button and a label, binds
 * the label, and exposes its text plus one click listener shared by the layout root and the round
 * button. Construction fails with a NullPointerException naming the first required view id the
 * layout lacks, checked in the order button, then label.
 */
package giulio.di.maria.elralio.ui.views;

import kotlin.jvm.internal.Intrinsics;

import binding.StartButtonFabBinding;

import giulio.di.maria.elralio.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class StartButtonFab extends ConstraintLayout {
    public final StartButtonFabBinding binding;

    public StartButtonFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated without attaching and then added explicitly, so the layout's ConstraintLayout
        // root becomes a child of this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.start_button_layout, this, false);
        addView(rootView);
        int missingId = R.id.end;
        if (((FloatingActionButton) rootView.findViewById(R.id.end)) != null) {
            ConstraintLayout root = (ConstraintLayout) rootView;
            TextView text = (TextView) rootView.findViewById(R.id.text);
            if (text != null) {
                this.binding = new StartButtonFabBinding(root, text);
                // Elevation 52 draws the label above sibling views with lower elevation.
                ViewCompat.setElevation(getBinding().text, 52.0f);
                TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StartButtonFab, 0, 0);
                try {
                    attributes.getString(R.styleable.StartButtonFab_fabText);
                } finally {
                    attributes.recycle();
                }
                // Returning here is the only path that assigns binding; every other path ends in
                // the throw below.
                return;
            }
            // The button was found, so the label is the missing view to report.
            missingId = R.id.text;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    private final StartButtonFabBinding getBinding() {
        StartButtonFabBinding startButtonFabBinding = this.binding;
        Intrinsics.checkNotNull(startButtonFabBinding);
        return startButtonFabBinding;
    }

    public final CharSequence getText() {
        return getBinding().text.getText().toString();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        getBinding().root.setOnClickListener(listener);
        // The round button takes its own taps: it is clickable and would swallow them otherwise.
        getBinding().playButton.setOnClickListener(listener);
    }

    public final void setText(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        getBinding().text.setText(text);
        // New text may change the view's size, so both a redraw and a new layout pass are
        // requested.
        invalidate();
        requestLayout();
    }
}
