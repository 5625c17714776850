/*
 * Decides whether an existing text layout can be reused for new inputs, and finds the horizontal
 * position for a text offset. isLayoutReusable refuses when w().l().c() is true. Otherwise it
 * requires every layout input to match the stored TextLayoutInput, then compares constraints.
 * getCursorHorizontalPosition clamps the offset's line index and returns that line's t value, or 0
 * in edge cases.
 */
package unnamed;

import java.util.List;

public abstract class TextLayoutUtils {
    public static final boolean isLayoutReusable(TextLayoutState textLayoutState, AnnotatedString text, TextStyle style, List placeholders, int i, boolean z, int i2, Density density, LayoutDirection layoutDirection, FontFamilyResolver.b fontFamilyResolver, long j) {
        TextLayoutInput l = textLayoutState.l();
        if (textLayoutState.w().l().c()) {
            return false;
        }
        // All of text, style (by G), placeholders, i, z, i2, density, direction and font resolver
        // must match, or reuse is refused.
        if (ObjectsUtil.c(l.j(), text) && l.i().G(style) && ObjectsUtil.c(l.g(), placeholders) && l.e() == i && l.h() == z && TextDirectionUtils.g(l.f(), i2) && ObjectsUtil.c(l.b(), density) && l.d() == layoutDirection && ObjectsUtil.c(l.c(), fontFamilyResolver)) {
            if (Constraints.n(j) != Constraints.n(l.a())) {
                return false;
            }
            // When z is set or i2 equals TextDirectionUtils.a.b(), Constraints.l and k must also
            // match; in other cases only n has to match.
            if (z || TextDirectionUtils.g(i2, TextDirectionUtils.a.b())) {
                return Constraints.l(j) == Constraints.l(l.a()) && Constraints.k(j) == Constraints.k(l.a());
            }
            return true;
        }
        return false;
    }

    public static final float getCursorHorizontalPosition(TextLayoutState textLayoutState, int i) {
        // Returns 0 for a negative offset or empty text.
        if (i < 0 || textLayoutState.l().j().length() == 0) {
            return 0.0f;
        }
        // Caps the line index from r(i) at both y()-1 and o()-1, so it never exceeds the last
        // line.
        int min = Math.min(textLayoutState.w().r(i), Math.min(textLayoutState.w().y() - 1, textLayoutState.w().o() - 1));
        // An offset past the q value for that line gives 0 instead of the line's t value.
        return i > TextLayoutHelper.q(textLayoutState.w(), min, false, 2, null) ? 0.0f : textLayoutState.w().t(min);
    }
}
