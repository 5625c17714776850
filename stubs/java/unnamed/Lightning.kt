// Stand-in for the "Lightning" SDK that App initialises at process start. Its library can't be had
// here and nothing else in the app calls it; the stand-in keeps the application it was given.
package unnamed

import android.app.Application

object Lightning {
    var application: Application? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
