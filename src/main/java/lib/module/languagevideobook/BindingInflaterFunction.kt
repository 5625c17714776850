package lib.module.languagevideobook

import android.view.LayoutInflater
import unnamed.VideoBookModuleActivityMainBinding

/**
 * Lets the binding inflater be passed wherever a (LayoutInflater) -> binding function is expected.
 */
internal object BindingInflaterFunction : (LayoutInflater) -> VideoBookModuleActivityMainBinding {
    private fun inflate(inflater: LayoutInflater): VideoBookModuleActivityMainBinding =
        VideoBookModuleActivityMainBinding.inflate(inflater)

    override fun invoke(p: LayoutInflater): VideoBookModuleActivityMainBinding =
        p.let(::inflate)
}
