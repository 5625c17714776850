/*
 * Declares what the game needs from its host. Words and translations come from suspending calls
 * that may return null, while the language pair is read at once without suspending.
 */
package unnamed

// What the language bubble game (com.library.ads.langaugebubble) reads from the Application it
// runs in; App implements these with its AppCallbacks methods.

/** The questions of the game's rounds. */
interface Translator {
    /** A word in [from] with its translation in [to] and four wrong ones, or null when there are too few words. */
    suspend fun randomTranslation(from: String, to: String): WordPairs?
}

/** The languages the game plays in. */
interface LanguageProvider {
    /** The (native, target) language codes. */
    fun getLanguages(): Pair<String, String>

    /** The flag drawable of the language [code]. */
    fun getLanguageDrawable(code: String): Int
}

/** Whether the user has words enough to play. */
interface WordProvider {
    /** The (native, target) language codes. */
    fun currentLanguages(): Pair<String, String>

    /** A question of words in [from] and translations in [to], or null when none can be built. */
    suspend fun loadPack(from: String, to: String): WordPairs?

    /** How many words the user has started, or null when that is unknown. */
    suspend fun wordCount(): Int?
}

/** The sample question that the welcome screen's hero card shows. */
interface HeroStatsSource {
    /**
     * May return null, in which case there is no sample question to show.
     */
    suspend fun loadHeroStats(from: String, to: String): WordPairs?
}
