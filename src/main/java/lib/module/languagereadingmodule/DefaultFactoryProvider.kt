/*
 * Hands out the activity's default ViewModelProvider.Factory as a no-argument function, read again
 * on each call.
 */
package lib.module.languagereadingmodule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class DefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
