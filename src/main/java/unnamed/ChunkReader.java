/*
 * Contract for reading chunks from an ExtractorInput and passing them to a settable EbmlProcessor
 * sink, with reset.
 */
package unnamed;

import java.io.IOException;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.mkv.EbmlProcessor;

public interface ChunkReader {
    boolean readChunk(ExtractorInput input) throws IOException;

    void setSink(EbmlProcessor sink);

    void reset();
}
