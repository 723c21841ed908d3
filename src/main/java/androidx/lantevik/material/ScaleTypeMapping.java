/*
 * Builds a table that maps each ImageView.ScaleType ordinal to a number from 1 to 7, so a scale
 * type can be branched on with an int switch. Types not listed, such as MATRIX, keep the default
 * of 0.
 */
package androidx.lantevik.material;

import android.widget.ImageView;

public abstract class ScaleTypeMapping {
    public static final int[] scaleTypeMap = new int[ImageView.ScaleType.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing from the runtime enum only
        // leaves its slot at 0.
        try {
            scaleTypeMap[ImageView.ScaleType.CENTER.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            scaleTypeMap[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            scaleTypeMap[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            scaleTypeMap[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            scaleTypeMap[ImageView.ScaleType.FIT_END.ordinal()] = 5;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            scaleTypeMap[ImageView.ScaleType.FIT_START.ordinal()] = 6;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            scaleTypeMap[ImageView.ScaleType.FIT_XY.ordinal()] = 7;
        }
        catch(NoSuchFieldError ignored) {
        }
    }
}
