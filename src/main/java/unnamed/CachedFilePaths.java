/*
 * Declares accessors for storage directories, with the crash directory returned as its own type.
 */
package unnamed;

import java.io.File;

public interface CachedFilePaths {
   File getAudioDir();

   CrashReport.Directory getCrashDir();

   File getExportDir();

   File getFilesDir();

   File getImageDir();

   File getTempDir();

   File getVideoDir();
}
