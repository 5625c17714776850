/*
 * Works out how many leading characters of a path form its root, and counts a path as absolute
 * when that number is positive.
 */
package unnamed;

import java.io.File;

public abstract class FilePathsKt {
    /** Returns prefix length of this path, or 0 if there's no prefix. */
    public static final int getRootLength(String path) {
        int slash = TextSearch.indexOf(path, File.separatorChar, 0,
                false, 4, null);
        // A single leading separator gives root length 1; a double one starts a two-part prefix,
        // e.g. with '/' as separator "//host/share/x" gives 13, ending just after the separator
        // that follows share.
        if (slash == 0) {
            if (path.length() <= 1 || path.charAt(1) != File.separatorChar) {
                return 1;
            }
            int start = TextSearch.indexOf(path, File.separatorChar,
                    2, false, 4, null);
            if (start < 0) {
                return 1;
            }
            int end = TextSearch.indexOf(path, File.separatorChar,
                    start + 1, false, 4, null);
            if (end < 0) {
                return path.length();
            }
            return end + 1;
        }
        // A separator right after a colon ends the root there, e.g. "C:/x" with '/' as separator
        // gives 3.
        if (slash > 0 && path.charAt(slash - 1) == ':') {
            return slash + 1;
        }
        if (slash == -1 && TextSearch.contains(path, ':',
                false, 2, null)) {
            return path.length();
        }
        return 0;
    }

    /** Indicates whether this path is absolute. */
    public static final boolean isAbsolutePath(File aFile) {
        aFile.getClass();
        String path = aFile.getPath();
        return getRootLength(path) > 0;
    }
}
