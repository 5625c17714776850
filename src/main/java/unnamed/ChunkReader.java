package unnamed;

import java.io.IOException;

public interface ChunkReader {
    /**
     * Reads from input. I/O failures propagate to the caller as IOException.
     */
    boolean readChunk(ChunkInput input) throws IOException;

    void setSink(ChunkSink sink);

    void reset();
}
