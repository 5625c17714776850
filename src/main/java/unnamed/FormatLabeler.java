package unnamed;

/** Returns a label that describes the specified format. */
public interface FormatLabeler {
    /**
     * Each implementation decides the label text for the given format.
     */
    String getFormatLabel(androidx.media3.common.Format format);
}
