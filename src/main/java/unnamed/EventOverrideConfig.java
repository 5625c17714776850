package unnamed;

import android.util.SparseArray;

public abstract class EventOverrideConfig {

  public enum OverrideType {

    NOT_SET(0),

    EVENT_OVERRIDE(5);

    /** Maps each numeric value to its constant. */
    public static final SparseArray<OverrideType> byValue = new SparseArray<>();

    public final int value;

    static {
      // These keys must repeat the constructor arguments. A constant left out is absent from
      // byValue, and get returns null for any other int, such as 1.
      byValue.put(0, NOT_SET);
      byValue.put(5, EVENT_OVERRIDE);
    }

    OverrideType(int value) {
      this.value = value;
    }

  }

  /** @return Returns the type field value. */
  public abstract OverrideType getType();

  /** @return Returns the payload field value. */
  public abstract Payload getPayload();

  public abstract static class Builder {

    /**
     * @param type Sets new property type
     *
     * @return object itself {@code EventOverrideConfig.Builder}
     */
    public abstract Builder setType(OverrideType type);

    /**
     * @param payload Sets new property payload
     *
     * @return object itself {@code EventOverrideConfig.Builder}
     */
    public abstract Builder setPayload(Payload payload);

    /** @return build model object */
    public abstract EventOverrideConfig build();

  }

  /** @return Return empty builder {@code EventOverrideConfig.Builder} */
  public static Builder builder() {
    // Each call creates a new builder, so no builder is shared between calls.
    return new $AutoValue_EventOverrideConfig.Builder();
  }
}
