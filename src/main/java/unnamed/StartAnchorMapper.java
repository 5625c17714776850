/*
 * Maps a line to the boundary that TextBoundaries reports at that line in the selection's text,
 * through one shared instance.
 */
package unnamed;

public final class StartAnchorMapper implements OffsetMapper {
    public static final StartAnchorMapper INSTANCE = new StartAnchorMapper();

    @Override
    public final long offsetAtEnd(SelectionInfo info, int line) {
        return TextBoundaries.boundaryAt(info.getText(), line);
    }
}
