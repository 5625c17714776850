/*
 * Collects lines into a HeaderList under one shared length budget: each read gets the remaining
 * budget as its limit, and the line's length is then taken off it, so all header lines together
 * are held to about 256 KiB.
 */
package unnamed;

/**
 * Reads header lines from a {@link BufferedLineSource} until the first empty line.
 */
public final class HeaderReader {
    public static final Companion Companion = new Companion(null);
    public final BufferedLineSource source;
    public long remaining = 256 * 1024; // 256 KiB.

    public HeaderReader(BufferedLineSource source) {
        source.getClass();
        this.source = source;
    }

    /** Reads header lines until an empty line. */
    public final HeaderList readHeaders() {
        HeaderList.Builder headers = new HeaderList.Builder();
        while (true) {
            String line = readLine();
            // The empty line ends the header block and is not added.
            if (line.length() == 0) {
                break;
            }
            headers.addLine(line);
        }
        return headers.build();
    }

    public final String readLine() {
        String line = source.readUtf8LineStrict(remaining);
        remaining -= line.length();
        return line;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
