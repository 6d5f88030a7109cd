/*
 * Converts dp to whole pixels using the screen density rounded up to the nearest of 1, 1.5, 2 or
 * 3, so that sizes follow fixed density steps instead of the exact device value.
 */
package com.mitanor.asset;

import android.content.Context;

public class DensityUtil {

    /**
     * Rounds up to the next step; for example 2.625 becomes 3.0. Values above 3 pass through
     * unchanged, so 3.5 stays 3.5.
     */
    private static float normalizeScale(float scale) {
        if (scale <= 1.0f) {
            scale = 1.0f;
        } else if (scale <= 1.5f) {
            scale = 1.5f;
        } else if (scale <= 2.0f) {
            scale = 2.0f;
        } else if (scale <= 3.0f) {
            scale = 3.0f;
        }

        return scale;
    }

    private static float getNormalizedDensity(Context context) {
        // density leaves out the user's font scale.
        return normalizeScale(context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        float scale = getNormalizedDensity(context);
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 80 dp at
        // density 2.625 uses scale 3, giving 240.5, which becomes 240.
        return (int) (dp * scale + 0.5f);
    }
}
