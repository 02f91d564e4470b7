/*
 * Builds a bottom-anchored dialog from plain views. builder creates the dialog, an empty item
 * column and the 取消 row. It must run before any other method, since setCancelable, addSheetItem
 * and show all use what it creates. Each addSheetItem appends a row and fixes that row's index at
 * the time it is added. Tapping any row closes the dialog. The grey root shows through the gaps as
 * thin dividers between items and as the band above 取消.
 */
package garmera.wang.fastlib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of actions at the bottom of the screen with a 取消 row under them, built in code.
 */
public class BottomSheetDialog {

    private final Context mContext;
    /**
     * Both stay null until builder runs.
     */
    private Dialog mDialog;
    private LinearLayout mItems;

    public BottomSheetDialog(Context context) {
        mContext = context;
    }

    public BottomSheetDialog builder() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        mItems = new LinearLayout(mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        root.addView(mItems);

        TextView cancel = createRow("取消", Color.BLACK);
        // Rows are 50dp tall. The 8dp top margin leaves a grey band between the items and 取消.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        params.topMargin = dp(8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        root.addView(cancel, params);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // The transparent window background lets only the grey root and the white rows show.
        // Bottom gravity with full-width layout places the sheet along the lower edge of the
        // screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public BottomSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public BottomSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param color the text colour (ARGB), or null for the default blue
     * @param listener gets the item's index (0 for the first item added); the dialog closes first
     */
    public BottomSheetDialog addSheetItem(String text, Integer color, final OnSheetItemClickListener listener) {
        // The index equals the number of rows already in mItems: the first item gets 0, the second
        // 1, and so on. 取消 is outside mItems and is not counted.
        final int which = mItems.getChildCount();
        TextView row = createRow(text, color == null ? Color.parseColor("#037BFF") : color);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so anything the listener opens
                // is not covered by this sheet.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        if (which > 0) {
            // One raw pixel rather than dp, so the grey line between rows stays 1 px at any
            // density. The first row gets no margin.
            params.topMargin = 1;
        }
        mItems.addView(row, params);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    private TextView createRow(String text, int color) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. At density 2.75, dp(50) is 137.5 + 0.5 = 138.0, which
        // truncates to 138.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
