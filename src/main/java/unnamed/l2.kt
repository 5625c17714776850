/*
 * Abstract node that routes pointer events to two lazily built aa7 handlers and registers scroll
 * actions through qj9 while drawing. A handler is created from Z2 or a3 the first time a matching
 * event type arrives on the Initial pass. The scroll actions call i3 on coroutineScope. Enabling
 * or disabling clears the actions so they are rebuilt. Density is pushed to both handlers and to
 * b3 on attach and on density change.
 */
package unnamed

import kotlinx.coroutines.launch

abstract class l2(
    var z: gj7,
    var A: eq3,
    enabled: Boolean,
    interactionSource: gx6?,
    orientationLock: hi7?,
) : yw2(n2.b(), enabled, interactionSource, orientationLock),
    ji9,
    n28 {
    override val shouldAutoInvalidate: Boolean = false

    // Semantics scroll actions, created on demand by j3()
    private var D: ((Float, Float) -> Boolean)? = null

    /**
     * Suspend counterpart of D. It is built together with D by j3 and cleared together with it by
     * Y2.
     */
    private var E: (suspend (jd7) -> jd7)? = null

    /**
     * Set once Z2 has been called, so H is built at most once even when Z2 returns null.
     */
    private var F: Boolean = false

    private var G: Boolean = false

    private var H: aa7? = null

    private var I: aa7? = null

    private val C = k57()

    override fun E0(contentDrawScope: tj9) {
        // Rebuilds the actions after Y2 cleared them, but only while o2() is true. When o2() is
        // false, actions that already exist are still registered below.
        if (o2() && (D == null || E == null)) {
            j3()
        }
        D?.let { qj9.N(contentDrawScope, null, it) }
        E?.let { qj9.O(contentDrawScope, it) }
    }

    override fun P(
        pointerEvent: q18,
        pass: s18,
        bounds: Long,
    ) {
        // Passes the event to the superclass at most once, as soon as any pointer passes the m2()
        // predicate.
        for (p in pointerEvent.c()) {
            if (m2().invoke(z28.f(p.o())) as Boolean) {
                super.P(pointerEvent, pass, bounds)
                break
            }
        }
        if (!o2()) {
            return
        }
        q2()
        // On the Initial pass, an event of type l creates H on first use and calls h on it with
        // coroutineScope before H receives the event.
        if (pass == s18.Initial && u18.o(pointerEvent.h(), u18.a.l())) {
            f3()
        }
        H?.g(pointerEvent, pass, bounds)
        if (pass == s18.Initial &&
            (
                u18.o(pointerEvent.h(), u18.a.f()) ||
                    u18.o(pointerEvent.h(), u18.a.e()) ||
                    u18.o(pointerEvent.h(), u18.a.d())
            )
        ) {
            h3()
        }
        I?.g(pointerEvent, pass, bounds)
    }

    override fun U2(): Boolean {
        return e3().d()
    }

    fun Y2() {
        D = null
        E = null
    }

    abstract fun Z2(): aa7?

    abstract fun a3(): aa7?

    abstract fun b3(): wc9

    abstract fun c3(): bd9

    fun d3(): k57 = C

    abstract fun e3(): ec9

    fun f3() {
        if (!F) {
            H = Z2()
            F = true
        }
        H?.h(coroutineScope)
    }

    fun g3() {
        V1(s57.f(c3(), C))
    }

    fun h3() {
        if (!G) {
            I = a3()
            G = true
        }
        I?.h(coroutineScope)
    }

    abstract suspend fun i3(offset: jd7): jd7

    fun j3() {
        // The lambda returns true at once, and i3 runs later on coroutineScope. For x=1f and y=2f
        // the packed value is 0x3F80000040000000. Masking y stops a negative y from sign-extending
        // over x's bits.
        D = { x, y ->
            coroutineScope.launch {
                // x in the high 32 bits, y in the low 32 bits
                i3(jd7((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)))
            }
            true
        }
        E = { i3(it) }
    }

    fun k3(
        enabled: Boolean,
        state: gj7,
        parameters: eq3,
    ) {
        // Only a change in the enabled flag resets the actions and calls ki9.d. Repeated calls
        // with the same flag just replace state and parameters.
        if (o2() != enabled) {
            c3().a(enabled)
            Y2()

            ki9.d(this)
        }
        this.z = state
        this.A = parameters
    }

    fun l3() {
        // Skipped while detached. onAttach calls it again, so b3 receives the density at that
        // point.
        if (!isAttached) return
        val density = om2.m(this)
        b3().a(density)
    }

    override fun onAttach() {
        super.onAttach()
        H?.i(om2.m(this))
        I?.i(om2.m(this))
        l3()
    }

    override fun onDensityChange() {
        super<n28>.onDensityChange()
        H?.i(om2.m(this))
        I?.i(om2.m(this))
        h1()
        l3()
    }

    override fun y2(velocity: Long) {}
}
