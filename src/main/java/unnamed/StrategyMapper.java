/*
 * Picks the expected strategies for four session kinds: standard, image, video and audio. All four
 * share the primary strategy. For the secondary strategy, video uses StrategyFactory.alternate
 * while the other three use secondary. Any other event, including null, gets null from both
 * methods.
 */
package unnamed;

public final class StrategyMapper {

    public static final StrategyMapper INSTANCE = new StrategyMapper();

    public final ExpectedStrategy getPrimaryStrategy(SessionEvent sessionEvent) {
        if ((sessionEvent instanceof SessionType.Standard)) {
            return StrategyFactory.primary();
        }
        if ((sessionEvent instanceof ImageSessionType)) {
            return StrategyFactory.primary();
        }
        if ((sessionEvent instanceof VideoSessionType)) {
            return StrategyFactory.primary();
        }
        if ((sessionEvent instanceof AudioSessionType)) {
            return StrategyFactory.primary();
        }
        return null;
    }

    /**
     * Differs from getPrimaryStrategy only for VideoSessionType.
     */
    public final ExpectedStrategy getSecondaryStrategy(SessionEvent sessionEvent) {
        if ((sessionEvent instanceof SessionType.Standard)) {
            return StrategyFactory.secondary();
        }
        if ((sessionEvent instanceof ImageSessionType)) {
            return StrategyFactory.secondary();
        }
        if ((sessionEvent instanceof VideoSessionType)) {
            return StrategyFactory.alternate();
        }
        if ((sessionEvent instanceof AudioSessionType)) {
            return StrategyFactory.secondary();
        }
        return null;
    }
}
