/*
 * Repositories between the module's screens and its storage: Room tables wrapped as domain models,
 * the remote theme list fetched over HTTP, and preference keys for the theme and sound choices.
 * Each Room-backed repository gets its DAO from CustomKeyboardDatabase.getDatabase. It maps entity
 * flows to models field by field, so the constructor order here must agree with the DAOs' column
 * order. The providers build a fresh repository on every call.
 */
package lib.module.customkeyboardmodule.data.repository

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import lib.module.customkeyboardmodule.data.local.CustomKeyboardDatabase
import lib.module.customkeyboardmodule.data.local.entitiy.DownloadedThemeEntity
import lib.module.customkeyboardmodule.data.local.entitiy.MessageTemplateEntity
import lib.module.customkeyboardmodule.data.local.entitiy.ThemeEntity
import lib.module.customkeyboardmodule.domain.model.LocalThemeModel
import lib.module.customkeyboardmodule.domain.model.MessageTemplateModel
import lib.module.customkeyboardmodule.domain.model.RemoteThemeModel
import lib.module.customkeyboardmodule.domain.model.SoundType
import lib.module.customkeyboardmodule.domain.model.ThemeType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import preferences.PreferencesHelper
import unnamed.Domains

/** The message templates of message_template_table. */
class MessageTemplateRepository(context: Context) {
    private val dao = CustomKeyboardDatabase.getDatabase(context).messageTemplateDao()

    /**
     * Maps each row to a model and emits again whenever message_template_table changes.
     */
    fun observeTemplates() = dao.observeTemplates().map { list -> list.map { MessageTemplateModel(it.id, it.message) } }

    /** The new template's id, or null when it could not be stored. */
    suspend fun saveTemplate(template: MessageTemplateModel): Long? =
        runCatching { dao.upsert(MessageTemplateEntity(template.id, template.message)) }.getOrNull()

    /**
     * Unlike saveTemplate, storage errors reach the caller here. The returned value is the row id
     * from upsert.
     */
    suspend fun updateTemplate(template: MessageTemplateModel) = dao.upsert(MessageTemplateEntity(template.id, template.message))

    /**
     * True only when a row with that id was removed; a missing id gives false.
     */
    suspend fun deleteTemplate(id: Int) = dao.delete(id) > 0
}

object MessageTemplateRepositoryProvider {
    /**
     * Builds a new repository on every call; the only shared state is the database itself.
     */
    fun getRepository(context: Context) = MessageTemplateRepository(context)
}

/** The themes made in the theme editor (theme_table). */
class ThemeRepository(context: Context) {
    private val dao = CustomKeyboardDatabase.getDatabase(context).themeDao()

    /**
     * Emits the full list again whenever theme_table changes.
     */
    fun observeThemes() = dao.observeThemes().map { list ->
        list.map { LocalThemeModel(it.id, it.keyboardBackgroundColor, it.keyTextColor, it.keyBackgroundColor, it.keyType, it.previewUri) }
    }

    /**
     * An id of 0 makes the database assign one, and that id is returned.
     */
    suspend fun insertTheme(theme: LocalThemeModel) = dao.insert(theme.toEntity())

    /**
     * Returns the number of rows updated, or 0 when no theme has this id.
     */
    suspend fun updateTheme(theme: LocalThemeModel) = dao.update(theme.toEntity())

    suspend fun deleteTheme(id: Int) = dao.delete(id) > 0

    /**
     * The field order must match ThemeEntity's constructor. Its five color and type fields are all
     * Strings, so a swap would still compile.
     */
    private fun LocalThemeModel.toEntity() = ThemeEntity(id, keyboardBackgroundColor, keyTextColor, keyBackgroundColor, keyType, previewUri)
}

object ThemeRepositoryProvider {
    fun getRepository(context: Context) = ThemeRepository(context)
}

/** The downloaded remote themes (downloaded_theme_entity). */
class DownloadedThemeStore(context: Context) {
    private val dao = CustomKeyboardDatabase.getDatabase(context).downloadedThemeDao()

    /**
     * Rows come back marked as downloaded, and the stored background location is also used as
     * localPath.
     */
    fun observeThemes() = dao.observeThemes().map { list ->
        list.map {
            RemoteThemeModel(
                it.id, it.keyTextColor, it.keyBackgroundStrokeColor, it.keyBackgroundStrokeWidthDp, it.keyBackgroundType,
                it.keyBackgroundColor1, it.keyBackgroundColor2, it.keyBackgroundRadiusDp, it.previewUrl, it.keyboardBackgroundUrl,
                isDownloaded = true, localPath = it.keyboardBackgroundUrl,
            )
        }
    }

    /** Stores [theme] with its saved picture and downloaded background (else the URLs); null when it could not be stored. */
    suspend fun saveTheme(theme: RemoteThemeModel, previewUrl: String, downloadUrl: String): Long? = runCatching {
        // The remote theme's id is kept, so saving the same theme again replaces its row.
        dao.insert(
            DownloadedThemeEntity(
                theme.id, theme.keyTextColor, theme.keyBackgroundStrokeColor, theme.keyBackgroundStrokeWidthDp, theme.keyBackgroundType,
                theme.keyBackgroundColor1, theme.keyBackgroundColor2, theme.keyBackgroundRadiusDp,
                theme.previewPath ?: previewUrl, theme.localPath ?: downloadUrl,
            )
        )
    }.getOrNull()
}

object ThemeStoreProvider {
    fun forContext(context: Context) = DownloadedThemeStore(context)
}

/** The themes of the content server: `v1/keyboard_themes/themes.json` (a JSON list), its pictures' paths relative to the host. */
object RemoteThemeRepository {
    private val client = OkHttpClient()

    /**
     * Runs on the IO dispatcher. A network error, a non-success status or malformed JSON becomes a
     * failed Result instead of throwing.
     */
    suspend fun loadThemes(activity: Context, projectId: String?): Result<List<RemoteThemeModel>> = withContext(Dispatchers.IO) {
        runCatching {
            // A null projectId sends the header with an empty value.
            val request = Request.Builder().url(Domains.getHost() + "v1/keyboard_themes/themes.json").header("projectId", projectId.orEmpty()).build()
            // The body is read inside use, so the response is closed before parsing starts.
            val body = client.newCall(request).execute().use { check(it.isSuccessful) { "HTTP ${it.code}" }; it.body!!.string() }
            val themes = JSONArray(body)
            (0 until themes.length()).map { i ->
                themes.getJSONObject(i).run {
                    // A missing or mistyped field throws and fails the whole list, not just that
                    // theme. The host is prefixed to both relative paths, so previewUrl and
                    // downloadUrl come out absolute.
                    RemoteThemeModel(
                        getInt("id"), getString("keyTextColor"), getString("keyBackgroundStrokeColor"), getInt("keyBackgroundStrokeWidthDp"),
                        getString("keyBackgroundType"), getString("keyBackgroundColor1"), getString("keyBackgroundColor2"),
                        getInt("keyBackgroundRadiusDp"), Domains.getHost() + getString("previewUrl"), Domains.getHost() + getString("downloadUrl"),
                    )
                }
            }
        }
    }
}

/** The keyboard's theme choice, in the keyboard's preferences. */
object ThemeStore {
    /**
     * Returns the stored name, not the enum. When nothing was saved, it returns STANDART's name.
     */
    fun getThemeType(context: Context) = prefs(context).getString("theme_type", ThemeType.STANDART.name)!!

    fun setThemeType(context: Context, type: ThemeType) = prefs(context).edit { putString("theme_type", type.name) }

    /**
     * 0 when no custom theme has been chosen.
     */
    fun getCustomThemeId(context: Context) = prefs(context).getInt("custom_theme_id", 0)

    fun setCustomThemeId(context: Context, id: Int) = prefs(context).edit { putInt("custom_theme_id", id) }

    fun setRemoteThemeId(context: Context, id: Int) = prefs(context).edit { putInt("remote_theme_id", id) }

    /**
     * Every key lives in PreferencesHelper's preferences, the same store SoundRepository uses.
     */
    private fun prefs(context: Context) = PreferencesHelper.getPreferences(context)
}

/** The key sound chosen in the settings, in the keyboard's preferences. */
object SoundRepository {
    /**
     * Stores the enum's name, so renaming a SoundType constant would leave saved values unmatched.
     */
    fun saveType(context: Context, type: SoundType) = PreferencesHelper.getPreferences(context).edit { putString("sound_type", type.name) }

    fun saveSoundId(context: Context, id: Int) = PreferencesHelper.getPreferences(context).edit { putInt("sound_id", id) }

    /**
     * The stored name, or null when no sound type has ever been saved.
     */
    fun loadSoundType(context: Context) = PreferencesHelper.getPreferences(context).getString("sound_type", null)

    /**
     * 0 when no sound id has been saved.
     */
    fun loadedSoundId(context: Context) = PreferencesHelper.getPreferences(context).getInt("sound_id", 0)
}
