/*
 * Immutable value holding a performance state, a crashlytics state and a session sampling rate,
 * with equals, hashCode and toString covering all three fields.
 */
package unnamed;

public final class DataCollectionStatus {

    public final CollectionState performance;
    public final CollectionState crashlytics;
    public final double sessionSamplingRate;

    public DataCollectionStatus(CollectionState performance, CollectionState crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    public final CollectionState getCrashlytics() {
        return crashlytics;
    }

    public final CollectionState getPerformance() {
        return performance;
    }

    public final double getSessionSamplingRate() {
        return sessionSamplingRate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataCollectionStatus)) {
            return false;
        }
        DataCollectionStatus dataCollectionStatus = (DataCollectionStatus) obj;
        // States are compared by reference; the rate uses Double.compare, so NaN equals NaN and
        // 0.0 differs from -0.0, matching Double.hashCode below.
        return this.performance == dataCollectionStatus.performance && this.crashlytics == dataCollectionStatus.crashlytics && Double.compare(this.sessionSamplingRate, dataCollectionStatus.sessionSamplingRate) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with multiplier 31; both states must be non-null here, or this
        // throws NullPointerException.
        return (((this.performance.hashCode() * 31) + this.crashlytics.hashCode()) * 31) + Double.hashCode(this.sessionSamplingRate);
    }

    @Override
    public String toString() {
        return "DataCollectionStatus(performance=" + this.performance + ", crashlytics=" + this.crashlytics + ", sessionSamplingRate=" + this.sessionSamplingRate + ')';
    }
}
