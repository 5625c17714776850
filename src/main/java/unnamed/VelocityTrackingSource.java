package unnamed;

/**
 * Capability marker with no members of its own.
 */
public interface VelocityTrackingSource extends NodeCapability {}
