/*
 * Holds a canvas drawing callback type and a wrapper that saves an alpha layer, returning the save
 * count for later restoring.
 */
package unnamed;

import android.graphics.Canvas;

public abstract class CanvasUtils {

    public interface CanvasDrawer {
        void draw(Canvas canvas);
    }

    public static int saveLayerWithAlpha(Canvas canvas, float f, float f2, float f3, float f4, int i) {
        return canvas.saveLayerAlpha(f, f2, f3, f4, i);
    }
}
