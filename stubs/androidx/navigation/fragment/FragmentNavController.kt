package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * Stand-in for `Fragment.findNavController()` of navigation-fragment-ktx (not served here): hands on
 * to the served navigation-fragment.
 */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
