package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CacheRepository(private val context: Context, name: String) {
    private val daoLazy = lazy { Dao(context) }
    private val apiLazy = lazy { Api(context, name) }

    private val dao by daoLazy
    private val api by apiLazy

    suspend fun fetchList(s: String): Result<List<CacheEntry>> = withContext(Dispatchers.Default) {
        // A failed resolve and a null result both become failures, with an empty message when none
        // is given.
        val bytes = api.resolve(s).getOrElse { return@withContext Result.failure(Exception(it.message ?: "")) }
            ?: return@withContext Result.failure(Exception(""))
        val result = api.load(bytes, s)
        result.getOrElse { return@withContext Result.failure(Exception(it.message ?: "")) }
            ?.let { Result.success(it) } ?: Result.failure(Exception(""))
    }

    suspend fun syncEntries(sourceKey: String, targetKey: String, query: Query): Result<List<CacheEntry>> =
        withContext(Dispatchers.Default) {
            val cacheDeferred = async {  dao.find(sourceKey, targetKey) }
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
                // When the remote list fails, cached rows converted for targetKey are returned
                // instead. With no cached rows, the remote failure passes through.
                return@withContext if (cached.isNotEmpty()) {
                    Result.success(cached.map { ItemMapper.convert(it, targetKey) })
                } else {
                    remote
                }
            }
            val list = remote.getOrNull() ?: return@withContext remote
            val current = query.value()
            // The query is rewritten only when its list or keys differ from this result.
            if (!(current?.entries() == list && current?.sourceKey() == sourceKey && current?.targetKey() == targetKey)) {
                query.update(CachedQuery(sourceKey, targetKey, list))
            }
            // Every cached index must lie inside list, or the lookup throws.
            cached.forEach { c -> list[c.index()].mark(Position(c.index())) }
            Result.success(list)
        }
}
