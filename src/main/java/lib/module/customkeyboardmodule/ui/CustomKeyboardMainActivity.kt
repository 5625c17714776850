/*
 * Shows the keyboard module's home screen, whose four cards open the themes, message templates,
 * settings and language screens. Config keys arrive as a Parcelable intent extra, are read once on
 * first use, and are forwarded to the themes and templates screens and to the rewarded-ad check.
 * onCreate enables edge-to-edge drawing, pads the root for system bars, wires the card listeners,
 * then runs that check.
 */
package lib.module.customkeyboardmodule.ui

import android.content.Intent
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.helper.ads.library.core.utils.ConfigKeys
import com.module.librarybaseui.ui.BaseActivity

import lib.module.customkeyboardmodule.common.ActivityUtils

import lib.module.customkeyboardmodule.databinding.CustomKeyboardModuleActivityMainBinding
import lib.module.customkeyboardmodule.ui.language.CustomKeyboardLanguageActivity
import lib.module.customkeyboardmodule.ui.messagetemplate.CustomKeyboardMessageTemplatesActivity
import lib.module.customkeyboardmodule.ui.theme.CustomKeyboardThemesActivity

class CustomKeyboardMainActivity :
    BaseActivity<CustomKeyboardModuleActivityMainBinding>(CustomKeyboardModuleActivityMainBinding::inflate) {

    /**
     * Null when the launching intent has no extras or no ConfigKeys under ConfigKeys.extraKey();
     * every use passes the null on unchanged.
     */
    val configKeys by lazy {
        createConfigKeys()
    }

    private fun createConfigKeys(): ConfigKeys? {
        return intent.extras?.let { BundleCompat.getParcelable(it, ConfigKeys.extraKey(), ConfigKeys::class.java) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.dark(
                android.graphics.Color.TRANSPARENT
            )
        )
        super.onCreate(savedInstanceState)

        ActivityUtils.prepare(this)

        // Apply edge-to-edge insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding by the system bar insets keeps the cards out from under the status and
            // navigation bars that edge-to-edge drawing overlaps.
            view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        setupListeners()

        // The trailing lambda is empty, so the check's result is not acted on here; a null
        // configKeys passes a null key.
        com.helper.ads.library.core.utils.RewardedAdHelper.checkRewardedEnabled(this,configKeys?.rewardedEnableKey){}

    }

    override fun setupListeners() {
        binding.cardThemes.setOnClickListener {
            CustomKeyboardThemesActivity.launch(this, keys = configKeys)
        }

        binding.cardMessageTemplates.setOnClickListener {
            CustomKeyboardMessageTemplatesActivity.start(this , configKeys)
        }

        // Settings and language screens are started with a plain intent, so they do not receive
        // configKeys.
        binding.cardSettings.setOnClickListener {
            startActivity(Intent(this, CustomKeyboardSettingsActivity::class.java))
        }

        binding.cardLanguage.setOnClickListener {
            startActivity(Intent(this, CustomKeyboardLanguageActivity::class.java))
        }

    }

    companion object

}
