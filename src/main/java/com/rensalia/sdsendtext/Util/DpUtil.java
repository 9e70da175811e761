/*
 * Converts dp to whole pixels with rounding: 3 dp at density 1.5 gives (int)(4.5 + 0.5) = 5.
 */
package com.rensalia.sdsendtext.Util;

import android.content.Context;

public class DpUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
