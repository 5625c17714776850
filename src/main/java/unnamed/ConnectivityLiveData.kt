/*
 * Holds default-network presence as LiveData and keeps the system callback registered only while
 * there are active observers, so the callback lasts no longer than the observing screen.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Whether the device has a default network, observed while someone watches: the current answer on
 * becoming active, then each change the system reports.
 */
class ConnectivityLiveData(context: Context) : androidx.lifecycle.LiveData<Boolean>() {
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        // postValue is used because the system calls network callbacks on its own thread, where
        // setting value directly would throw.
        override fun onAvailable(network: Network) = postValue(true)

        override fun onLost(network: Network) = postValue(false)
    }

    override fun onActive() {
        // Set synchronously, so a new observer gets the current state before the first callback
        // arrives.
        value = manager.activeNetwork != null
        manager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        manager.unregisterNetworkCallback(callback)
    }
}
