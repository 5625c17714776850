/*
 * Turns a stream metadata buffer into a Metadata holding one IcyInfo entry. decode gets text from
 * decodeText (null when neither charset decodes it), copies the raw bytes, then scans the text for
 * key='value'; pairs and keeps the StreamTitle and StreamUrl values. The two CharsetDecoder fields
 * belong to the instance and are reset after every use.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataDecoder extends MetadataDecoder {
    /**
     * The pattern matches non-greedy key='value'; pairs, and flag 32 (Pattern.DOTALL) lets a value
     * run across line breaks. For example, "StreamTitle='A';StreamUrl='b';" gives the title A and
     * the URL b.
     */
    public static final Pattern METADATA_PATTERN = Pattern.compile("(.+?)='(.*?)';", 32);
    public final CharsetDecoder latin1Decoder;
    public final CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();

    public IcyMetadataDecoder() {
        CharsetDecoder charsetDecoderNewDecoder = StandardCharsets.ISO_8859_1.newDecoder();
        this.latin1Decoder = charsetDecoderNewDecoder;
    }

    @Override
    public Metadata decode(DecoderInput decoderInput, ByteBuffer decoderInputBuffer) {
        String strDecodeText = decodeText(decoderInputBuffer);
        // decodeText rewinds the buffer in its finally blocks, so get copies all limit() bytes
        // from position 0. Without the rewind, position would sit at limit and get would throw
        // BufferUnderflowException.
        byte[] bArr = new byte[decoderInputBuffer.limit()];
        decoderInputBuffer.get(bArr);
        String group = null;
        // Raw bytes are kept even when no text could be decoded; title and URL are then null.
        if (strDecodeText == null) {
            return new Metadata(new Metadata.Entry[]{new IcyInfo(bArr, null, null)});
        }
        Matcher matcher = METADATA_PATTERN.matcher(strDecodeText);
        String group2 = null;
        int i = 0;
        // Each search starts at the end of the previous match. A repeated key overwrites the
        // earlier value, so the last one wins.
        while (matcher.find(i)) {
            String strGroup = matcher.group(1);
            String strGroup2 = matcher.group(2);
            if (strGroup != null) {
                // Keys are compared in lower case, so StreamTitle and STREAMTITLE both match. Any
                // other key is ignored.
                String lowerInvariant = Util.toLowerInvariant(strGroup);
                if ("streamurl".equals(lowerInvariant)) {
                    group2 = strGroup2;
                } else if ("streamtitle".equals(lowerInvariant)) {
                    group = strGroup2;
                }
            }
            i = matcher.end();
        }
        return new Metadata(new Metadata.Entry[]{new IcyInfo(bArr, group, group2)});
    }

    // Falls back to ISO-8859-1 when the bytes are not valid UTF-8.
    public final String decodeText(ByteBuffer byteBuffer) {
        try {
            return this.utf8Decoder.decode(byteBuffer).toString();
        } catch (CharacterCodingException e) {
            try {
                ((Buffer) byteBuffer).rewind();
                return this.latin1Decoder.decode(byteBuffer).toString();
            } catch (CharacterCodingException e2) {
                return null;
            } finally {
                // The inner finally runs before the outer one, so both decoders end up reset and
                // the buffer is rewound on every path, including the null return.
                this.latin1Decoder.reset();
                ((Buffer) byteBuffer).rewind();
            }
        } finally {
            this.utf8Decoder.reset();
            ((Buffer) byteBuffer).rewind();
        }
    }
}
