/*
 * Implements every DrawingCanvas operation shown here by throwing UnsupportedOperationException,
 * so any drawing call routed to it fails at once instead of silently drawing nothing. It keeps no
 * state, and the one shared INSTANCE serves all callers.
 */
package unnamed;

/**
 * As a concrete final class it must override each abstract DrawingCanvas method, so a new abstract
 * method there needs a throwing body here.
 */
public final class UnsupportedDrawScope implements DrawingCanvas {
   public static final UnsupportedDrawScope INSTANCE = new UnsupportedDrawScope();

   @Override
   public void clipRect(float left, float top, float right, float bottom, int clipOp) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void scale(float sx, float sy) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void clipPath(CanvasPath path, int clipOp) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void translate(float translateX, float translateY) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void drawImageRect(CanvasImage image, long srcOffset, long srcSize, long dstOffset, long dstSize, CanvasPaint paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, CanvasPaint paint) {
      throw new UnsupportedOperationException();
   }

   /**
    * save throws before any state is pushed, and restore throws as well, so no save and restore
    * pairing can run against this canvas.
    */
   @Override
   public void save() {
      throw new UnsupportedOperationException();
   }

   @Override
   public void drawImage(CanvasImage image, long topLeftOffset, CanvasPaint paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void restore() {
      throw new UnsupportedOperationException();
   }

   @Override
   public void drawLine(long start, long end, CanvasPaint paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, CanvasPaint paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void drawPath(CanvasPath path, CanvasPaint paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void rotate(float degrees) {
      throw new UnsupportedOperationException();
   }

   /**
    * enableZ and disableZ fail the same way, so code that toggles depth ordering must not reach
    * this instance.
    */
   @Override
   public void enableZ() {
      throw new UnsupportedOperationException();
   }

   @Override
   public void disableZ() {
      throw new UnsupportedOperationException();
   }

   @Override
   public void concat(float[] matrix) {
      throw new UnsupportedOperationException();
   }

   /**
    * Throws whatever bounds or paint are given, null arguments included, because neither argument
    * is examined.
    */
   @Override
   public void saveLayer(CanvasRect bounds, CanvasPaint paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void drawCircle(long center, float radius, CanvasPaint paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void drawRect(float left, float top, float right, float bottom, CanvasPaint paint) {
      throw new UnsupportedOperationException();
   }
}
