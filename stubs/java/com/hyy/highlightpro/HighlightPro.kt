// Stand-in for HighlightPro (com.github.hyy920109:highlight-pro), which can't be had here: it is
// served from JitPack only. Only the members the project calls: a dim layer over the screen with
// the tips view next to the highlighted view (no cut-out), optional back interception, dismiss.
package com.hyy.highlightpro

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.hyy.highlightpro.parameter.Constraints
import com.hyy.highlightpro.parameter.HighlightParameter
import com.hyy.highlightpro.parameter.MarginOffset

class HighlightPro private constructor(private val fragment: Fragment) {
    private var parameter: (() -> HighlightParameter)? = null
    private var color = 0x80000000.toInt()
    private var intercept = false
    private var onDismiss: (() -> Unit)? = null
    private var onShow: ((Int) -> Unit)? = null
    private var mask: FrameLayout? = null
    private val back = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = dismiss()
    }

    fun setHighlightParameter(block: () -> HighlightParameter) = apply { parameter = block }

    fun setBackgroundColor(color: Int) = apply { this.color = color }

    fun setOnDismissCallback(dismissCallback: () -> Unit) = apply { onDismiss = dismissCallback }

    fun setOnShowCallback(showCallback: (index: Int) -> Unit) = apply { onShow = showCallback }

    fun interceptBackPressed(interceptBackPressed: Boolean) = apply { intercept = interceptBackPressed }

    fun show() {
        val activity = fragment.requireActivity()
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val p = parameter?.invoke() ?: return
        val layer = FrameLayout(activity).apply { setBackgroundColor(color); isClickable = true }
        p.tipsView?.let { tips ->
            (tips.parent as? ViewGroup)?.removeView(tips)
            layer.addView(tips, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            layer.post { place(tips, p.highlightView ?: activity.findViewById(p.highlightViewId), root, p) }
        }
        root.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mask = layer
        if (intercept) activity.onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, back)
        onShow?.invoke(0)
    }

    fun dismiss() {
        val layer = mask ?: return
        mask = null
        (layer.parent as? ViewGroup)?.removeView(layer)
        back.remove()
        onDismiss?.invoke()
    }

    private fun place(tips: View, target: View?, root: View, p: HighlightParameter) {
        target ?: return
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val origin = IntArray(2).also { root.getLocationInWindow(it) }
        val offset = p.marginOffset ?: MarginOffset()
        tips.x = ((at[0] - origin[0]) - p.horizontalPadding + offset.start - offset.end).coerceIn(0f, maxOf(0, root.width - tips.width).toFloat())
        tips.y = if (Constraints.BottomToTopOfHighlight in p.constraints) {
            at[1] - origin[1] - p.verticalPadding - tips.height - offset.bottom
        } else {
            at[1] - origin[1] + target.height + p.verticalPadding + offset.top
        }
    }

    companion object {
        fun with(fragment: Fragment): HighlightPro = HighlightPro(fragment)
    }
}
