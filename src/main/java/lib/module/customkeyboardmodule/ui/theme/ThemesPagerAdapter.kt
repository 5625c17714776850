/*
 * Supplies the two theme pages of a ViewPager2.
 */
package lib.module.customkeyboardmodule.ui.theme

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The themes' two tabs: the content server's themes ("Default") and the user's own ("Custom"). */
class ThemesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) CustomKeyboardRemoteThemesFragment.createFragment() else CustomKeyboardLocalThemesFragment()
}
