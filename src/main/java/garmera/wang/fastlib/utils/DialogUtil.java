package garmera.wang.fastlib.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time: showing a new one closes the previous one.
 */
public class DialogUtil {

    private static ProgressDialog sDialog;
    private static Context sContext;

    public static void showProgressDialog(Context context) {
        dismissDialog();
        sContext = context;
        sDialog = new ProgressDialog(context);
        sDialog.setMessage("加载中...");
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    /**
     * Safe to call when nothing is showing, and after the dialog's activity is gone.
     */
    public static void dismissDialog() {
        if (sDialog != null) {
            boolean destroyed = sContext instanceof Activity && ((Activity) sContext).isDestroyed();
            if (sDialog.isShowing() && !destroyed) {
                sDialog.dismiss();
            }
            sDialog = null;
            sContext = null;
        }
    }
}
