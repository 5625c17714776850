package unnamed;

/**
 * Accepts bytes and builds a result from them.
 */
public interface ByteWriter {
    /**
     * Each write returns a ByteWriter, so calls can be chained before build().
     */
    ByteWriter writeByte(byte v);

    ByteWriter writeBytes(byte[] b);

    ByteWriterResult build();
}
