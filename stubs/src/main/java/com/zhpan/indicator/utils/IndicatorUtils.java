// Stand-in for zhpan's IndicatorUtils (not served by any registry here): dp to pixels at the
// device's density.
package com.zhpan.indicator.utils;

import android.content.res.Resources;

public final class IndicatorUtils {
    private IndicatorUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
