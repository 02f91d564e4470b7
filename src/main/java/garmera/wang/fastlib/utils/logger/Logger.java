/*
 * Writes error-level logs under one fixed tag. String.valueOf turns a null message into "null".
 */
package garmera.wang.fastlib.utils.logger;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
