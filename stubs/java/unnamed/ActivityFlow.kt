// Stand-in for ActivityFlow, a hook of the helper library that screens outside the main one attach
// in onCreate; the library can't be had here, and every caller ignores its result, so attaching
// does nothing and no result comes.
package unnamed

import androidx.activity.ComponentActivity

object ActivityFlow {
    class Result

    @JvmStatic
    fun attach(activity: ComponentActivity, onResult: (Result) -> Unit) {}
}
