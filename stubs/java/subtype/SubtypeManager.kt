// Stand-in for the keyboard engine's subtype manager, which can't be had here: there are no engine
// subtypes to load, so init does nothing.
package subtype

import android.content.Context

object SubtypeManager {
    @JvmStatic
    fun init(context: Context) = Unit
}
