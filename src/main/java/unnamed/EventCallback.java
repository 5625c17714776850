/*
 * Declares handlers for an Event, one of which also takes a Callback.
 */
package unnamed;

public interface EventCallback {

    void handle(
            Event event);

    void handleWithCallback(
            Event event,
            Callback callback);
}
