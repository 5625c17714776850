/*
 * Function object that hands back the activity's default ViewModelProvider.Factory, read at each
 * invoke.
 */
package lib.module.languagevideobook

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
