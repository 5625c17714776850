/*
 * Defines the data the keyboard module's theme and sound screens work with: themes as listed and
 * as fetched with their key styling, the choices the theme editor offers, and the key sounds with
 * a default set. The editor's enums pair each choice with the value it applies, either a corner
 * radius in dp or a hex colour.
 */
package lib.module.customkeyboardmodule.domain.model

import lib.module.customkeyboardmodule.R

/** A theme as the theme lists show it: its id and the picture of it. */
abstract class BaseThemeModel(open val id: Int, val preview: String)

/**
 * A theme of the content server. [previewUrl] is its picture, [downloadUrl] the keyboard's
 * background; once downloaded it is stored under [id] with [localPath], the downloaded file.
 */
class RemoteThemeModel(
    override val id: Int,
    val keyTextColor: String,
    val keyBackgroundStrokeColor: String,
    val keyBackgroundStrokeWidthDp: Int,
    val keyBackgroundType: String,
    val keyBackgroundColor1: String,
    val keyBackgroundColor2: String,
    val keyBackgroundRadiusDp: Int,
    val previewUrl: String,
    val downloadUrl: String,
    var isDownloaded: Boolean = false,
    var localPath: String? = null,
    var previewPath: String? = null,
) : BaseThemeModel(id, previewUrl)

/** Where the keyboard takes its theme from. */
enum class ThemeType { STANDART, CUSTOM, REMOTE }

/** The key shapes of the theme editor: each radio button and its corner radius in dp. */
enum class KeyType(val radioId: Int, val cornerRadius: Float) {
    /**
     * Radii rise from 0, square keys, to 24 dp; radioId ties each value to its button in the
     * editor.
     */
    KEY_1(R.id.rb_key_type_1, 0f),
    KEY_2(R.id.rb_key_type_2, 4f),
    KEY_3(R.id.rb_key_type_3, 8f),
    KEY_4(R.id.rb_key_type_4, 14f),
    KEY_5(R.id.rb_key_type_5, 24f),
}

/** The colours the theme editor offers. */
enum class ThemeColor(val colorCode: String) {
    COLOR_1("#000000"), COLOR_2("#FFFFFF"), COLOR_3("#9E9E9E"), COLOR_4("#D34E4E"), COLOR_5("#E91E63"),
    COLOR_6("#9C27B0"), COLOR_7("#3F51B5"), COLOR_8("#2196F3"), COLOR_9("#009688"), COLOR_10("#FFEB3B"),
    COLOR_11("#4CAF50"), COLOR_12("#FF9800"), COLOR_13("#795548"), COLOR_14("#607D8B");

    companion object {
        /**
         * Looks a colour up by its constant name, such as "COLOR_4"; valueOf throws
         * IllegalArgumentException for any other name.
         */
        fun fromName(name: String) = valueOf(name)
    }
}

/**
 * NO_SOUND plays nothing; the other two decide how SoundItem.resId is read.
 */
enum class SoundType { STANDART, CUSTOM, NO_SOUND }

/** A key sound: [resId] is the system sound effect (STANDART) or the raw sound (CUSTOM). */
class SoundItem(val type: SoundType, val resId: Int, val soundId: Int, val name: Int, var selected: Boolean = false) {
    companion object {
        /**
         * Builds new items on every call, all unselected, so a selection made on one list never
         * carries into the next.
         */
        fun defaultSounds() = listOf(
            SoundItem(SoundType.NO_SOUND, 0, 0, R.string.custom_keyboard_module_no_sound),
            SoundItem(SoundType.STANDART, android.media.AudioManager.FX_KEYPRESS_STANDARD, 0, R.string.custom_keyboard_module_standard_sound),
            SoundItem(SoundType.CUSTOM, R.raw.custom_keyboard_module_click, 1, R.string.custom_keyboard_module_click_sound),
        )
    }
}
