/*
 * Binding whose root is the key's TextView itself, with no child views to look up; inflate returns
 * it detached unless attachToParent is true and the parent is not null.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** One letter key of the in-app keyboard (key_button). */
class KeyButtonBinding private constructor(private val root: TextView) : ViewBinding {
    override fun getRoot(): TextView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): KeyButtonBinding {
            val root = inflater.inflate(R.layout.key_button, parent, false) as TextView
            if (attachToParent) parent?.addView(root)
            return KeyButtonBinding(root)
        }
    }
}
