/*
 * Reads closed-caption data carried in SEI messages and routes it to one track output per
 * configured caption format. createTracks opens and describes those tracks. consumeSeiData checks
 * each SEI payload's nine-byte header and queues only matching payloads. The queue is capped at
 * three entries and hands each payload with its timestamp to CaptionSeiUtil.consume, together with
 * the shared outputs array. That array is sized in the constructor but is filled only by
 * createTracks.
 */
package unnamed;

import java.util.List;

public final class ClosedCaptionReader {

    public final List closedCaptionFormats;
    public final String language;
    public final SeiMessageQueue seiReader;
    public final TrackOutput[] outputs;

    public ClosedCaptionReader(List closedCaptionFormats, String language) {
        this.closedCaptionFormats = closedCaptionFormats;
        this.language = language;
        this.outputs = new TrackOutput[this.closedCaptionFormats.size()];
        ClosedCaptionReader reader = this;
        this.seiReader = new SeiMessageQueue((timeUs, buffer) -> CaptionSeiUtil.consume(timeUs, buffer, reader.outputs));
        this.seiReader.setMaxSize(3);
    }

    public void consumeSeiData(long presentationTimeUs, ParsableBytes seiBuffer) {
        // The nine bytes are the two four-byte codes plus the one-byte identifier read next.
        // Payloads with fewer bytes left are ignored, and a payload whose three values do not all
        // match is not queued.
        if (seiBuffer.bytesLeft() >= 9) {
            int countryCode = seiBuffer.readInt();
            int providerCode = seiBuffer.readInt();
            int userIdentifier = seiBuffer.readUnsignedByte();
            if (countryCode == 434 && providerCode == 1195456820 && userIdentifier == 3) {
                seiReader.add(presentationTimeUs, seiBuffer);
            }
        }
    }

    public void createTracks(ExtractorOutput extractorOutput, PayloadReader.TrackIdGenerator idGenerator) {
        int i = 0;

        // Each caption format gets a freshly generated track id and a track of type 3. The
        // format's MIME type must be CEA-608 or CEA-708, otherwise the precondition check fails
        // with the offending type in its message. The new track's format uses the reader's
        // language and the generated format id, plus fields copied from the configured format.
        for(int count = this.outputs.length; i < count; ++i) {
            idGenerator.generateNewId();
            TrackOutput output = extractorOutput.track(idGenerator.getTrackId(), 3);
            androidx.media3.common.a format = (androidx.media3.common.a) this.closedCaptionFormats.get(i);
            String sampleMimeType = format.q;
            Preconditions.k(("application/cea-608".equals(sampleMimeType)) || ("application/cea-708".equals(sampleMimeType)), "Invalid closed caption MIME type provided: %s", sampleMimeType);
            output.d((new androidx.media3.common.a.b())
                    .p0(idGenerator.getFormatId())
                    .c0(this.language)
                    .G0(sampleMimeType)
                    .I0(format.e)
                    .t0(format.d)
                    .V(format.Q)
                    .q0(format.t)
                    .U());
            this.outputs[i] = output;
        }
    }
}
