package com.helper.ads.library.core.utils;

import unnamed.ConstructorMarker;

public abstract class BaseResult {

    // This class defines the base structure for results
    // It includes a flag indicating whether the result is enabled
    public final boolean enabled;

    public BaseResult(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The marker is ignored; this delegates to the single-argument constructor.
     */
    public BaseResult(boolean enabled, ConstructorMarker marker) {
        this(enabled);
    }

    // This class defines a basic result with a fixed enabled state set to false
    public static abstract class DefaultResult extends BaseResult {
        /**
         * Every DefaultResult is disabled, with enabled fixed at false.
         */
        protected DefaultResult() {
            super(false);
        }
    }

    // Static companion object
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    // This class represents a result with timing information
    // It includes an active state, a timeout duration and a retry count
    public static final class TimedResult extends BaseResult {
        public final boolean active;
        public final long timeout;
        public final int retries;

        /**
         * The enabled flag is passed to BaseResult as is. The other three values are stored
         * unchanged, with no range checks.
         */
        public TimedResult(boolean enabled, boolean active, long timeout, int retries) {
            super(enabled, null);
            this.active = active;
            this.timeout = timeout;
            this.retries = retries;
        }
    }

}
