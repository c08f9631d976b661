/*
 * Draws a row of gray dots with an orange mark over the selected one, driven by ViewPager
 * callbacks. onPageScrolled and onPageSelected store the page index and scroll fraction and
 * invalidate; onDraw turns those two values into the mark's left and right edges. setCount has to
 * be called whenever the page count changes so that onMeasure sizes the row again. The dot radius
 * is fixed at 4dp.
 */
package org.talleto.smsapp.autoimageslider.IndicatorView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.talleto.smsapp.autoimageslider.SliderLayout;

/**
 * One dot per page with the selected page marked. It follows the pager it listens to; with WORM
 * the mark stretches toward the next dot as the page scrolls, then its tail catches up.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private SliderLayout.Animations animation;
    private int count;
    private int selection;
    private float offset;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels. Dot centres sit 4 radii apart, so the gap between two dots equals one
        // dot's diameter.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setAnimationType(SliderLayout.Animations animation) {
        this.animation = animation;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getSelection() {
        return selection;
    }

    private float dotX(int index) {
        // This is the centre of the dot at that index. With a radius of 8px and no padding, dot 0
        // is at 8, dot 1 at 40 and dot 2 at 72.
        return getPaddingLeft() + radius + index * radius * 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spans from the left edge of the first dot to the right edge of the last, which
        // is 4n − 2 radii. For example, three dots at radius 8 need 80px. Zero dots give 0 rather
        // than a negative width.
        int width = (int) (Math.max(count * 4 - 2, 0) * radius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + radius;
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(dotX(i), y, radius, paint);
        }
        // Before any page is added (count 0, selection 0), or if the pager reports a position past
        // the count, only the gray dots are drawn.
        if (selection >= count) {
            return;
        }
        float left = dotX(selection) - radius;
        float right = dotX(selection) + radius;
        // The worm needs a next dot to stretch toward, so on the last page the mark stays a plain
        // dot.
        if (animation == SliderLayout.Animations.WORM && selection + 1 < count) {
            float step = radius * 4;
            // In the first half of a scroll the right edge grows toward the next dot, and in the
            // second half the left edge follows. At offset 0.25 the right edge has moved half a
            // step and the left edge none. At 0.75 the right edge has moved a full step and the
            // left edge half.
            right += step * Math.min(1f, offset * 2);
            left += step * Math.max(0f, offset * 2 - 1);
        }
        paint.setColor(Color.rgb(255, 111, 0));
        // A corner radius equal to the dot radius makes an unstretched mark a circle exactly over
        // the selected dot.
        canvas.drawRoundRect(left, y - radius, right, y + radius, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the left page of a drag plus a 0–1 fraction. Dragging back from page 2
        // therefore gives position 1 with a falling offset, and the worm shrinks in reverse.
        selection = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selection = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
