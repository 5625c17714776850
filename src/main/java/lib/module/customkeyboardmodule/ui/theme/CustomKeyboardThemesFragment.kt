package lib.module.customkeyboardmodule.ui.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import com.helper.ads.library.core.utils.AdsHelper
import helpers.ActivityState
import lib.module.customkeyboardmodule.databinding.CustomKeyboardModuleFragmentThemesBinding

class CustomKeyboardThemesFragment :
    BaseFragment<CustomKeyboardModuleFragmentThemesBinding>(FragmentBindingInflater) {

    private object FragmentBindingInflater :
        Function1<LayoutInflater, CustomKeyboardModuleFragmentThemesBinding> {
        override fun invoke(p1: LayoutInflater): CustomKeyboardModuleFragmentThemesBinding {
            return CustomKeyboardModuleFragmentThemesBinding.inflate(p1)
        }

    }

    /**
     * Every read of binding turns off view state saving on the pager; null once the view is gone.
     */
    override val binding: CustomKeyboardModuleFragmentThemesBinding?
        get() {
            return bindingOrNull()?.also {
                it.viewPager.isSaveEnabled = false
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // The binding may already be null here, in which case the adapter is left as is.
        bindingOrNull()?.viewPager?.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingOrNull()?.run {
            viewPager.adapter = ThemesPagerAdapter(this@CustomKeyboardThemesFragment)

            val getCurrentPage = viewPager.currentItem
            tabBar.setPosition(getCurrentPage)

            btnBack.setOnClickListener {
                onBackClicked(it)
            }

            tabBar.setOnTabClickListener {
                onTabSelected(it)
            }

            viewPager.registerOnPageChangeCallback(TabPageChangeListener(this))
        }
    }

    private fun CustomKeyboardModuleFragmentThemesBinding.onBackClicked(view: View) {
        // When this returns false, the host activity is finished, but only if ActivityState
        // reports it alive.
        androidx.navigation.fragment.a_2.a(this@CustomKeyboardThemesFragment).M().let {
            if (!it) {
                val activity = activity
                if (ActivityState.isAlive(activity)) {
                    activity?.finish()
                }
            }
        }
    }

    private fun CustomKeyboardModuleFragmentThemesBinding.onTabSelected(position: Int) {
        // Tapping the current tab does nothing and shows no interstitial.
        if (viewPager.currentItem == position) return
        val activity = activity
        // The page only changes from the interstitial callback, so a tap is ignored unless the
        // host is a live CustomKeyboardThemesActivity.
        if (ActivityState.isAlive(activity) && activity is CustomKeyboardThemesActivity) {
            AdsHelper.showInterstitial(
                activity,
                activity.getConfigKeys()?.interstitialEnableKey,
                "theme_type_tab_selection"
            ) {
                // Binding is read again because the view may be gone when the callback runs; the
                // page may also have changed meanwhile.
                bindingOrNull()?.viewPager?.apply {
                    if (currentItem != position)
                        setCurrentItem(position, false)
                }
            }

        }
    }

    /**
     * Keeps the tab bar in step with swipes as well as taps.
     */
    class TabPageChangeListener(private val binding: CustomKeyboardModuleFragmentThemesBinding) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.tabBar.setPosition(position)
        }
    }
}
