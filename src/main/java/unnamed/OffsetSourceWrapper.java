/*
 * Decorates another strategy so each source it creates is wrapped in an OffsetSource carrying one
 * fixed offset. Equality and hashing use the same two fields, the offset and the inner strategy,
 * so equal wrappers hash alike.
 */
package unnamed;

public final class OffsetSourceWrapper implements ExpectedStrategy {
    public final ExpectedStrategy inner;
    public final long offset;

    public OffsetSourceWrapper(ExpectedStrategy expectedStrategy, long j) {
        this.inner = expectedStrategy;
        this.offset = j;
    }

    @Override
    public Source create(Input input) {
        Source sourceAs = this.inner.create(input);
        return new OffsetSource(sourceAs, this.offset);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OffsetSourceWrapper)) {
            return false;
        }
        OffsetSourceWrapper offsetSourceWrapper = (OffsetSourceWrapper) obj;
        // Only another wrapper can be equal, and only with the same offset and an inner strategy
        // that areEqual accepts.
        return offsetSourceWrapper.offset == this.offset && Intrinsics.areEqual(offsetSourceWrapper.inner, this.inner);
    }

    @Override
    public int hashCode() {
        // Needs a non-null inner strategy.
        return (this.inner.hashCode() * 31) + Long.hashCode(this.offset);
    }
}
