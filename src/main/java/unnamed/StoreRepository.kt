/*
 * Reads and writes word and book records by handing each call to one of two DAOs. Word records go
 * through dao and book records through cache. Every suspend call except queryAll is moved onto the
 * IO dispatcher. Book entities are turned into LanguageReadingBookModel by Mapper.toBook.
 * syncAccount chains two lookups: it first matches on the account's word and language, then falls
 * back to the record whose time equals the account's stored timestamp.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import lib.module.languagereadingmodule.data.local.BookRepository
import lib.module.languagereadingmodule.data.local.dao.BookDao
import lib.module.languagereadingmodule.data.local.dao.WordDao
import lib.module.languagereadingmodule.data.local.entity.BookEntity
import lib.module.languagereadingmodule.data.local.entity.WordEntity

class StoreRepository(
    private val dao: WordDao,
    private val cache: BookDao
) : BookRepository {

    suspend fun fetchByTime(timestamp: Long): WordEntity? = withContext(Dispatchers.IO) {
        dao.findByTime(timestamp)
    }

    override suspend fun updateTimestamp(timestamp: Long) {
        withContext(Dispatchers.IO) { dao.setLastUpdated(timestamp) }
    }

    override suspend fun findEntries(userId: String, variant: String): WordEntity? =
        withContext(Dispatchers.IO) {
            dao.findRecord(userId, variant)
        }

    override fun observeEntries(): Flow<List<WordEntity>> =
        dao.observeAll()

    override suspend fun syncAccount(account: WordEntity): WordEntity? =
        withContext(Dispatchers.IO) {
            // A match found here is returned at once, so the timestamp lookup below runs only when
            // none exists.
            findEntries(account.word, account.language)?.let { return@withContext it }
            fetchByTime(dao.timestampOf(account))
        }

    override suspend fun findByKey(bookId: Int, userId: String, variant: String): LanguageReadingBookModel? =
        withContext(Dispatchers.IO) {
            cache.findEntry(bookId, userId, variant)?.let { Mapper.toBook(it) }
        }

    override suspend fun queryAll(userId: String, variant: String): List<LanguageReadingBookModel> =
        cache.query(userId, variant).map { Mapper.toBook(it) }

    override suspend fun saveAccount(account: WordEntity) {
        withContext(Dispatchers.IO) { dao.saveUser(account) }
    }

    override suspend fun loadItem(itemId: BookEntity): Any? =
        withContext(Dispatchers.IO) { cache.findEntry(itemId.bookId, itemId.sourceLangCode, itemId.targetLangCode) }
}
