/*
 * Each call returns the wrapped activity's ViewModelStore, so ViewModels are kept in that
 * activity's scope.
 */
package lib.module.flashcards

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
