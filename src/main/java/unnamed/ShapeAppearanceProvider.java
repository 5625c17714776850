/*
 * Supplies ShapeModel values: a default, all shapes, and variants made from attributes, corner
 * size or size.
 */
package unnamed;

public interface ShapeAppearanceProvider {
    ShapeModel[] getAllShapes();

    ShapeModel getDefaultShape();

    boolean isCircular();

    ShapeModel withAttributes(int[] attributeData);

    ShapeModel withCornerSize(float size);

    ShapeModel withSize(SizeSpec size);
}
