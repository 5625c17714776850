/*
 * Serializes Kotlin Double values through a primitive descriptor named kotlin.Double. Values are
 * read with decoder.readDouble and written with encoder.encodeDouble, and a single shared instance
 * is used.
 */
package unnamed;

public final class DoubleSerializer implements CollectionSpec {
    public static final DoubleSerializer Instance = new DoubleSerializer();
    public static final Descriptor descriptor = new PrimitiveDescriptor("kotlin.Double", PrimitiveKind.DoubleKind.INSTANCE);

    @Override
    public Double deserialize(Decoder decoder) {
        return decoder.readDouble();
    }

    public void writeDouble(Encoder encoder, double value) {
        encoder.encodeDouble(value);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The value must be a Number, or the cast throws. Other numeric types are widened, so
        // Integer 3 is written as 3.0.
        double doubleValue = ((Number) value).doubleValue();
        this.writeDouble(encoder, doubleValue);
    }

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }
}
