package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaStatusChecker(
    private val context: Context
) {

    private val service by lazy {
        StatusServiceFactory.create(context)
    }

    suspend fun resolveStatus(
        request: StatusRequest
    ): StatusResult = withContext(Dispatchers.IO) {
        // A matching record short-circuits, so nothing is inserted twice.
        if (service.find(request.id, request.type, request.code) != null) {
            return@withContext StatusResult.Existing
        }

        // -1L means Unavailable; any other id means Available.
        when (service.insert(request)) {
            -1L -> StatusResult.Unavailable
            else -> StatusResult.Available
        }
    }
}
