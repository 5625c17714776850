/*
 * Singleton function object that turns a LayoutInflater into a VideoBookActivityMainBinding, for
 * use wherever an inflater-to-binding lambda is expected.
 */
package lib.module.languagevideobook

import android.view.LayoutInflater
import unnamed.VideoBookActivityMainBinding

internal object BindingInflaterFunction : (LayoutInflater) -> VideoBookActivityMainBinding {
    private fun inflate(inflater: LayoutInflater): VideoBookActivityMainBinding =
        VideoBookActivityMainBinding.inflate(inflater)

    override fun invoke(p: LayoutInflater): VideoBookActivityMainBinding =
        p.let(::inflate)
}
