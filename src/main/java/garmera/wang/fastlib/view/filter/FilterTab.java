/*
 * Shows a label with a small triangle attached to its right side as a compound drawable. The
 * triangle is an inner Drawable that reads the outer TextView's current text colour each time it
 * draws, so it follows the label's colour. setFilterTabSelected changes both the view's selected
 * state and the triangle's direction, then asks the drawable to redraw.
 */
package garmera.wang.fastlib.view.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * One tab of a FilterBar: its text (android:text or setText) followed by a small arrow that
 * points down, or up while the tab is selected.
 */
public class FilterTab extends AppCompatTextView {

    private final ArrowDrawable mArrow;

    public FilterTab(Context context) {
        this(context, null);
    }

    public FilterTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // An 8dp square. Its intrinsic size is this value, so
        // setCompoundDrawablesWithIntrinsicBounds gives it exactly those bounds.
        mArrow = new ArrowDrawable((int) (8 * density));
        setGravity(Gravity.CENTER);
        setCompoundDrawablePadding((int) (4 * density));
        setCompoundDrawablesWithIntrinsicBounds(null, null, mArrow, null);
    }

    public void setFilterTabSelected(boolean selected) {
        // setSelected alone leaves the arrow as it was. mUp must be set and invalidateSelf called,
        // or the old direction stays until something else redraws.
        setSelected(selected);
        mArrow.mUp = selected;
        mArrow.invalidateSelf();
    }

    private class ArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mSize;
        boolean mUp;

        ArrowDrawable(int size) {
            mSize = size;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The triangle spans the full width and the middle half of the height. With 16px
            // bounds from top 0, the flat edge sits at y=4 (pointing down) or y=12 (pointing up),
            // and the tip lies at the other line.
            float top = b.top + b.height() / 4f;
            float bottom = b.bottom - b.height() / 4f;
            Path path = new Path();
            path.moveTo(b.left, mUp ? bottom : top);
            path.lineTo(b.right, mUp ? bottom : top);
            path.lineTo(b.exactCenterX(), mUp ? top : bottom);
            path.close();
            mPaint.setColor(getCurrentTextColor());
            canvas.drawPath(path, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
