package unnamed

/** The words and languages that the modules that the app launches read from their host. */
interface AppCallbacks {
    /** The flag drawable of the language [code] (the catalog's flag; "en"'s for a code without one). */
    fun getLanguageIndex(code: String): Int

    /** One word with its translation and four wrong translations, or null when there are too few words. */
    suspend fun loadWordPairs(language: String?, topic: String?): WordPairs?

    /** The words of the current target language that the user has started. */
    suspend fun loadLanguageWords(): List<TranslatedWord>

    /** The (native, target) language codes. */
    fun getLanguagePairFlow(): Pair<String, String>
}
