/*
 * Base holder whose size limit starts at the holder default and which collects no references.
 */
package unnamed;

import java.util.HashSet;

public abstract class DependencyTracker extends DependencyHolder {
    public int sizeLimit;

    public DependencyTracker() {
        this.sizeLimit = DependencyHolder.DEFAULT_VALUE;
    }

    @Override
    public void collectReferences(HashSet hashSet) {
    }
}
