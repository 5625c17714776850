package lib.module.customkeyboardmodule.data.local.entitiy

/** A row of theme_table: a theme made in the theme editor. */
data class ThemeEntity(
    val id: Int,
    val keyboardBackgroundColor: String,
    val keyTextColor: String,
    val keyBackgroundColor: String,
    val keyType: String,
    val previewUri: String,
)

/** A row of message_template_table. */
data class MessageTemplateEntity(val id: Int, val message: String)

/** A row of downloaded_theme_entity: a remote theme once downloaded, under the remote theme's id. */
data class DownloadedThemeEntity(
    val id: Int,
    val keyTextColor: String,
    val keyBackgroundStrokeColor: String,
    val keyBackgroundStrokeWidthDp: Int,
    val keyBackgroundType: String,
    val keyBackgroundColor1: String,
    val keyBackgroundColor2: String,
    val keyBackgroundRadiusDp: Int,
    val previewUrl: String,
    val keyboardBackgroundUrl: String,
)
