package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class StoreRepository(
    private val dao: BookDao,
    private val cache: BookCache
) : BookRepository {

    /**
     * Returns null when no stored row has this timestamp.
     */
    suspend fun fetchByTime(timestamp: Long): UserAccount? = withContext(Dispatchers.IO) {
        dao.findByTime(timestamp)?.let { Mapper.toUserAccount(it) }
    }

    override suspend fun updateTimestamp(timestamp: Long) {
        withContext(Dispatchers.IO) { dao.setLastUpdated(timestamp) }
    }

    override suspend fun findEntries(userId: String, variant: String): UserAccount? =
        withContext(Dispatchers.IO) {
            dao.findRecord(userId, variant)?.let { Mapper.toUserAccount(it) }
        }

    /**
     * The mapping runs on each emission, so every change to the stored rows yields a freshly
     * mapped list.
     */
    override fun observeEntries(): Flow<List<UserAccount>> =
        dao.observeAll().map { rows -> rows.map { Mapper.toUserAccount(it) } }

    override suspend fun syncAccount(account: UserAccount): UserAccount? =
        withContext(Dispatchers.IO) {
            // An existing record for this user id and locale is returned as is; otherwise the
            // account is stored through timestampOf and read back by the timestamp it returns.
            findEntries(account.getUserId(), account.getLocale())?.let { return@withContext it }
            fetchByTime(dao.timestampOf(Mapper.toUserEntity(account)))
        }

    override suspend fun findByKey(bookId: Int, userId: String, variant: String): Book? =
        withContext(Dispatchers.IO) {
            cache.findEntry(bookId, userId, variant)?.let { Mapper.toBook(it) }
        }

    override suspend fun queryAll(userId: String, variant: String): List<Book> =
        cache.query(userId, variant).map { Mapper.toBook(it) }

    override suspend fun saveAccount(account: UserAccount) {
        withContext(Dispatchers.IO) { dao.saveUser(Mapper.toUserEntity(account)) }
    }

    override suspend fun loadItem(itemId: ItemRequest): Any? =
        withContext(Dispatchers.IO) { cache.findItem(Mapper.toKey(itemId)) }
}
