/*
 * Serializer for Float values that hands the value straight to the encoder or decoder. The shared
 * descriptor is built once in the static block, and the Object overload of serialize unboxes its
 * argument and calls the float overload.
 */
package unnamed;

public final class FloatSerializer implements CollectionSpec {
    public static final FloatSerializer INSTANCE = new FloatSerializer();

    public static final Descriptor descriptor;

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Float deserialize(Decoder decoder) {
        return Float.valueOf(decoder.decodeFloat());
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed with floatValue(), so a Double 0.1 is written as the
        // nearest float.
        serialize(encoder, ((Number) obj).floatValue());
    }

    public void serialize(Encoder encoder, float value) {
        encoder.encodeFloat(value);
    }

    static {
        PrimitiveKind.FLOAT floatVar = PrimitiveKind.FLOAT.INSTANCE;
        // The descriptor is named "kotlin.Float" with the FLOAT primitive kind.
        descriptor = new PrimitiveSerialDescriptor("kotlin.Float", floatVar);
    }
}
