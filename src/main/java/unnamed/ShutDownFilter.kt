/*
 * A suspend predicate that is true only for events equal to Controller.Event.ShutDown.
 */
package unnamed

val ShutDownFilter: suspend (Controller.Event)
-> Boolean = {
    it == Controller.Event.ShutDown
}
