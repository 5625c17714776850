/*
 * Each invoke re-evaluates V_2.a(owner), so the factory is chosen from that result at call time,
 * not at construction.
 */
package com.velberel.module.libraryconversationlingo.ui

import D9.j_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.V_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.m_2
import kotlin.jvm.functions.Function0

/** Returns factory of an [m_2] or [Fragment] owner. */
class ViewModelFactoryProvider(
    private val fragment: Fragment, private val owner: j_2
) : Function0<h0_2.c_2> {
    /**
     * A result that is not an m_2 gives null here, which selects the fragment's fallback.
     */
    override fun invoke(): h0_2.c_2 = (V_2.a(owner) as? m_2)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
