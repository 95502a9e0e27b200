/*
 * Checks that the main activity, once Robolectric has created, started and resumed it, has a
 * content root whose first child is a FragmentContainerView.
 */
package giulio.di.maria.elralio;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentContainerView;
import giulio.di.maria.elralio.ui.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsItsContentView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(android.R.id.content) != null);
        // With no children getChildAt(0) is null, and instanceof on null is false, so an empty
        // content view fails the assertion instead of throwing.
        assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
                instanceof FragmentContainerView);
    }
}
