/*
 * Base for per-track state objects: subclasses read motion data, reset and report completion,
 * while the base holds the Track they belong to.
 */
package unnamed;

public abstract class AbstractTrackState {

    public Track track;

    public AbstractTrackState() {
    }

    public abstract void readData(MotionEventInfo waveInfo, TrackTabParser trackTabParser, long uiTimeMs);
    public abstract void reset();
    public abstract boolean isFinished();
    /**
     * Not ready unless a subclass overrides this.
     */
    public boolean isReady() {
        return false;
    }

    public final Track getTrack() {
        return track;
    }

    public final void setTrack(Track track) {
        this.track = track;
    }
}
