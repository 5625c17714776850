/*
 * Shared helpers of the keyboard module: status bar styling, saving files under a named folder of
 * the app's private storage, downloading theme files and the apply-theme dialog. BitmapSaver.save
 * is the common path. It switches to the IO dispatcher, creates the folder, hands the file to a
 * writer and turns either outcome into a SaveResult instead of throwing. saveBitmap and
 * ThemeHelper.downloadTheme differ only in the writer they pass: a PNG encoder or an HTTP
 * download. Both therefore use the same folder scheme and the same error handling.
 */
package lib.module.customkeyboardmodule.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.helper.ads.library.core.utils.ConfigKeys
import com.helper.ads.library.core.utils.showInterstitialAd
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.module.customkeyboardmodule.R
import lib.module.customkeyboardmodule.domain.model.BaseThemeModel
import okhttp3.OkHttpClient
import okhttp3.Request

object FragmentHelper {
    /** Runs [block] with the fragment's context while it is attached; null otherwise. */
    fun <T> runWithContext(fragment: Fragment, block: (Context) -> T): T? = fragment.context?.let(block)
}

object ActivityUtils {
    /** The module's screens are light: dark status bar icons. */
    fun prepare(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}

/**
 * Outcome of a save. Callers branch on the subtype rather than catching, since every exception
 * from the writer ends up in Failure.
 */
sealed class SaveResult {
    class Success(val value: Uri) : SaveResult()
    class Failure(val error: Throwable) : SaveResult()
}

object BitmapSaver {
    /** Saves [bitmap] as a PNG in the app's folder named by [folderRes]; [name] defaults to the time. */
    suspend fun saveBitmap(bitmap: Bitmap, context: Context, folderRes: Int, name: String?): SaveResult =
        save(context, folderRes, (name ?: System.currentTimeMillis().toString()) + ".png") { file ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

    /**
     * The path is filesDir/<string of folderRes>/fileName. mkdirs does nothing when the folder
     * exists, and the writers here overwrite a file with the same name.
     */
    suspend fun save(context: Context, folderRes: Int, fileName: String, write: (File) -> Unit): SaveResult = withContext(Dispatchers.IO) {
        runCatching {
            val file = File(File(context.filesDir, context.getString(folderRes)).apply { mkdirs() }, fileName)
            write(file)
            // The cast widens Success to SaveResult so that getOrElse can return Failure as the
            // same type.
            SaveResult.Success(Uri.fromFile(file)) as SaveResult
        }.getOrElse { SaveResult.Failure(it) }
    }
}

object ThemeHelper {
    /**
     * One client serves all theme downloads, so its connections and threads are shared across
     * calls.
     */
    private val client = OkHttpClient()

    /** Downloads the theme's file at [url] into the app's files. */
    suspend fun downloadTheme(context: Context, url: String): SaveResult =
        BitmapSaver.save(context, R.string.custom_keyboard_module_name, url.substringAfterLast('/')) { file ->
            client.newCall(Request.Builder().url(url).build()).execute().use {
                // The file name is the URL's last path segment; for example, .../themes/bg_1.png
                // is saved as bg_1.png. A non-success status throws here, so save returns Failure
                // with a message such as HTTP 404.
                check(it.isSuccessful) { "HTTP ${it.code}" }
                // The whole body is read into memory before it is written.
                file.writeBytes(it.body!!.bytes())
            }
        }

    /**
     * Asks whether to apply [themeModel]; on yes, [onApply] runs after the interstitial step. With
     * [onEdit], the dialog also offers to edit the theme.
     */
    fun confirmApply(activity: FragmentActivity, configKeys: ConfigKeys?, themeModel: BaseThemeModel, onEdit: (() -> Unit)? = null, onApply: () -> Unit) {
        // Only the Yes button leads to onApply, and only through showInterstitialAd's completion
        // callback; No just closes the dialog. A null configKeys passes a null enable key. The
        // Edit button is added only when onEdit is given.
        AlertDialog.Builder(activity)
            .setMessage(R.string.custom_keyboard_module_do_you_want_to_apply_theme)
            .setPositiveButton(R.string.custom_keyboard_module_yes) { _, _ ->
                activity.showInterstitialAd(configKeys?.interstitialEnableKey, "apply_theme_inters") { onApply() }
            }
            .setNegativeButton(R.string.custom_keyboard_module_no, null)
            .apply { if (onEdit != null) setNeutralButton(R.string.custom_keyboard_module_edit) { _, _ -> onEdit() } }
            .show()
    }
}
