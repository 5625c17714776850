/*
 * Builds the main reading screen's view binding from a LayoutInflater, as a function object that
 * callers can pass around.
 */
package lib.module.languagereadingmodule

import android.view.LayoutInflater
import lib.module.languagereadingmodule.databinding.LanguageReadingModuleActivityLanguageReadingMainBinding

class BindingInflater: (LayoutInflater) -> LanguageReadingModuleActivityLanguageReadingMainBinding {
    override fun invoke(inflater: LayoutInflater) = LanguageReadingModuleActivityLanguageReadingMainBinding.inflate(inflater)

}
