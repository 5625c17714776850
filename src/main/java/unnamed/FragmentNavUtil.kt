/*
 * Delays Navigation Component navigation from a fragment until its lifecycle is resumed, and
 * navigates only if the current destination names this fragment's runtime class. Both extensions
 * follow the same path: a fragment-scoped coroutine waits in withResumed, then starts a
 * view-scoped coroutine that checks the destination and navigates.
 */
@file:JvmName("FragmentNavUtil")

package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavDirections
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

fun Fragment.navigateWhenResumed(direction: NavDirections) {
    lifecycleScope.launch {
        withResumed {
            // withResumed takes a non-suspending block, so the check runs in a new coroutine tied
            // to the view lifecycle, which is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // Only navigate while this fragment is still the current destination
                val currentDestination = findNavController().currentDestination
                // Other destination types expose no class name to compare, so the coroutine ends
                // without navigating.
                val actualDestination = when (currentDestination) {
                    is FragmentNavigator.Destination -> currentDestination.className
                    is DialogFragmentNavigator.Destination -> currentDestination.className
                    else -> return@launch
                }
                if (actualDestination == this@navigateWhenResumed::class.java.name) {
                    findNavController().navigate(direction)
                }
            }
        }
    }
}
fun<T> Fragment.navigateWithFactoryWhenResumed(input: T, nextDestination: (T) -> NavDirections?) {
    lifecycleScope.launch {
        withResumed {
            viewLifecycleOwner.lifecycleScope.launch {
                // Only navigate while this fragment is still the current destination
                val currentDestination = findNavController().currentDestination
                val actualDestination = when (currentDestination) {
                    is FragmentNavigator.Destination -> currentDestination.className
                    is DialogFragmentNavigator.Destination -> currentDestination.className
                    else -> return@launch
                }
                if (actualDestination == this@navigateWithFactoryWhenResumed::class.java.name) {
                    // The factory runs only after the check passes, and a null result skips
                    // navigation.
                    findNavController().navigate(nextDestination.invoke(input)?:return@launch)
                }
            }
        }
    }
}
