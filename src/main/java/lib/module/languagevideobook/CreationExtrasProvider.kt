/*
 * Supplies CreationExtras for view-model creation, using the optional producer when given and the
 * activity's default extras otherwise.
 */
package lib.module.languagevideobook

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * The fallback applies only when no producer was passed, because a producer's result is
     * non-null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
