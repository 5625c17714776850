/*
 * Wraps a plain function as a lifecycle Observer whose identity is that of the wrapped function.
 */
package lib.module.languagereadingmodule

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (t: Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Two observers wrapping the same function instance are equal, so a new wrapper matches one
     * already registered; hashCode follows the same function.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false

        return getFunctionDelegate() == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
