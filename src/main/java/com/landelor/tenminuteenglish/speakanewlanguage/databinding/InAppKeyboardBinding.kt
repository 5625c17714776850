/*
 * Binding for the keyboard view: the three row containers and the delete and enter keys are looked
 * up from the LinearLayout root while the object is built.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of in_app_keyboard (InAppKeyboardView): three rows of letter keys, delete and enter. */
class InAppKeyboardBinding private constructor(private val root: LinearLayout) : ViewBinding {
    @JvmField val line1: LinearLayout = requireViewById(root, R.id.line1)
    @JvmField val line2: LinearLayout = requireViewById(root, R.id.line2)
    @JvmField val line3: LinearLayout = requireViewById(root, R.id.line3)
    /**
     * deleteButton reads the id backspace and enterButton reads the id next, so search by those
     * ids when tracing these keys.
     */
    @JvmField val deleteButton: View = requireViewById(root, R.id.backspace)
    @JvmField val enterButton: View = requireViewById(root, R.id.next)

    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InAppKeyboardBinding {
            // This binding inflates R.layout directly; the cast requires the layout root to be a
            // LinearLayout, and attaching is skipped when the parent is null.
            val root = inflater.inflate(R.layout.in_app_keyboard, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return InAppKeyboardBinding(root)
        }
    }
}
