/*
 * Serves a fixed list of ten avatar drawables with their labels, and stores the chosen one as a
 * plain int in private preferences. Callers show entries from getAll, look up the chosen one with
 * loadIndex and store a new choice with saveIndex. A stored number means something only against
 * this list's order.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import com.landelor.tenminuteenglish.speakanewlanguage.R

/**
 * The profile pictures the Profile tab offers and the one picked, kept by its index in [getAll]
 * in the "avatar_prefs" preferences; -1 (the default) is none, and the profile then shows the
 * language code instead.
 */
object AvatarRepository {
    private const val PREFS = "avatar_prefs"
    private const val KEY_INDEX = "avatar_index"

    data class AvatarOption(val iconRes: Int, val labelRes: Int)

    /**
     * The order is the stored identity: inserting or reordering entries changes which avatar a
     * saved index shows, and index 0 is the first entry.
     */
    private val options = listOf(
        AvatarOption(R.drawable.ds_avatar_01, R.string.avatar_grey_glasses),
        AvatarOption(R.drawable.ds_avatar_02, R.string.avatar_bun_glasses),
        AvatarOption(R.drawable.ds_avatar_03, R.string.avatar_cap),
        AvatarOption(R.drawable.ds_avatar_04, R.string.avatar_headscarf),
        AvatarOption(R.drawable.ds_avatar_05, R.string.avatar_blonde),
        AvatarOption(R.drawable.ds_avatar_06, R.string.avatar_short_black_hair),
        AvatarOption(R.drawable.ds_avatar_07, R.string.avatar_beard),
        AvatarOption(R.drawable.ds_avatar_08, R.string.avatar_long_dark_hair),
        AvatarOption(R.drawable.ds_avatar_09, R.string.avatar_red_curly),
        AvatarOption(R.drawable.ds_avatar_10, R.string.avatar_curly_hair),
    )

    fun getAll(): List<AvatarOption> = options

    /**
     * Each call reopens the same preferences file; with nothing saved it returns -1.
     */
    fun loadIndex(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_INDEX, -1)

    /**
     * The edit extension applies the change asynchronously by default, so a loadIndex made right
     * after still sees the new value.
     */
    fun saveIndex(context: Context, index: Int) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit { putInt(KEY_INDEX, index) }
}
