/*
 * Shows a stats screen whose own toolbar becomes the activity's action bar, with a back arrow that
 * returns to the previous screen. onCreateView inflates the binding, onViewCreated installs its
 * toolbar, and onDestroyView clears it, so binding is non-null only between those calls. The view
 * model is shared with the host activity.
 */
package giulio.di.maria.chessclock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import giulio.di.maria.chessclock.google.R
import viewmodel.TimerViewModel
import databinding.StatsFragmentBinding

class StatsFragment : Fragment() {
    
    var binding: StatsFragmentBinding? = null
    private val viewModel: TimerViewModel by activityViewModels()
    /**
     * Set on the first home press and never cleared, so later presses on this instance return
     * false and do not go back again.
     */
    var backPressed = false
    
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = StatsFragmentBinding.inflate(inflater, container, false)
        // Opts in to menu callbacks so the home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        return binding!!.root
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        if (item.itemId == android.R.id.home) {
            if (!backPressed) {
                handled = true
                backPressed = true
                activity?.onBackPressed()
            }
        }
        
        return handled
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be an AppCompatActivity, since any other host throws here.
        val appCompatActivity = (activity as AppCompatActivity)
        appCompatActivity.setSupportActionBar(binding!!.toolbar)
        
        binding!!.toolbar.setNavigationIcon(R.drawable.back_arrow)
        appCompatActivity.supportActionBar?.title = getString(R.string.back)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view tree is let go with the view; onCreateView binds the next one.
        binding = null
    }
}
