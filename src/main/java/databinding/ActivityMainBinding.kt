package databinding

import androidx.fragment.app.FragmentContainerView

/** View binding of res/layout/activity_main.xml: its root is the nav host. */
class ActivityMainBinding(val root: FragmentContainerView, val navHostFragment: FragmentContainerView)
