/*
 * Abstract contract that keeps Track objects findable by long id or string pair, with status
 * streaming.
 */
package unnamed;

public abstract class TrackStore {
    public abstract void putTrack(Track track);

    public abstract Track getTrack(long id);

    public abstract Track findTrack(String first, String second);

    public abstract long getTrackId(Track track);

    public abstract void setTime(long time);

    public abstract StatusStream getTrackStatus();
}
