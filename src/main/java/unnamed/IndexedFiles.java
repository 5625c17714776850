/*
 * Pairs a file array with an int index; the public fields can be reassigned, and the getters
 * return them as stored.
 */
package unnamed;

import java.io.File;

public class IndexedFiles {
     public File[] files;
     public int index;

     public IndexedFiles(File[] files, int index) {
          this.files = files;
          this.index = index;
     }

     public File[] getFiles() {
          return files;
     }

     public int getIndex() {
          return index;
     }
}
