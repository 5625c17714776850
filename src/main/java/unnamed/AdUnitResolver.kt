/*
 * Holds one optional, process-wide lookup function that callers may set or clear at any time.
 */
package unnamed

/**
 * An outside source of ad unit ids: when set, it is given the remote-config key of an ad unit and
 * its answer is used as the unit id, with no further checks.
 */
object AdUnitResolver {
    @JvmStatic
    var resolver: ((String) -> String?)? = null
}
