/*
 * Value type for a named download with a length and an offset, created through a Builder whose
 * concrete implementation comes from DownloadRecordImpl.Builder.
 */
package unnamed;

public abstract class DownloadRecord {

    public abstract String getName();

    public abstract long getLength();

    public abstract long getOffset();

    public static Builder builder() {
        return new DownloadRecordImpl.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setName(String value);

        public abstract Builder setLength(long value);

        public abstract Builder setOffset(long value);

        public abstract DownloadRecord build();
    }
}
