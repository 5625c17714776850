/*
 * Collects fixed motion parameters as static constants, with a shared instance whose getters
 * return those same constants. Durations rise in order min 300, short 700, normal 800, medium
 * 1400, long 1600, max 3800; no unit is stated in the code.
 */
package unnamed;

public final class MotionSpec {
   /**
    * The getters are instance methods, so callers reach the constants either through this instance
    * or directly as static fields; both give the same values.
    */
   public static final MotionSpec instance = new MotionSpec();
   /**
    * Start and end alpha are both 1.0, so anything interpolating between them stays at 1.0
    * throughout.
    */
   public static final float alphaEnd = 1.0F;
   public static final float alphaStart = 1.0F;
   public static final float dampingScale = 0.9F;
   public static final float durationLong = 1600.0F;
   public static final float durationMax = 3800.0F;
   public static final float durationMedium = 1400.0F;
   public static final float durationMin = 300.0F;
   public static final float durationNormal = 800.0F;
   public static final float durationShort = 700.0F;
   public static final float pivotScale = 0.9F;
   /**
    * Scale runs from 0.9 to 1.0.
    */
   public static final float scaleEnd = 1.0F;
   public static final float scaleStart = 0.9F;

   public final float getAlphaEnd() {
      return alphaEnd;
   }

   public final float getAlphaStart() {
      return alphaStart;
   }

   public final float getDampingScale() {
      return dampingScale;
   }

   public final float getDurationLong() {
      return durationLong;
   }

   public final float getDurationMax() {
      return durationMax;
   }

   public final float getDurationMedium() {
      return durationMedium;
   }

   public final float getDurationMin() {
      return durationMin;
   }

   public final float getDurationNormal() {
      return durationNormal;
   }

   public final float getDurationShort() {
      return durationShort;
   }

   public final float getPivotScale() {
      return pivotScale;
   }

   public final float getScaleEnd() {
      return scaleEnd;
   }

   public final float getScaleStart() {
      return scaleStart;
   }
}
