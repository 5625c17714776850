/*
 * Builds the keyboard settings screen: a sound list, vibration and key-preview switches, and a
 * text-size seek bar, each writing its choice to shared preferences and logging an analytics
 * event. A chosen sound is stored twice, as the "sound_on" flag in preferences and as type plus
 * sound id through SoundRepository inside a coroutine. On creation the saved type is read back to
 * mark one list item selected before the list reaches the adapter. Listeners write only on user
 * input, so restoring stored values into the widgets writes nothing back.
 */
package lib.module.customkeyboardmodule.ui

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.edit
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.helper.ads.library.core.utils.ConfigKeys
import com.helper.ads.library.core.utils.attachAd
import com.module.librarybaseui.ui.BaseActivity
import lib.module.customkeyboardmodule.common.ActivityUtils
import kotlinx.coroutines.launch
import lib.module.customkeyboardmodule.R
import lib.module.customkeyboardmodule.databinding.CustomKeyboardActivitySettingsBinding
import lib.module.customkeyboardmodule.domain.model.SoundItem
import lib.module.customkeyboardmodule.domain.model.SoundType
import lib.module.customkeyboardmodule.ui.adapter.SoundAdapter
import preferences.PreferencesHelper
import lib.module.customkeyboardmodule.data.repository.SoundRepository
import settings.SettingsUtils

class CustomKeyboardSettingsActivity :
    BaseActivity<CustomKeyboardActivitySettingsBinding>(CustomKeyboardActivitySettingsBinding::inflate) {
    /**
     * Row click handler: plays a preview where the type has one, sets "sound_on", then saves type
     * and sound id in a lifecycleScope coroutine.
     */
    private val soundAdapter = SoundAdapter { item ->
        val prefs = PreferencesHelper.getPreferences(this)
        FirebaseAnalytics.getInstance(this)
            .logEvent("sound_selected", bundleOf("type" to item.type.name))
        when (item.type) {
            SoundType.STANDART -> {
                audioManager.playSoundEffect(item.resId, 1.0f)
                prefs.edit { putBoolean("sound_on", true) }
                Toast.makeText(
                    this,
                    R.string.custom_keyboard_module_default_sound_will_be_play,
                    Toast.LENGTH_SHORT
                ).show()
            }

            SoundType.CUSTOM -> {
                prefs.edit { putBoolean("sound_on", true) }
                // load returns before the sample is ready, so playback starts in the load-complete
                // listener: sample i at full volume on both channels, priority 1, no loop, normal
                // rate.
                soundPool.load(this, item.resId, 1)
                soundPool.setOnLoadCompleteListener { soundPool, i, i2 ->
                    soundPool.play(i, 1f, 1f, 1, 0, 1f)
                }
            }

            // NO_SOUND only clears the flag; its type and sound id are still saved below like the
            // others.
            SoundType.NO_SOUND ->
                prefs.edit { putBoolean("sound_on", false) }
        }
        lifecycleScope.launch {
            SoundRepository.saveType(this@CustomKeyboardSettingsActivity, item.type)
            SoundRepository.saveSoundId(this@CustomKeyboardSettingsActivity, item.soundId)
        }
    }
    /**
     * Created on first access, which happens on the first STANDART selection.
     */
    private val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    /**
     * Built lazily on the first CUSTOM selection; with one stream at most, a new preview stops the
     * one still playing.
     */
    private val soundPool by lazy {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    private val configKeys by lazy {
        val key = ConfigKeys.extraKey()
        intent.extras?.let { bundle ->
            BundleCompat.getParcelable(bundle, key, ConfigKeys::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
            ),
            navigationBarStyle = SystemBarStyle.dark(
                scrim = android.graphics.Color.TRANSPARENT,
            ),
        )
        super.onCreate(savedInstanceState)
        ActivityUtils.prepare(this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        attachAd {
            loadNativeAd(binding.layoutAds, configKeys?.nativeEnableKey)
        }

        binding.rvSounds.adapter = soundAdapter

        // Mark the previously saved sound as selected
        lifecycleScope.launch {
            // Items are marked before setItems, so the adapter receives the selection already set.
            val list = SoundItem.defaultSounds()
            val savedType = SoundRepository.loadSoundType(this@CustomKeyboardSettingsActivity)
            // The saved type is compared as its enum name; any other value, including none saved,
            // leaves no item selected.
            when (savedType) {
                "NO_SOUND" -> list.find { it.type == SoundType.NO_SOUND }?.selected = true
                "STANDART" -> list.find { it.type == SoundType.STANDART }?.selected = true
                "CUSTOM" -> list.find {
                    // CUSTOM items are matched by sound id rather than type, since several items
                    // can share that type.
                    it.soundId == SoundRepository.loadedSoundId(this@CustomKeyboardSettingsActivity)
                }?.selected = true
            }
            soundAdapter.setItems(list)
        }

        with(binding) {
            btnBack.setOnClickListener { finish() }

            val prefs = PreferencesHelper.getPreferences(this@CustomKeyboardSettingsActivity)
            switchVibration.isChecked = SettingsUtils.isVibrationEnabled(prefs, resources)
            // isPressed filters out the change caused by assigning isChecked above, so only a user
            // tap logs, toasts and writes "vibrate_on".
            switchVibration.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    FirebaseAnalytics.getInstance(this@CustomKeyboardSettingsActivity)
                        .logEvent(
                            "switch_vibration",
                            bundleOf("enabled" to isChecked)
                        )
                    val msgId = if (isChecked)
                        R.string.custom_keyboard_module_vibration_activated
                    else
                        R.string.custom_keyboard_module_vibration_deactivated
                    Toast.makeText(this@CustomKeyboardSettingsActivity, msgId, Toast.LENGTH_SHORT)
                        .show()
                    prefs.edit { putBoolean("vibrate_on", isChecked) }
                }
            }
            switchKeyPreview.isChecked = SettingsUtils.isKeyPreviewEnabled(prefs, resources)
            // Same guard as the vibration switch; the value is written under "popup_on".
            switchKeyPreview.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    FirebaseAnalytics.getInstance(this@CustomKeyboardSettingsActivity)
                        .logEvent(
                            "switch_key_preview",
                            bundleOf("enabled" to isChecked)
                        )
                    val msgId = if (isChecked)
                        R.string.custom_keyboard_module_key_preview_activated
                    else
                        R.string.custom_keyboard_module_key_preview_deactivated
                    Toast.makeText(this@CustomKeyboardSettingsActivity, msgId, Toast.LENGTH_SHORT)
                        .show()
                    prefs.edit { putBoolean("popup_on", isChecked) }
                }
            }
            seekBarTextSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?, progress: Int, fromUser: Boolean
                ) {
                    if (fromUser) {
                        FirebaseAnalytics.getInstance(this@CustomKeyboardSettingsActivity)
                            .logEvent("text_size_changed", bundleOf("to" to progress))
                        prefs.edit { putInt("pref_key_text_size", progress) }
                        // The label shows the raw progress after a percent sign, e.g. progress 80
                        // gives "%80".
                        tvTextSize.text = "%$progress"
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
            // The listener is already attached, so setting progress here also fires
            // onProgressChanged, which does nothing because fromUser is false; the label is
            // therefore set directly on the next line.
            val currentSize = SettingsUtils.getTextSize(prefs, resources)
            seekBarTextSize.progress = currentSize
            tvTextSize.text = "%${seekBarTextSize.progress}"
        }
    }

    companion object
}
