/*
 * Returns the same wrapped fragment on every call, as a no-argument function.
 */
package com.velberel.module.libraryconversationlingo

import androidx.fragment.app.Fragment

class FragmentGetter(private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
