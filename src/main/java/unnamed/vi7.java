/*
 * Supplies default outlined text field colors for Compose, caching them on the passed
 * textFieldColors object through j0 and reusing them on later calls. A cached value is reused
 * unless the selection colors read from the composer differ, in which case a copy carrying the new
 * selection colors is re-cached. With no cache, a full set is built from textFieldColors entries
 * and stored. The four static floats are computed once, when the class loads, from yv2.h.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class vi7 {
   public static final vi7 INSTANCE = new vi7();
   public static final float b;
   public static final float c;
   public static final float d;
   public static final float e;

   public final ywa defaultOutlinedTextFieldColors(pd1 textFieldColors, Composer $composer, int $changed) {
      // The tracing calls run only when androidx.compose.runtime.a.j() is true, both here and
      // before returning.
      if (androidx.compose.runtime.a.j()) {
         androidx.compose.runtime.a.m(-292363577, $changed, -1, "androidx.compose.material3.OutlinedTextFieldDefaults.<get-defaultOutlinedTextFieldColors> (TextFieldDefaults.kt:1365)");
      }

      ywa colors;
      if ((colors = textFieldColors.h()) == null) {
         // Every branch brackets its work between one W call and one Q call on the composer,
         // keeping them paired.
         $composer.W(390452338);
         $composer.Q();
         colors = null;
      } else {
         $composer.W(390452339);
         o3b selectionColors = (o3b)$composer.n(q3b.b());
         // the cached colors are refreshed when the text selection colors changed
         if (!c35.c(colors.d(), selectionColors)) {
            // The copy receives the current selection colors and is written back through j0, so
            // the next call finds the values equal and skips this step.
            colors = ywa.c(colors, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, selectionColors, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1025, 2047, (Object)null);
            textFieldColors.j0(colors);
         }

         $composer.Q();
      }

      ywa result;
      // colors is null here only when h() returned null; a non-null cache, refreshed or not, is
      // returned as it stands.
      if (colors != null) {
         $composer.W(-1788515437);
         result = colors;
         $composer.Q();
      } else {
         $composer.W(-1788321191);
         // The full set reads most entries from textFieldColors through td1.f and takes its
         // selection colors from the composer, then is cached with j0 so that later calls take the
         // reuse path.
         result = new ywa(td1.f(textFieldColors, wi7.a.o()), td1.f(textFieldColors, wi7.a.u()), ed1.k(td1.f(textFieldColors, wi7.a.b()), 0.38F, 0.0F, 0.0F, 0.0F, 14, (Object)null), td1.f(textFieldColors, wi7.a.i()), ed1.b.d(), ed1.b.d(), ed1.b.d(), ed1.b.d(), td1.f(textFieldColors, wi7.a.a()), td1.f(textFieldColors, wi7.a.h()), (o3b)$composer.n(q3b.b()), td1.f(textFieldColors, wi7.a.r()), td1.f(textFieldColors, wi7.a.A()), ed1.k(td1.f(textFieldColors, wi7.a.e()), 0.12F, 0.0F, 0.0F, 0.0F, 14, (Object)null), td1.f(textFieldColors, wi7.a.l()), td1.f(textFieldColors, wi7.a.q()), td1.f(textFieldColors, wi7.a.z()), ed1.k(td1.f(textFieldColors, wi7.a.d()), 0.38F, 0.0F, 0.0F, 0.0F, 14, (Object)null), td1.f(textFieldColors, wi7.a.k()), td1.f(textFieldColors, wi7.a.t()), td1.f(textFieldColors, wi7.a.C()), ed1.k(td1.f(textFieldColors, wi7.a.g()), 0.38F, 0.0F, 0.0F, 0.0F, 14, (Object)null), td1.f(textFieldColors, wi7.a.n()), td1.f(textFieldColors, wi7.a.p()), td1.f(textFieldColors, wi7.a.y()), ed1.k(td1.f(textFieldColors, wi7.a.c()), 0.38F, 0.0F, 0.0F, 0.0F, 14, (Object)null), td1.f(textFieldColors, wi7.a.j()), td1.f(textFieldColors, wi7.a.v()), td1.f(textFieldColors, wi7.a.v()), ed1.k(td1.f(textFieldColors, wi7.a.b()), 0.38F, 0.0F, 0.0F, 0.0F, 14, (Object)null), td1.f(textFieldColors, wi7.a.v()), td1.f(textFieldColors, wi7.a.s()), td1.f(textFieldColors, wi7.a.B()), ed1.k(td1.f(textFieldColors, wi7.a.f()), 0.38F, 0.0F, 0.0F, 0.0F, 14, (Object)null), td1.f(textFieldColors, wi7.a.m()), td1.f(textFieldColors, wi7.a.w()), td1.f(textFieldColors, wi7.a.w()), ed1.k(td1.f(textFieldColors, wi7.a.w()), 0.38F, 0.0F, 0.0F, 0.0F, 14, (Object)null), td1.f(textFieldColors, wi7.a.w()), td1.f(textFieldColors, wi7.a.x()), td1.f(textFieldColors, wi7.a.x()), ed1.k(td1.f(textFieldColors, wi7.a.x()), 0.38F, 0.0F, 0.0F, 0.0F, 14, (Object)null), td1.f(textFieldColors, wi7.a.x()), null);
         textFieldColors.j0(result);
         $composer.Q();
      }

      colors = result;
      if (androidx.compose.runtime.a.j()) {
         androidx.compose.runtime.a.l();
      }

      return colors;
   }

   static {
      c = yv2.h(280.0F);
      b = yv2.h(56.0F);
      d = yv2.h(1.0F);
      e = yv2.h(2.0F);
   }
}
