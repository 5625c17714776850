/*
 * Hands out one lazily made AppLovin ad factory under two accessor names, and a new test-key
 * provider on every call.
 */
package unnamed

import com.library.libraryapplovin.AppLovinAdFactory
import com.library.libraryapplovin.AppLovinTestKeys

/** Gives the app's ad network, AppLovin MAX (with AdMost), and its test ad unit ids. */
object AdManagerProvider {
    private val network by lazy { AppLovinAdFactory() }

    @JvmStatic
    fun getInstance(): AdNetworkInitializer = network

    @JvmStatic
    fun getProvider(): AdNetworkInitializer = network

    @JvmStatic
    fun getTestIdProvider(): TestKeyProvider = AppLovinTestKeys()
}

typealias AdManager2 = AdNetworkInitializer
