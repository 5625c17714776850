/*
 * Wraps a File by handing it unchanged to FileHolder.
 */
package unnamed;

import java.io.File;

public class CachedFile extends FileHolder {
    public CachedFile(File file) {
        super(file);
    }
}
