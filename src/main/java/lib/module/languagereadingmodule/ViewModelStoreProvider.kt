/*
 * Exposes the activity's ViewModelStore as a no-argument function, so ViewModels are scoped to
 * that activity.
 */
package lib.module.languagereadingmodule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("UNCHECKED_CAST")
class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
