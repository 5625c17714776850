/*
 * Hosts the custom keyboard themes screen and carries its launch settings through intent extras.
 * The companion launch method writes a ConfigKeys parcelable and a project id into the intent, and
 * the two lazy properties read them back on first access. In onCreate, the window goes edge to
 * edge and the root view is padded by the system bar insets. AdsHelper is then set up with keys
 * from that ConfigKeys: a rewarded ad, and a native ad shown in the layoutAds container.
 */
package lib.module.customkeyboardmodule.ui.theme

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.helper.ads.library.core.utils.AdsHelper
import com.helper.ads.library.core.utils.ConfigKeys
import com.module.librarybaseui.ui.BaseActivity
import lib.module.customkeyboardmodule.common.ActivityUtils
import lib.module.customkeyboardmodule.databinding.CustomKeyboardModuleActivityThemesBinding

class CustomKeyboardThemesActivity :
    BaseActivity<CustomKeyboardModuleActivityThemesBinding>(ActivityBindingInflater) {


    /**
     * Given to BaseActivity so it can inflate this screen's view binding from a LayoutInflater.
     */
    private object ActivityBindingInflater : (LayoutInflater) -> CustomKeyboardModuleActivityThemesBinding {
        override fun invoke(p1: LayoutInflater): CustomKeyboardModuleActivityThemesBinding {
            return CustomKeyboardModuleActivityThemesBinding.inflate(p1)
        }

    }

    /**
     * Read from the launch intent on first access; null when the activity was started without that
     * extra.
     */
    val projectId by lazy { readProjectId(this) }

    /**
     * Parsed on first access from the intent extras under ConfigKeys.extraKey(). It is null when
     * there are no extras or no parcelable under that key, and each ?. lookup below then passes
     * null to AdsHelper.
     */
    val configKeys by lazy { readConfigKeys(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is already edge to edge when the content is
        // set; the inset listener below keeps the content clear of the bars.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.dark(0))
        super.onCreate(savedInstanceState)
        ActivityUtils.prepare(this)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding the root by the system bar insets keeps views out from under the status and
            // navigation bars; the insets are returned unconsumed so child views still receive
            // them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The rewarded availability result is not used on this screen
        AdsHelper.initRewarded(this, configKeys?.rewardedEnableKey) { }

        AdsHelper.attachAd(this) {
            showNativeAd(binding.layoutAds, configKeys?.nativeEnableKey)
        }

    }

    companion object {
        fun launch(
            context: Activity,
            projectID: String = "YOUR_PROJECT_ID",
            keys: ConfigKeys?
        ) {
            val intent = Intent(context, CustomKeyboardThemesActivity::class.java)
            // The extra keys here must match the ones the readers below use: ConfigKeys.extraKey()
            // for the keys and "KEY_PROJECT_ID" for the id.
            intent.putExtra(ConfigKeys.extraKey(), keys)
            intent.putExtra("KEY_PROJECT_ID", projectID)
            context.startActivity(intent)
        }

        private fun readProjectId(activity: CustomKeyboardThemesActivity): String? {
            return activity.intent.getStringExtra("KEY_PROJECT_ID")
        }

        private fun readConfigKeys(activity: CustomKeyboardThemesActivity): ConfigKeys? {
            val key = ConfigKeys.extraKey()
            // The class argument lets BundleCompat return a typed ConfigKeys across API levels.
            return activity.intent.extras?.let { BundleCompat.getParcelable(it, key, ConfigKeys::class.java) }
        }
    }

}
