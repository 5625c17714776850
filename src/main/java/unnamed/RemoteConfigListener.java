package unnamed;

/**
 * Both callbacks are empty, so config updates and errors are ignored.
 */
public final class RemoteConfigListener implements ConfigUpdateListener {

    @Override
    public void onUpdate(ConfigUpdate configUpdate) {
    }

    @Override
    public void onError(SetWrapper error) {
    }
}
