/*
 * onConfigure accepts any linear PCM encoding and rejects all others. It reports an encoding-2
 * output format, or NOT_SET when the input is already encoding 2. queueInput sizes an output
 * buffer from the remaining input bytes and rewrites each input sample as two output bytes
 * according to the input encoding. It then marks the input consumed and flips the output.
 * Encodings are matched by raw integer value, so the sizing switch and the conversion switch must
 * list the same cases.
 */
package unnamed;

import java.nio.ByteBuffer;

// Converts linear PCM input to 16-bit little-endian PCM (encoding 2).
public final class PcmConverter extends AudioProcessorBase {
    @Override
    public AudioProcessing.Format onConfigure(AudioProcessing.Format fmt) throws AudioProcessing.UnsupportedFormatException {
        int encoding = fmt.encoding;

        if (!AudioUtil.isLinearPcm(encoding)) {
            // Non-linear encodings are refused here, before any buffer is processed.
            throw new AudioProcessing.UnsupportedFormatException(fmt);
        } else if (encoding != 2) {
            // Keeps the sample rate and channel count and changes only the encoding.
            return new AudioProcessing.Format(fmt.sampleRate, fmt.channelCount, 2);
        }
        return AudioProcessing.Format.NOT_SET;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // size is the remaining byte count; the loops read absolute indexes, so the input position
        // stays put until the end.
        int size = limit - position;

        int resampledSize;
        switch (inputFormat.encoding) {
            case 3:
                // One input byte becomes two output bytes: 100 bytes yield 200.
                resampledSize = size * 2;
                break;
            case 4:
                // Four input bytes per sample become two: 100 bytes yield 50.
                resampledSize = size / 2;
                break;
            case 21:
                resampledSize = size / 3;
                // Dividing first drops any partial three-byte group: 300 bytes give 100 samples
                // and 200 output bytes, and 301 bytes give the same.
                resampledSize *= 2;
                break;
            case 22:
                resampledSize = size / 2;
                break;
            case 268435456:
                resampledSize = size;
                break;
            case 1342177280:
                resampledSize = size / 3;
                resampledSize *= 2;
                break;
            case 1610612736:
                resampledSize = size / 2;
                break;
            case 1879048192:
                // Eight input bytes per sample become two: 80 bytes yield 20.
                resampledSize = size / 4;
                break;
            case 1895825408:
                resampledSize = size / 2;
                break;
            case 1912602624:
                resampledSize = size / 4;
                break;
            default:
                // An encoding outside this list calls Checks.fail and returns without consuming
                // input or producing output.
                Checks.fail();
                return;
        }
        // The output buffer is sized exactly to resampledSize; each case below writes two bytes
        // per whole input sample.
        ByteBuffer buffer = newOutputBuffer(resampledSize);

        switch (inputFormat.encoding) {
            case 3:
                for (; position < limit; position++) {
                    buffer.put((byte) 0);
                    // The low byte is 0 and the high byte is the unsigned sample minus 128, which
                    // scales by 256: 0xFF gives 0x7F00 (32512), and 0x00 gives 0x8000 (-32768).
                    buffer.put((byte) ((inputBuffer.get(position) & 0xFF) - 128));
                }
                break;
            case 4:
                for (; position < limit; position += 4) {
                    // The sample is clamped to [-1, 1], multiplied by 32767 and truncated toward
                    // zero, then written low byte first: 0.5 gives 16383, and 2.0 clamps to 32767.
                    // getFloat uses the input buffer's current byte order.
                    short pcm16BitValue = (short) (AudioUtil.clampFloat(inputBuffer.getFloat(position), -1.0f, 1.0f) * Short.MAX_VALUE);
                    buffer.put((byte) (pcm16BitValue & 0xFF));
                    buffer.put((byte) ((pcm16BitValue >> 8) & 0xFF));
                }
                break;
            case 21:
                for (; position < limit; position += 3) {
                    // Keeps the bytes at offsets 1 and 2 of each three-byte group and drops offset
                    // 0.
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position + 2));
                }
                break;
            case 22:
                for (; position < limit; position += 4) {
                    // Keeps offsets 2 and 3 of each four-byte group.
                    buffer.put(inputBuffer.get(position + 2));
                    buffer.put(inputBuffer.get(position + 3));
                }
                break;
            case 268435456:
                for (; position < limit; position += 2) {
                    // Swaps each byte pair, writing offset 1 before offset 0.
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position));
                }
                break;
            case 1342177280:
                for (; position < limit; position += 3) {
                    // Writes offsets 1 then 0 of each three-byte group and drops offset 2.
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position));
                }
                break;
            case 1610612736:
                for (; position < limit; position += 4) {
                    // Writes offsets 1 then 0 of each four-byte group and drops offsets 2 and 3.
                    buffer.put(inputBuffer.get(position + 1));
                    buffer.put(inputBuffer.get(position));
                }
                break;
            case 1879048192:
                for (; position < limit; position += 8) {
                    // Eight-byte doubles get the same clamp, scale and low-byte-first write as the
                    // float case.
                    short pcm16BitValue = (short) (AudioUtil.clampDouble(inputBuffer.getDouble(position), -1.0, 1.0) * Short.MAX_VALUE);
                    buffer.put((byte) (pcm16BitValue & 0xFF));
                    buffer.put((byte) ((pcm16BitValue >> 8) & 0xFF));
                }
                break;
            case 1895825408:
                for (; position < limit; position += 4) {
                    // Reverses the int's bytes before reinterpreting the bits, so the float is
                    // decoded in the order opposite to the buffer's own.
                    short pcm16BitValue = (short) (AudioUtil.clampFloat(Float.intBitsToFloat(Integer.reverseBytes(inputBuffer.getInt(position))), -1.0f, 1.0f) * Short.MAX_VALUE);
                    buffer.put((byte) (pcm16BitValue & 0xFF));
                    buffer.put((byte) ((pcm16BitValue >> 8) & 0xFF));
                }
                break;
            case 1912602624:
                for (; position < limit; position += 8) {
                    // The same reversed reading, applied to eight-byte doubles.
                    short pcm16BitValue = (short) (AudioUtil.clampDouble(Double.longBitsToDouble(Long.reverseBytes(inputBuffer.getLong(position))), -1.0, 1.0) * Short.MAX_VALUE);
                    buffer.put((byte) (pcm16BitValue & 0xFF));
                    buffer.put((byte) ((pcm16BitValue >> 8) & 0xFF));
                }
                break;
            default:
                Checks.fail();
                return;
        }

        // Marks all input consumed; flip makes the written bytes readable from index 0.
        inputBuffer.position(inputBuffer.limit());
        buffer.flip();
    }

}
