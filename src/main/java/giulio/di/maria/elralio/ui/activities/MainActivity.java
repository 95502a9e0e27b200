/*
 * Activity that inflates the main layout and uses its root fragment container as the whole screen.
 */
package giulio.di.maria.elralio.ui.activities;

import giulio.di.maria.elralio.R;

import base.BaseActivity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

public final class MainActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        /* Adds the content view. */
        View view = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Inflation has no parent, so the root view itself is the content. A null result stops
        // startup with a NullPointerException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout's root is not a FragmentContainerView.
        this.setContentView((FragmentContainerView) view);
    }
}
