package com.velberel.module.libraryconversationlingo.ui

import D9.j_2
import androidx.fragment.app.V_2
import androidx.lifecycle.m_2
import kotlin.jvm.functions.Function0

/** Returns [Function0] result or [m_2] extras of the [owner], else empty extras. */
class CreationExtrasProvider(
    private val extrasProducer: Function0<d2.a_2?>?, private val owner: j_2
) : Function0<d2.a_2> {
    /**
     * Order matters: the producer wins, then the owner's defaults, then d2.a_2.a_3.b; a null
     * result falls through.
     */
    override fun invoke(): d2.a_2 = extrasProducer?.invoke()
        ?: (V_2.a(owner) as? m_2)?.defaultViewModelCreationExtras
        ?: d2.a_2.a_3.b
}
