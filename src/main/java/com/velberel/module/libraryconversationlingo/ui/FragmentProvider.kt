/*
 * Wraps one Fragment as a Function0, and each invoke returns that same stored instance.
 */
package com.velberel.module.libraryconversationlingo.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/** Returns [fragment]. */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
