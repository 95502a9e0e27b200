/*
 * Inflates the older stats layout and keeps its toolbar; with attachToParent true the inflater
 * returns the parent, which then becomes root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import giulio.di.maria.elralio.R

/** View binding of res/layout/old_stats_fragment.xml. */
class StatsFragmentBinding(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StatsFragmentBinding(inflater.inflate(R.layout.old_stats_fragment, parent, attachToParent))
    }
}
