package unnamed;

/**
 * Implemented by types that accept a ShapeAppearanceModel to apply.
 */
public interface ShapeAppearanceHolder {
    void setShapeAppearanceModel(ShapeAppearanceModel model);
}
