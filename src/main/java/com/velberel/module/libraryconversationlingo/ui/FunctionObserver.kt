/*
 * Adapts a k_2 function into an I_2 callback whose b forwards each value to it.
 */
package com.velberel.module.libraryconversationlingo.ui

import D9.d_2
import T9.k_2
import androidx.lifecycle.I_2
import kotlin.jvm.internal.j_2

/** Adapter to represent k_2 as [I_2]. */
class FunctionObserver<T>(private val function: k_2<T, *>) : I_2<T>,
    j_2 {
    override fun a(): d_2<*> = function

    override fun b(value: T) {
        function.invoke(value)
    }

    /**
     * Equal to any I_2 that also implements j_2 and whose a() equals this wrapped function.
     */
    override fun equals(other: Any?) = other is I_2<*> && other is j_2 &&
            a() == other.a()

    override fun hashCode() = a().hashCode()
}
