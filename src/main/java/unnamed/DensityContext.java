/*
 * Answers PlacedItem.Scope queries by reading a LayoutHost at each call: direction from the host,
 * parent width from its root, density and font scale from its density object.
 */
package unnamed;

public final class DensityContext extends PlacedItem.Scope {
    public final LayoutHost host;

    public DensityContext(LayoutHost host) {
        this.host = host;
    }

    @Override
    public Direction getParentDirection() {
        return this.host.getLayoutDirectionKind();
    }

    @Override
    public int getParentWidth() {
        return this.host.getRoot().getWidth();
    }

    @Override
    public float getDensity() {
        return this.host.getDensity().getDensity();
    }

    @Override
    public float getFontScale() {
        return this.host.getDensity().getFontScale();
    }
}
