/*
 * FilePair subtype that only passes its three constructor arguments on unchanged.
 */
package unnamed;

import java.io.File;

public final class FileSource extends FilePair {

    public FileSource(File file, File parentDir, String cameraOrientation) {
        super(file, parentDir, cameraOrientation);
    }
}
