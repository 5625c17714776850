/*
 * Base for a source that tracks its registered callers and an enabled subset of them, and relays
 * each new timeline to every registered caller. The first caller fixes the looper and triggers z
 * with the transfer source's value; later callers on that looper are enabled and receive the
 * current timeline at once. v runs when the enabled set gains its first member and u when it loses
 * its last; removing the final caller clears the looper, timeline and player reference and calls
 * B. q, r, s and t obtain objects from the two listener collections for an index and id, with r
 * and t using index 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class vi0 implements il6 {
   public Looper e;
   public b9b f;
   public m08 g;
   public ug0 h_3;
   public final ArrayList a_5 = new ArrayList(1);
   public final HashSet b_4 = new HashSet(1);
   public final ql6.a c_3 = new ql6.a();
   public final nz2.a d_3 = new nz2.a();

   public final void A(b9b timeline) {
      this.f = timeline;
      ArrayList callers = this.a_5;
      int size = callers.size();
      int i = 0;
      // The size is read once before the loop, so callers added during a notification are not
      // reached in this pass.
      while (i < size) {
         Object caller = callers.get(i);
         i++;
         ((il6.c) caller).a(this, timeline);
      }
   }

   public abstract void B();

   @Override
   public final void a(Handler handler, ql6 listener) {
      c68.p(handler);
      c68.p(listener);
      this.c_3.h(handler, listener);
   }

   @Override
   public final void b(ql6 listener) {
      this.c_3.x(listener);
   }

   @Override
   public final void c(nz2 listener) {
      this.d_3.n(listener);
   }

   @Override
   public final void d(il6.c caller, m08 playerRef, ug0 transferSource) {
      Looper looper = Looper.myLooper();
      Looper currentLooper = this.e;
      // Registration must happen on the looper that registered first, or on any looper while none
      // is recorded.
      c68.d(currentLooper == null || currentLooper == looper);
      this.g = playerRef;
      this.h_3 = transferSource;
      b9b currentTimeline = this.f;
      this.a_5.add(caller);
      if (this.e == null) {
         this.e = looper;
         // Only the first caller is added straight to the enabled set here; its timeline arrives
         // later through A.
         this.b_4.add(caller);
         this.z(transferSource.d());
      } else if (currentTimeline != null) {
         this.h(caller);
         caller.a(this, currentTimeline);
      }
   }

   @Override
   public final void f(il6.c caller) {
      this.a_5.remove(caller);
      if (this.a_5.isEmpty()) {
         this.e = null;
         this.f = null;
         this.g = null;
         this.b_4.clear();
         // Clearing the looper lets a later first caller register from a different looper.
         this.B();
      } else {
         this.k(caller);
      }
   }

   @Override
   public final void h(il6.c caller) {
      c68.p(this.e);
      boolean wasEmpty = this.b_4.isEmpty();
      this.b_4.add(caller);
      if (wasEmpty) {
         this.v();
      }
   }

   @Override
   public final void j(Handler handler, nz2 listener) {
      c68.p(handler);
      c68.p(listener);
      this.d_3.g(handler, listener);
   }

   @Override
   public final void k(il6.c caller) {
      boolean wasEmpty = this.b_4.isEmpty();
      this.b_4.remove(caller);
      // u runs only on the change from non-empty to empty; removing an unknown caller from an
      // empty set does nothing.
      if (!wasEmpty && this.b_4.isEmpty()) {
         this.u();
      }
   }

   public final nz2.a q(int index, il6.b id) {
      return this.d_3.o(index, id);
   }

   public final nz2.a r(il6.b id) {
      return this.d_3.o(0, id);
   }

   public final ql6.a s(int index, il6.b id) {
      return this.c_3.A(index, id);
   }

   public final ql6.a t(il6.b id) {
      return this.c_3.A(0, id);
   }

   public void u() {
   }

   public void v() {
   }

   public final ug0 w() {
      return (ug0) c68.p(this.h_3);
   }

   public final m08 x() {
      return (m08) c68.p(this.g);
   }

   public final boolean y() {
      return !this.b_4.isEmpty();
   }

   public abstract void z(adb source);
}
