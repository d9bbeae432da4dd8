/*
 * Holds a tile grid as three dimensions, an upper and a lower stack of 2-D short layers, a 2-D
 * matrix and a 1-D vector, all public and mutable. The equals and hashCode methods use every one
 * of these fields. equals checks dimensions first and contents after. hashCode folds the same
 * fields in the same order with multiplier 37. Every array field must be non-null for both
 * methods, since their lengths are read directly.
 */
package app.spo.grid;

import uihelpers.UiHelpersKt;
import java.util.Arrays;

public final class TileGrid {
    public short[][][] upperLayers;
    public short[][][] lowerLayers;
    public short[][] matrix;
    public short[] vector;
    public int width;
    public int height;
    public int depth;

    @Override
    public final boolean equals(Object obj) {
        boolean layersEqual;
        if (obj == null || !(obj instanceof TileGrid)) {
            return false;
        }
        TileGrid other = (TileGrid) obj;
        if (this.width == other.width && this.height == other.height && this.depth == other.depth) {
            short[][][] upperA = this.upperLayers;
            short[][][] upperB = other.upperLayers;
            // Lengths are compared first so the loop can index both arrays with the same layer
            // index.
            if (upperA.length != upperB.length) {
                layersEqual = false;
            } else {
                layersEqual = true;
                // The &= keeps comparing every layer after a mismatch; only the combined result
                // decides.
                for (int s = upperA.length - 1; s >= 0; s--) {
                    layersEqual &= Arrays.deepEquals(upperA[s], upperB[s]);
                }
            }
            if (layersEqual) {
                short[][][] lowerA = this.lowerLayers;
                short[][][] lowerB = other.lowerLayers;
                boolean lowerEqual;
                if (lowerA.length != lowerB.length) {
                    lowerEqual = false;
                } else {
                    lowerEqual = true;
                    for (int s2 = lowerA.length - 1; s2 >= 0; s2--) {
                        lowerEqual &= Arrays.deepEquals(lowerA[s2], lowerB[s2]);
                    }
                }
                if (lowerEqual) {
                    if (Arrays.deepEquals(this.matrix, other.matrix)) {
                        if (Arrays.equals(this.vector, other.vector)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Width and height fold with multiplier 37: width 2 and height 3 give (2*37+3)*37 = 2849.
        int hash = ((this.width * 37) + this.height) * 37;
        // Each layer set is folded layer by layer with factor 257.
        int upperHash = 0;
        for (int s = 0; s != this.upperLayers.length; s++) {
            // Layer order matters: layer hashes 1 then 2 give 1*257+2 = 259, while reversed they
            // give 515.
            upperHash = upperHash * 257 + UiHelpersKt.hashShortArrays(this.upperLayers[s]);
        }
        // Plain int arithmetic wraps on overflow, so the result stays deterministic for the same
        // contents.
        int hash2 = (((hash + this.depth) * 37) + upperHash) * 37;
        int lowerHash = 0;
        for (int s2 = 0; s2 != this.lowerLayers.length; s2++) {
            lowerHash = lowerHash * 257 + UiHelpersKt.hashShortArrays(this.lowerLayers[s2]);
        }
        int hash3 = ((hash2 + lowerHash) * 37) + UiHelpersKt.hashShortArrays(this.matrix);
        return (hash3 * 37) + UiHelpersKt.hashShorts(this.vector);
    }
}
