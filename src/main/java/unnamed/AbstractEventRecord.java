/*
 * Defines an event record with nine read-only properties: request overrides, retry count, start
 * and end milliseconds, network info, response body, payload bytes, name and timestamp. Its
 * Builder has one chaining setter per property plus build(). Every static factory starts from a
 * new AutoValueBuilderImpl.Builder, and two of them preset the name or the payload.
 */
package unnamed;

public abstract class AbstractEventRecord {

    /**
     * Each call makes a new builder, so two callers never share one.
     */
    public static Builder builder() {
        return new AutoValueBuilderImpl.Builder();
    }

    /**
     * Presets only the name; the caller sets any other property on the returned builder before
     * build().
     */
    public static Builder builderWithName(String str) {
        return builder().setName(str);
    }

    public static Builder builderWithBytes(byte[] bArr) {
        return builder().setPayload(bArr);
    }

    public abstract EventOverrideConfig getRequest();

    public abstract Integer getRetryCount();

    public abstract long getStartMillis();

    public abstract long getEndMillis();

    public abstract NetworkInfo getNetworkInfo();

    public abstract ResponseBody getBody();

    public abstract byte[] getPayload();

    public abstract String getName();

    public abstract long getTimestamp();

    public abstract static class Builder {

        public abstract Builder setRequest(EventOverrideConfig eventOverrideConfig);

        public abstract Builder setRetryCount(Integer num);

        public abstract Builder setStartMillis(long j);

        public abstract Builder setEndMillis(long j);

        public abstract Builder setNetworkInfo(NetworkInfo networkInfo);

        public abstract Builder setBody(ResponseBody responseBody);

        public abstract Builder setPayload(byte[] bArr);

        public abstract Builder setName(String str);

        public abstract Builder setTimestamp(long j);

        public abstract AbstractEventRecord build();
    }
}
