/*
 * Stores one given coherence object in a final field as a CoherenceHolder.
 */
package unnamed;

public final class CoherenceWrapper implements CoherenceHolder {
    public final com.unity3d.coherence.a coherence;

    public CoherenceWrapper(com.unity3d.coherence.a coherence) {
        this.coherence = coherence;
    }
}
