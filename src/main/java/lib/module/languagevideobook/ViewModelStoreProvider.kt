/*
 * Function object returning the activity's ViewModelStore when invoked, not at construction.
 */
package lib.module.languagevideobook

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
