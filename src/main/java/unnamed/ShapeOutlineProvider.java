/*
 * One method builds an Outline from a long size, layout direction and density.
 */
package unnamed;

public interface ShapeOutlineProvider {
   Outline createOutline_Pq9zytI(long size, LayoutDirection layoutDirection, Density density);
}
