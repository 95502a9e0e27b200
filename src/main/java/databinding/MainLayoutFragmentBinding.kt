/*
 * Inflates the older clock screen and gives typed access to its two player cards and its tools
 * row. Each of these searches only its own subtree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import giulio.di.maria.elralio.R

/** View binding of res/layout/old_main_fragment.xml, the older clock screen. */
class MainLayoutFragmentBinding(val root: View) {
    val timerPlayer1 = TimerCardBinding(root.findViewById(R.id.timer_player_1))
    val timerPlayer2 = TimerCardBinding(root.findViewById(R.id.timer_player_2))
    val toolsContainer = ToolsContainerBinding(root.findViewById(R.id.tools_container))

    class ToolsContainerBinding(val root: View) {
        val restartClocks: View = root.findViewById(R.id.restart_clocks)
        val settings: View = root.findViewById(R.id.settings)
        val pause: ImageView = root.findViewById(R.id.pause)
    }

    companion object {
        /**
         * With attachToParent true, inflate returns the parent, so root is the parent and every
         * lookup searches all of it.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MainLayoutFragmentBinding(inflater.inflate(R.layout.old_main_fragment, parent, attachToParent))
    }
}
