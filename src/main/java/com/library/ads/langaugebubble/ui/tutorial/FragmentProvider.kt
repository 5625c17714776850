/*
 * Scope that returns the fragment it was constructed with.
 */
package com.library.ads.langaugebubble.ui.tutorial

import androidx.fragment.app.Fragment
import unnamed.Scope

class FragmentProvider(private val fragment: Fragment) : Scope {
    override fun invoke(): Fragment = fragment
}
