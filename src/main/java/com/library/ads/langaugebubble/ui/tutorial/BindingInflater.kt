/*
 * Holds the tutorial binding's inflate reference as a typed three-argument function, which
 * TutorialFragment passes to its base class.
 */
package com.library.ads.langaugebubble.ui.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.LangBubbleFragmentTutorialBinding

typealias TutorialBindingInflate =
        Function3<LayoutInflater, ViewGroup?, Boolean, LangBubbleFragmentTutorialBinding>

val BindingInflater: TutorialBindingInflate =
    LangBubbleFragmentTutorialBinding::inflate
