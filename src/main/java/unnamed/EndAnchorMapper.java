/*
 * Maps a line to the offset that the selection's layout reports for that line, through one shared
 * instance.
 */
package unnamed;

public final class EndAnchorMapper implements OffsetMapper {
    public static final EndAnchorMapper INSTANCE = new EndAnchorMapper();

    @Override
    public final long offsetAtEnd(SelectionInfo info, int line) {
        return info.getLayout().lineOffset(line);
    }
}
