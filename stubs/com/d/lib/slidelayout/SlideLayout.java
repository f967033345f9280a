/*
 * Stand-in for com.d.lib.slidelayout.SlideLayout (the library is not served): a list row that
 * slides open to show its actions and closes again. Its first child is the row's content and sets
 * the row's height; its second child holds the actions, as tall as the row, and waits past the
 * row's right edge. Dragging the row to the left slides the actions in, dragging it back hides
 * them; a release settles the row open or closed, whichever it is nearer to.
 */
package com.d.lib.slidelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SlideLayout extends FrameLayout {

    private static final int SLIDE_DURATION = 250;

    private final Scroller mScroller;
    private final int mTouchSlop;

    private boolean mOpen;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mLastX;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Opens the row (its actions shown) or closes it; with animate it slides there, else it is
     * there at once.
     */
    public void setOpen(boolean open, boolean animate) {
        mOpen = open;
        int target = open ? actionsWidth() : 0;
        if (animate) {
            slideTo(target);
        } else {
            mScroller.forceFinished(true);
            scrollTo(target, 0);
        }
    }

    /** How far the row slides: the width of its actions with their margins. */
    private int actionsWidth() {
        if (getChildCount() < 2) {
            return 0;
        }
        View actions = getChildAt(1);
        MarginLayoutParams lp = (MarginLayoutParams) actions.getLayoutParams();
        return actions.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    /** The row is as tall as its content; the actions get that height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        View content = getChildAt(0);
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams contentParams = (MarginLayoutParams) content.getLayoutParams();
        int width = resolveSize(content.getMeasuredWidth() + contentParams.leftMargin
                + contentParams.rightMargin + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + contentParams.topMargin
                + contentParams.bottomMargin + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (getChildCount() > 1) {
            View actions = getChildAt(1);
            MarginLayoutParams lp = (MarginLayoutParams) actions.getLayoutParams();
            int actionsWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    horizontalPadding + lp.leftMargin + lp.rightMargin, lp.width);
            int actionsHeight = Math.max(0, height - verticalPadding - lp.topMargin - lp.bottomMargin);
            actions.measure(actionsWidthSpec,
                    MeasureSpec.makeMeasureSpec(actionsHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = getPaddingLeft() + lp.leftMargin;
            int contentTop = getPaddingTop() + lp.topMargin;
            content.layout(contentLeft, contentTop, contentLeft + content.getMeasuredWidth(),
                    contentTop + content.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            // the actions sit just past the right edge of the row
            View actions = getChildAt(1);
            MarginLayoutParams lp = (MarginLayoutParams) actions.getLayoutParams();
            int actionsLeft = right - left + lp.leftMargin;
            int actionsTop = getPaddingTop() + lp.topMargin;
            actions.layout(actionsLeft, actionsTop, actionsLeft + actions.getMeasuredWidth(),
                    actionsTop + actions.getMeasuredHeight());
        }
        if (mScroller.isFinished() && !mDragging) {
            scrollTo(mOpen ? actionsWidth() : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = startsHorizontalDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = startsHorizontalDrag(event);
                }
                if (mDragging) {
                    float x = event.getX();
                    int scrollX = Math.round(getScrollX() + mLastX - x);
                    scrollTo(Math.max(0, Math.min(scrollX, actionsWidth())), 0);
                    mLastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setOpen(getScrollX() > actionsWidth() / 2, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startTouch(MotionEvent event) {
        mScroller.forceFinished(true);
        mDragging = false;
        mDownX = event.getX();
        mDownY = event.getY();
        mLastX = mDownX;
    }

    /** Whether the finger has moved sideways far enough to drag the row; keeps the parent off then. */
    private boolean startsHorizontalDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - mDownX);
        float dy = Math.abs(event.getY() - mDownY);
        if (dx > mTouchSlop && dx > dy) {
            mLastX = event.getX();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    private void slideTo(int targetX) {
        int startX = getScrollX();
        mScroller.startScroll(startX, 0, targetX - startX, 0, SLIDE_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
