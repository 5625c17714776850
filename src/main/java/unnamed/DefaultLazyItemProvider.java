/*
 * Concrete LazyItemsInterface that hands its holder and slot id straight to ItemProviderBase.
 */
package unnamed;

public final class DefaultLazyItemProvider extends ItemProviderBase implements LazyItemsInterface {
    public DefaultLazyItemProvider(ListStateHolder itemsProvider, int slotId) {
        super(itemsProvider, slotId);
    }
}
