/*
 * Builds the book list for a source and target key pair from a remote list merged with books in
 * the local store. The remote list is fetched in two steps, a language url for the target key and
 * then its books, unless the query already holds a list for the same keys. Successful lists are
 * saved to the query and take the download state of matching local books.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import lib.module.languagereadingmodule.data.local.LanguageReadingDatabase
import lib.module.languagereadingmodule.data.remote.ApiService

class CacheRepository(private val context: Context, name: String) {
    /**
     * Neither the database store nor the API client is built until dao or api is first read.
     */
    private val daoLazy = lazy {
        LanguageReadingDatabase.getInstance(context).let { StoreRepository(it.wordDao(), it.bookDao()) }
    }
    private val apiLazy = lazy { LanguageReadingRepository(context, ApiService.create(name)) }

    private val dao by daoLazy
    private val api by apiLazy

    /**
     * Any failure or null value in either step becomes a failure whose exception keeps only the
     * original message.
     */
    suspend fun fetchList(s: String): Result<List<LanguageReadingBookModel>> = withContext(Dispatchers.Default) {
        val bytes = api.fetchLanguageUrl(s).getOrElse { return@withContext Result.failure(Exception(it.message ?: "")) }
            ?: return@withContext Result.failure(Exception(""))
        val result = api.fetchBooks(bytes, s)
        result.getOrElse { return@withContext Result.failure(Exception(it.message ?: "")) }
            ?.let { Result.success(it) } ?: Result.failure(Exception(""))
    }

    suspend fun syncEntries(sourceKey: String, targetKey: String, query: Query): Result<List<LanguageReadingBookModel>> =
        withContext(Dispatchers.Default) {
            // Each async is awaited at once, so the local read and the remote step run one after
            // the other, not at the same time.
            val cacheDeferred = async {  dao.queryAll(sourceKey, targetKey) }
            val cached = cacheDeferred.await()
            val q = query.value()
            val qList = q?.entries()
            // a stored query for the same keys is reused instead of fetching again
            val remote = if (q != null && qList != null && q.sourceKey() == sourceKey && q.targetKey() == targetKey) {
                Result.success(qList)
            } else {
                val remoteDeferred = async { fetchList(targetKey) }
                remoteDeferred.await()
            }
            if (remote.isFailure) {
                // When the remote list fails, the downloaded books of this language pair are
                // returned instead. With none, the remote failure passes through.
                return@withContext if (cached.isNotEmpty()) {
                    Result.success(cached)
                } else {
                    remote
                }
            }
            val list = remote.getOrNull() ?: return@withContext remote
            val current = query.value()
            // The query is written only when its list or keys differ, so reusing a stored list
            // causes no write.
            if (!(current?.entries() == list && current?.sourceKey() == sourceKey && current?.targetKey() == targetKey)) {
                query.update(CachedQuery(sourceKey, targetKey, list))
            }
            // Each downloaded book marks the remote book with the same id; one the list lacks
            // marks nothing.
            cached.forEach { c -> list.find { it.id == c.id }?.downloadState = c.downloadState }
            Result.success(list)
        }
}
