/*
 * Builds one Choice per supported language on first access, then returns those same objects every
 * time, so the isSelected flags persist between calls.
 */
package unnamed

/**
 * The languages the reading module's "translate to" picker offers (the app's supported
 * languages), each with the mark of the one picked. The marks live as long as the process; the
 * reading view model clears them when it ends.
 */
object LanguageChoices {
    class Choice(val code: String) {
        var isSelected: Boolean = false
    }

    private val choices: List<Choice> by lazy {
        Settings2.catalog.getSupportedLanguages().map { Choice(it.language) }
    }

    fun getAll(): List<Choice> = choices
}
