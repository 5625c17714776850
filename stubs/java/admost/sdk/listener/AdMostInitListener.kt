// Stand-in for AdMost's init listener (see admost/sdk/base/AdMost.kt).
package admost.sdk.listener

interface AdMostInitListener {
    fun onInitCompleted()
    fun onInitFailed(error: Int)
}
