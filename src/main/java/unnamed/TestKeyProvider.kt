/*
 * Maps an ad unit id to its test id, with one method per ad format, so a debug build can swap the
 * ids of every format.
 */
package unnamed

/** The ad unit ids a network uses in debug builds in place of the given ones. */
abstract class TestKeyProvider {
    abstract fun getAppOpenTestId(id: String): String
    abstract fun getBannerTestId(id: String): String
    abstract fun getInterstitialTestId(id: String): String
    abstract fun getMRecTestId(id: String): String
    abstract fun getNativeTestId(id: String): String
    abstract fun getRewardedTestIt(id: String): String
}
