/*
 * Helpers over views and 4x4 float matrices. The matrix helpers treat a matrix as 16 floats in
 * row-major order and overwrite their first argument in place. translateMatrix builds a
 * translation in the caller's scratch array and multiplies it onto the target through
 * multiplyMatrices. The view helpers walk parent chains and look up the composition root of a
 * view.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public abstract class MatrixUtilsKt {
    /**
     * Checks if the other view is a descendant of thisView by walking up its parent chain.
     */
    public static final boolean isDescendantOf(View thisView, View other) {
        // A view is not counted as its own descendant, so equal views give false.
        if (Equality.areEqual(other, thisView)) {
            return false;
        }
        ViewParent current = other.getParent();
        // Walks up until the chain ends in a null parent; e.g. a view two levels below thisView is
        // found on the second step.
        while (current != null) {
            if (current == thisView) {
                return true;
            }
            current = current.getParent();
        }
        return false;
    }

    /** Returns its argument unchanged. */
    public static TransformTarget identityTransform(TransformTarget it) {
        return it;
    }

    /**
     * Passes each input through identityTransform, so the input must be a TransformTarget or the
     * cast fails.
     */
    public static Action transformFn = (input) -> identityTransform((TransformTarget) input);

    public static final Action getTransformFn() {
        return transformFn;
    }

    public static final boolean containsView(View thisView, View view) {
        return isDescendantOf(thisView, view);
    }

    public static final CompositionRoot findCompositionRoot(View view) {
        return getViewCompositionRoot(view);
    }

    /**
     * Delegates to multiplyMatrices, so matrix becomes transformMatrix times matrix.
     */
    public static final void multiplyMatrixInPlace(float[] matrix, float[] transformMatrix) {
        multiplyMatrices(matrix, transformMatrix);
    }

    public static final void translateMatrixInPlace(float[] matrix,
                                                   float x, float y, float[] translateScratch) {
        translateMatrix(matrix, x, y, translateScratch);
    }

    // Matrices are 4x4 row-major float arrays; returns row leftRow of left times column rightCol of right.
    public static final float dotProductRow(float[] left,
                                   int leftRow, float[] right, int rightCol) {
        // E.g. leftRow 1 reads left[4] to left[7] and pairs them with right[col], right[4+col],
        // right[8+col] and right[12+col].
        return left[leftRow * 4]
        * right[rightCol] +
        left[leftRow * 4 + 1]
        * right[1 * 4 + rightCol] +
        left[leftRow * 4 + 2]
        * right[2 * 4 + rightCol] +
        left[leftRow * 4 + 3]
                * right[3 * 4 + rightCol];
    }

    // Replaces left with right multiplied by left.
    public static final void multiplyMatrices(float[] left, float[] right) {
        // All sixteen results are computed before any is written, since each one still needs the
        // old values of left.
        float newA00 = dotProductRow(right, 0, left, 0);
        float newA01 = dotProductRow(right, 0, left, 1);
        float newA02 = dotProductRow(right, 0, left, 2);
        float newA03 = dotProductRow(right, 0, left, 3);

        float newA10 = dotProductRow(right, 1, left, 0);
        float newA11 = dotProductRow(right, 1, left, 1);
        float newA12 = dotProductRow(right, 1, left, 2);
        float newA13 = dotProductRow(right, 1, left, 3);

        float newA20 = dotProductRow(right, 2, left, 0);
        float newA21 = dotProductRow(right, 2, left, 1);
        float newA22 = dotProductRow(right, 2, left, 2);
        float newA23 = dotProductRow(right, 2, left, 3);

        float newA30 = dotProductRow(right, 3, left, 0);
        float newA31 = dotProductRow(right, 3, left, 1);
        float newA32 = dotProductRow(right, 3, left, 2);
        float newA33 = dotProductRow(right, 3, left, 3);

        left[0] = newA00;
        left[1] = newA01;
        left[2] = newA02;
        left[3] = newA03;

        left[4] = newA10;
        left[5] = newA11;
        left[6] = newA12;
        left[7] = newA13;

        left[8] = newA20;
        left[9] = newA21;
        left[10] = newA22;
        left[11] = newA23;

        left[12] = newA30;
        left[13] = newA31;
        left[14] = newA32;
        left[15] = newA33;
    }

    // Resets the scratch matrix, translates it by (x, y) and multiplies it onto matrix.
    public static final void translateMatrix(float[] matrix, float x, float y, float[] translateScratch) {
        // translateScratch is working space, and its old contents are not kept.
        MatrixOps.reset(translateScratch);
        MatrixOps.translate(translateScratch, x, y, 0f, 4, null);
        multiplyMatrices(matrix, translateScratch);
    }

    public static final CompositionRoot getViewCompositionRoot(View thisView) {
        ViewTreeLookup.ensure(thisView, 1);
        return ViewTreeLookup.find(thisView);
    }
}
