/*
 * Builds a bar in code with two children: a square back glyph at the left and a single-line bold
 * title. The title is centred across the whole width. Clicking the glyph calls the registered
 * OnTitleBarListener with ACTION_LEFT_BUTTON and a null extra; with no listener set, the click
 * does nothing.
 */
package garmera.wang.fastlib.view.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A title bar: a back control on the left and a centred title, built in code.
 */
public class CommonTitleBar extends FrameLayout {

    /**
     * The action sent when the back control is clicked.
     */
    public static final int ACTION_LEFT_BUTTON = 2;

    private final TextView mTitle;
    private OnTitleBarListener mListener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One 48dp size is used three times: as the bar's minimum height, the back control's
        // square side and the title's side margins.
        int height = dp(48);
        setMinimumHeight(height);

        TextView back = new TextView(context);
        back.setText("\u2039");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        back.setTextColor(Color.BLACK);
        back.setGravity(Gravity.CENTER);
        back.setContentDescription("返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClicked(v, ACTION_LEFT_BUTTON, null);
                }
            }
        });
        addView(back, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(android.text.TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Equal margins on both sides keep the title centred over the full width. They also stop
        // long text, cut off with an ellipsis, from running under the back control.
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(mTitle, titleParams);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    private int dp(int value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 48dp at density
        // 1.33 is 63.84, plus 0.5 gives 64.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
