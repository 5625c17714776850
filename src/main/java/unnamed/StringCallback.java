/*
 * Callback that receives a single string through accept.
 */
package unnamed;

public interface StringCallback {
    void accept(String output);
}
