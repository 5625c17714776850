/*
 * Keeps one fetched book list with its language keys, which a caller compares with a request's
 * keys before fetching again.
 */
package unnamed

/**
 * The last book list fetched for a language pair, kept so a reload for the same pair reuses it
 * instead of fetching again.
 */
class Query {
    /**
     * Null until the first update; each update replaces the whole entry, so only the latest pair
     * is held.
     */
    private var value: CachedQuery? = null

    fun value(): CachedQuery? = value

    fun update(query: CachedQuery) {
        value = query
    }
}

/** A fetched book list and the language pair it was fetched for. */
class CachedQuery(
    private val sourceKey: String,
    private val targetKey: String,
    private val entries: List<LanguageReadingBookModel>,
) {
    fun sourceKey(): String = sourceKey

    fun targetKey(): String = targetKey

    fun entries(): List<LanguageReadingBookModel> = entries
}
