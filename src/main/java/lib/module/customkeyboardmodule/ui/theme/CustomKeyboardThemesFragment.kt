/*
 * Shows theme pages in a ViewPager2 under a tab bar and keeps the two in step in both directions.
 * Swiping the pager moves the tab bar through TabPageChangeListener. Tapping a tab first runs an
 * interstitial ad flow, and only its callback switches the page. The back button pops the
 * navigation stack and finishes the activity when there is nothing to pop.
 */
package lib.module.customkeyboardmodule.ui.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.helper.ads.library.core.utils.AdsHelper
import androidx.navigation.fragment.NavHostFragment
import lib.module.customkeyboardmodule.databinding.CustomKeyboardModuleFragmentThemesBinding
import unnamed.BaseFragment
import unnamed.isAlive

class CustomKeyboardThemesFragment :
    BaseFragment<CustomKeyboardModuleFragmentThemesBinding>(FragmentBindingInflater) {

    /**
     * Given to BaseFragment to inflate this fragment's view binding.
     */
    private object FragmentBindingInflater :
        Function1<LayoutInflater, CustomKeyboardModuleFragmentThemesBinding> {
        override fun invoke(p1: LayoutInflater): CustomKeyboardModuleFragmentThemesBinding {
            return CustomKeyboardModuleFragmentThemesBinding.inflate(p1)
        }

    }

    /**
     * Turns off view state saving on the pager once the view exists; null once the view is gone.
     */
    override fun initViews(): CustomKeyboardModuleFragmentThemesBinding? {
        return binding?.also {
            // With saving off, the pager does not restore its last page by itself after
            // recreation.
            it.viewPager.isSaveEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter drops the pager's reference to the adapter built from this
        // fragment.
        binding?.viewPager?.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            viewPager.adapter = ThemesPagerAdapter(this@CustomKeyboardThemesFragment)

            val getCurrentPage = viewPager.currentItem
            // Aligns the tab bar with the pager before any listener is attached; on a first start
            // currentItem is 0.
            tabBar.setPosition(getCurrentPage)

            btnBack.setOnClickListener {
                onBackClicked(it)
            }

            tabBar.setOnTabSelectedListener {
                onTabSelected(it)
            }

            viewPager.registerOnPageChangeCallback(TabPageChangeListener(this))
        }
    }

    private fun CustomKeyboardModuleFragmentThemesBinding.onBackClicked(view: View) {
        // popBackStack returns false when this is the last destination; the hosting activity is
        // then finished, but only if it is still alive.
        NavHostFragment.findNavController(this@CustomKeyboardThemesFragment).popBackStack().let {
            if (!it) {
                val activity = activity
                if (activity.isAlive()) {
                    activity?.finish()
                }
            }
        }
    }

    private fun CustomKeyboardModuleFragmentThemesBinding.onTabSelected(position: Int) {
        // Tapping the tab that is already showing does nothing and shows no ad.
        if (viewPager.currentItem == position) return
        val activity = activity
        // Under any other activity, no ad is shown and the tap does not change the page.
        if (activity.isAlive() && activity is CustomKeyboardThemesActivity) {
            AdsHelper.showInterstitial(
                activity,
                activity.configKeys?.interstitialEnableKey,
                "theme_type_tab_selection"
            ) {
                // The callback may run after the view is gone, so it re-reads binding. It also
                // rechecks the page, since a swipe may have moved it meanwhile; false jumps to the
                // page without animation.
                binding?.viewPager?.apply {
                    if (currentItem != position)
                        setCurrentItem(position, false)
                }
            }

        }
    }

    /**
     * Handles the pager-to-tab direction only and holds the binding directly rather than the
     * fragment's nullable one.
     */
    class TabPageChangeListener(private val binding: CustomKeyboardModuleFragmentThemesBinding) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.tabBar.setPosition(position)
        }
    }
}
