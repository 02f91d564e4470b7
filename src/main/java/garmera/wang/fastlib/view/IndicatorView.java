/*
 * Draws mCount circles in a horizontal row, centred in the view, and paints the one at index
 * mCurrent darker. onMeasure and onDraw use the same total-width formula, which keeps the drawn
 * row centred within the measured size. Setting a count triggers a new layout; moving the current
 * index only redraws.
 */
package garmera.wang.fastlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots; the current one is drawn darker. Shows one dot until a count is set.
 */
public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private int mCount = 1;
    private int mCurrent;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius is 3dp and gap is 8dp, both in pixels: at density 2 that is 6px and 16px.
        mRadius = 3 * density;
        mGap = 8 * density;
    }

    public void setIndicatorCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int position) {
        // A position outside 0 to mCount-1 matches no dot, so every dot is drawn light.
        mCurrent = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is count diameters plus count-1 gaps plus padding. For example, 3 dots at density
        // 2 give 3*12 + 2*16 = 68px. Math.max stops a zero count from adding a negative gap.
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap;
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? Color.parseColor("#666666") : Color.parseColor("#DDDDDD"));
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
