/*
 * Names the view ad formats; BannerConfig is this same enum under a second name.
 */
package unnamed

/** The view ad formats a screen asks the ad observer for. */
enum class NativeAdType { BANNER, MREC, NATIVE }

typealias BannerConfig = NativeAdType
