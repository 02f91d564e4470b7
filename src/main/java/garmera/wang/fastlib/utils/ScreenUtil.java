/*
 * Reads the system resources' display metrics, so callers need no Context.
 */
package garmera.wang.fastlib.utils;

import android.content.res.Resources;

public class ScreenUtil {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
