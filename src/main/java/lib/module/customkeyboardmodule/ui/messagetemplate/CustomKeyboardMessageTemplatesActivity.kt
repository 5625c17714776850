/*
 * Screen where the user writes a new message template and saves it through the repository, or
 * opens the list of their own or ready templates. Ad settings arrive as a ConfigKeys parcelable in
 * the launching intent and are read once, the first time configKeys is used by the native ad or
 * either interstitial. Typing sets whether the save button is enabled. Saving runs in
 * lifecycleScope, reports the result with a toast, clears the field on success and then hides the
 * keyboard.
 */
package lib.module.customkeyboardmodule.ui.messagetemplate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.ConfigKeys
import com.helper.ads.library.core.utils.attachAd
import com.helper.ads.library.core.utils.showInterstitialAd
import com.module.librarybaseui.ui.BaseActivity
import kotlinx.coroutines.launch
import lib.module.customkeyboardmodule.R
import lib.module.customkeyboardmodule.databinding.CustomKeyboardModuleActivityMessageTemplatesBinding
import lib.module.customkeyboardmodule.domain.model.MessageTemplateModel
import lib.module.customkeyboardmodule.data.repository.MessageTemplateRepositoryProvider

class CustomKeyboardMessageTemplatesActivity :
    BaseActivity<CustomKeyboardModuleActivityMessageTemplatesBinding>(CustomKeyboardModuleActivityMessageTemplatesBinding::inflate) {

    /**
     * Read from the intent on first access; gives null when the intent has no extras or no
     * ConfigKeys under the key, and every use below handles that with ?.
     */
    private val configKeysLazy = lazy {
        intent.extras?.let { BundleCompat.getParcelable(it, ConfigKeys.CREATOR.extraKey(), ConfigKeys::class.java) }
    }
    val configKeys get() = configKeysLazy.value

    companion object {
        /**
         * Passes configKeys as a parcelable extra under the same key that configKeysLazy reads, so
         * a null here reaches this screen as null.
         */
        fun start(context: Activity, configKeys: ConfigKeys?) {
            context.startActivity(Intent(context, CustomKeyboardMessageTemplatesActivity::class.java)
                .putExtra(ConfigKeys.CREATOR.extraKey(), configKeys))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both bar styles use transparent scrims, so the content draws behind the system bars and
        // the insets listener below supplies the spacing.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.dark(0))


        attachAd {
            showNativeAd(binding.layoutAds, configKeys?.nativeEnableKey)
        }
        // Pad the root view by the window insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // Returning CONSUMED stops child views from receiving the same insets and padding
            // themselves a second time.
            WindowInsetsCompat.CONSUMED
        }
        binding.btnClose.setOnClickListener {
            finish()
        }

        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Save is enabled only when the text has a non-whitespace character: "  " disables it,
            // while " a " enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when {
                    s == null -> {
                        binding.btnSave.isEnabled = false
                    }

                    s.trim().isEmpty() -> {
                        binding.btnSave.isEnabled = false
                    }

                    else -> {
                        binding.btnSave.isEnabled = true
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.btnSave.setOnClickListener {
            Firebase.analytics.logEvent("template_message_saved", null)
            // Trimmed before saving, so " hi " is stored as "hi".
            val text = binding.etMessage.text.toString().trim()
            lifecycleScope.launch {
                // The id passed in is 0; saveTemplate returns a nullable id, and null is treated
                // as a failed save.
                val id = MessageTemplateRepositoryProvider.getRepository(this@CustomKeyboardMessageTemplatesActivity).saveTemplate(
                    MessageTemplateModel(0, text)
                )
                if (id != null) {
                    Toast.makeText(
                        this@CustomKeyboardMessageTemplatesActivity,
                        R.string.custom_keyboard_module_your_message_has_been_saved,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Clearing the field fires onTextChanged with empty text, which disables save
                    // again until the user types.
                    binding.etMessage.setText("")
                } else {
                    Toast.makeText(
                        this@CustomKeyboardMessageTemplatesActivity,
                        R.string.custom_keyboard_module_your_message_could_not_saved,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Runs after either toast, so the keyboard is hidden whether or not the save
                // succeeded.
                hideKeyboard()
            }


        }

        binding.btnYourTemplates.setOnClickListener {

            // The list screen is opened only from the callback given to showInterstitialAd, with a
            // placement name that differs per button.
            showInterstitialAd(configKeys?.interstitialEnableKey, "your_templates_inters") {
                MessageTemplateListActivity.start(this, MessageTemplateListActivity.TemplateType.YOUR)
            }

        }
        binding.btnReadyTemplates.setOnClickListener {

            showInterstitialAd(configKeys?.interstitialEnableKey, "ready_templates_inters") {
                MessageTemplateListActivity.start(this, MessageTemplateListActivity.TemplateType.READY)
            }

        }
    }


    fun hideKeyboard() {
        // The !! throws if the input method service cannot be obtained.
        val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
        imm.hideSoftInputFromWindow(binding.etMessage.windowToken, 0)
    }
}
