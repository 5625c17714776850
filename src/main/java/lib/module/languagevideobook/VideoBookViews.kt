/*
 * Helpers the video book's screens share. All are stateless except the two preference stores and
 * the picker's view model. Screens call setupHeader once per view to wire navigation. They switch
 * their state view between error, empty and refresh with the VideoBookStateBinding extensions, and
 * use the formatters for sizes, times, speeds and language names. ViewHelper turns a cover's
 * Palette into the colours that applyLanguageColors takes, where 0 means the default.
 */
package lib.module.languagevideobook

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.palette.graphics.Palette
import com.helper.ads.library.core.utils.AdLifecycleUtils
import java.util.Locale
import lib.module.languagevideobook.databinding.VideoBookHeaderBinding
import lib.module.languagevideobook.databinding.VideoBookLoadingBinding
import lib.module.languagevideobook.databinding.VideoBookStateBinding
import unnamed.PremiumChecker
import unnamed.VideoBookDownloadedDialogBinding

// Small pieces the video book's screens share: the lists' header and states, names, sizes and times,
// the preference stores, the post-download dialog and the screens' navigation arguments.

/** The three kinds of content, one per header tab. */
enum class MediaType { MOVIES, SONGS, VIDEOS }

/** The full-width first row of the movie grid. */
object HeaderItem {
    /**
     * Returns the single instance, so every header row is the same object.
     */
    fun create(): HeaderItem = this
}

/**
 * The lists' header: back (up, or out of the module from its home), my words (behind the
 * interstitial step), and the Movies / Songs / Videos tabs, [type]'s tab selected. Songs and videos
 * open over the movie list, so back from them returns to it.
 */
fun Fragment.setupHeader(header: VideoBookHeaderBinding, type: MediaType) {
    header.tabMovies.isSelected = type == MediaType.MOVIES
    header.tabSongs.isSelected = type == MediaType.SONGS
    header.tabVideos.isSelected = type == MediaType.VIDEOS
    header.backButton.setOnClickListener {
        // navigateUp fails only at the graph's start, so back on the home list closes the
        // activity.
        if (!findNavController().navigateUp()) activity?.finish()
    }
    header.learnButton.setOnClickListener {
        // The navigation runs in the ad helper's callback, so the words screen opens only when
        // that callback is invoked.
        AdLifecycleUtils.showInterstitial(this, (activity as? VideoBookMainActivity)?.configKeys?.interstitialEnableKey, "LEARN_CLICKED_INTERS") {
            findNavController().navigate(R.id.video_book_module_learnfragment)
        }
    }
    val tabs = mapOf(
        header.tabMovies to MediaType.MOVIES,
        header.tabSongs to MediaType.SONGS,
        header.tabVideos to MediaType.VIDEOS,
    )
    tabs.forEach { (tab, target) ->
        tab.setOnClickListener {
            // Tapping the tab already shown does nothing.
            if (target == type) return@setOnClickListener
            val nav = findNavController()
            when (target) {
                // Pops back to the home list without removing it, dropping any songs or videos
                // screen above it.
                MediaType.MOVIES -> nav.popBackStack(R.id.language_video_book_homepagefragment, false)
                // popUpTo home first clears whatever sits above it, so switching between songs and
                // videos replaces the screen instead of stacking it.
                MediaType.SONGS, MediaType.VIDEOS -> nav.navigate(
                    if (target == MediaType.SONGS) R.id.video_book_module_songs_list_fragment else R.id.video_book_module_video_list_fragment,
                    null,
                    navOptions { popUpTo(R.id.language_video_book_homepagefragment) {} },
                )
            }
        }
    }
}

/** The header's content-language line, e.g. "Content language: English". */
fun setHeaderValue(header: VideoBookHeaderBinding, @StringRes text: Int, value: String) {
    // text must be a format string with one placeholder, which value fills.
    header.contentLanguageText.text = header.root.context.getString(text, value)
}

fun VideoBookLoadingBinding.setLoadingVisible(visible: Boolean) {
    root.isVisible = visible
}

/** The error state, its button retrying the load. */
fun VideoBookStateBinding.bindRetry(retry: () -> Unit) {
    title.setText(R.string.video_book_module_error_title)
    body.setText(R.string.video_book_module_error_body)
    button.setText(R.string.video_book_module_try_again)
    // Made visible again because showEmpty hides it on the same view. The image is left as it was
    // last set.
    button.isVisible = true
    button.setOnClickListener { retry() }
}

/** The empty state, its button loading the list again. */
fun VideoBookStateBinding.bindRefresh(refresh: () -> Unit) {
    title.setText(R.string.video_book_module_empty_title)
    body.setText(R.string.video_book_module_empty_body)
    button.setText(R.string.video_book_module_refresh)
    // Likewise made visible again after showEmpty.
    button.isVisible = true
    button.setOnClickListener { refresh() }
}

/** The state as an error whose button retries. */
fun VideoBookStateBinding.showError(retry: () -> Unit) = bindRetry(retry)

/** The state as an empty list with its own texts and picture, and no button. */
fun VideoBookStateBinding.showEmpty(@StringRes titleText: Int, @StringRes bodyText: Int, image: Int) {
    title.setText(titleText)
    body.setText(bodyText)
    this.image.setImageResource(image)
    button.isVisible = false
}

/** Shows the switcher's child [child] (nothing changes when it is not a child). */
fun ViewAnimator.show(child: View?) = PremiumChecker.showOnly(this, child)

/** A language code's name in the device's language, e.g. "de" gives "German" on an English device. */
fun String.toLanguageName(): String = Locale.forLanguageTag(this).getDisplayName(Locale.getDefault())

/**
 * Uses the system's density, not a context's; e.g. 16 dp at density 2.0 gives 32 px.
 */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * Truncates: 3 dp at density 1.5 is 4.5 px and gives 4.
 */
fun dpToPxInt(dp: Int): Int = dpToPx(dp.toFloat()).toInt()

/** Player times as minutes and seconds, e.g. 75,000 ms gives "01:15". */
object TimeFormatter {
    fun format(millis: Long): String {
        // Negative times show as 00:00, and minutes don't wrap into hours; e.g. 3,725,000 ms is
        // 3,725 s and gives "62:05".
        val seconds = millis.coerceAtLeast(0) / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}

/** The list items' download mark and the player's controls. */
object ViewVisibilityHelper {
    /** A downloaded item shows its "Downloaded" state in place of the download mark. */
    @JvmStatic
    fun toggleVisibility(downloadImage: ImageView, stateText: TextView, downloaded: Boolean) {
        downloadImage.isVisible = !downloaded
        stateText.isVisible = downloaded
    }

    /** The play button shows pause while the player plays. */
    @JvmStatic
    fun setVisible(playButton: View, playing: Boolean) {
        // Only the selected state changes, so the button's drawable decides what is drawn.
        playButton.isSelected = playing
    }

    /** "1x", "1.5x", "0.75x". */
    @JvmStatic
    fun formatSpeed(speed: Float): String =
        if (speed == speed.toInt().toFloat()) "${speed.toInt()}x" else "${speed}x"

    @JvmStatic
    fun languageName(code: String): String = code.toLanguageName()
}

/** The language chips under a cover, coloured after the cover (Palette). */
object ViewHelper {
    /**
     * One chip per language code, named in [lang] (the app's language); [background] and [textColor]
     * 0 give the default chip colours.
     */
    @JvmStatic
    fun applyLanguageColors(
        layout: LinearLayout,
        languages: List<String>?,
        lang: String?,
        density: Float,
        background: Int = 0,
        textColor: Int = 0,
    ) {
        // Cleared first because recycled rows are bound again, which would otherwise add a second
        // set of chips.
        layout.removeAllViews()
        // With no app language, the chips are named in the device's language.
        val inLocale = lang?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
        // A null list leaves the row empty.
        languages.orEmpty().forEach { code ->
            val chip = TextView(layout.context)
            chip.text = Locale.forLanguageTag(code).getDisplayLanguage(inLocale)
            chip.textSize = 11f
            chip.setTextColor(if (textColor != 0) textColor else layout.context.getColor(R.color.video_book_primary))
            chip.setBackgroundResource(R.drawable.video_book_module_bg_chip)
            if (background != 0) chip.background.setTint(background)
            // This is 4 dp in px: at density 3 the chip gets 12 px top and bottom, 24 px at the
            // sides and a 12 px gap after it.
            val pad = (4 * density).toInt()
            chip.setPadding(2 * pad, pad, 2 * pad, pad)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.marginEnd = pad
            layout.addView(chip, params)
        }
    }

    @JvmStatic
    fun extractPalette(bitmap: Bitmap): Palette = Palette.from(bitmap).generate()

    /** The cover's dominant colour and a text colour readable on it; white on the default when none. */
    @JvmStatic
    fun pickColors(palette: Palette): Pair<Int, Int> {
        // With no dominant swatch the background is 0, which applyLanguageColors treats as the
        // default chip.
        val swatch = palette.dominantSwatch ?: return 0 to Color.WHITE
        return swatch.rgb to swatch.bodyTextColor
    }
}

/** The book screen's settings. */
object VideoBookSettings {
    /**
     * Shares its file with LanguageStore; the keys differ, so neither overwrites the other.
     */
    private fun prefs(context: Context) = context.getSharedPreferences("video_book_settings", Context.MODE_PRIVATE)

    fun setBookOpened(context: Context, opened: Boolean) {
        // apply writes to disk in the background, but reads see the new value at once.
        prefs(context).edit().putBoolean("book_opened", opened).apply()
    }

    /** The text size of the book's text, in sp. */
    fun getTextSize(context: Context): Float = prefs(context).getFloat("text_size", 18f)
}

/** The movie content language that the picker stores. */
object LanguageStore {
    private fun prefs(context: Context) = context.getSharedPreferences("video_book_settings", Context.MODE_PRIVATE)

    fun saveLanguage(context: Context, code: String) {
        prefs(context).edit().putString("content_language", code).apply()
    }

    /**
     * Null until a language has been saved.
     */
    fun loadLanguage(context: Context): String? = prefs(context).getString("content_language", null)
}

/**
 * The picker's state, kept across its view: [subtitleText] the stored content language when the
 * picker opened, [subtitleLanguage] the one picked since.
 */
class SubtitleViewModel : ViewModel() {
    /**
     * Held in a ViewModel, so both survive the picker's view being rebuilt, e.g. on rotation.
     */
    var subtitleText: String? = null
    var subtitleLanguage: String? = null
        private set

    fun setLanguage(code: String) {
        subtitleLanguage = code
    }
}

/** The dialog after a download: [onResult] gets true for "start watching", false for close. */
object PostDownloadDialog {
    fun show(activity: Activity, onResult: (Boolean) -> Unit) {
        val dialog = Dialog(activity)
        val binding = VideoBookDownloadedDialogBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(binding.root)
        // A transparent window lets only the layout's own background show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.doneButton.setOnClickListener {
            // Dismissed before the callback, so the callback can navigate or show another dialog
            // at once. Closing the dialog with back or an outside tap calls neither.
            dialog.dismiss()
            onResult(true)
        }
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
            onResult(false)
        }
        dialog.show()
    }
}

/** The book screen's argument: the downloaded movie's id (book_id, a long). */
data class VideoBookFragmentArgs(val bookId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoBookFragmentArgs {
            // A missing book_id throws IllegalArgumentException here, before any lookup.
            require(bundle.containsKey("book_id")) { "Required argument \"book_id\" is missing" }
            return VideoBookFragmentArgs(bundle.getLong("book_id"))
        }
    }
}

/** The player's arguments: the video or song id (video_id), its language (lang_code) and source ("video" or "songs"). */
data class VideoPlayerArgs(val id: Long, val lang: String, val type: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerArgs {
            require(bundle.containsKey("video_id")) { "Required argument \"video_id\" is missing" }
            val lang = requireNotNull(bundle.getString("lang_code")) { "Required argument \"lang_code\" is missing" }
            // video_id and lang_code are required and throw when missing; a missing source
            // defaults to "video".
            return VideoPlayerArgs(bundle.getLong("video_id"), lang, bundle.getString("source") ?: "video")
        }
    }
}
