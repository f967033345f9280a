/*
 * Stand-in for com.aigestudio.wheelpicker.WheelPicker (the library is not served): a wheel of
 * items, drawn as a vertical column of texts with the selected one in the middle. Dragging or
 * flinging turns the wheel; when it comes to rest on an item, that item is the selection and the
 * listener hears of it.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one turn offset that drags set directly, that the Scroller moves through computeScroll
 * during a fling or snap, and that onDraw reads to place the texts; when a turn ends, settle snaps
 * the offset onto a multiple of the item height and only then changes the selection and calls the
 * listener.
 */
public class WheelPicker extends View {

    /** Hears which item the wheel came to rest on. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 200;
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int ITEM_COLOR = Color.parseColor("#999999");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final int mItemHeight;

    private List<?> mData = new ArrayList<>();
    private int mSelectedPosition;
    private OnItemSelectedListener mListener;

    /** How far the wheel is turned: item i is in the middle at i * mItemHeight. */
    private int mOffset;
    private boolean mTurning;
    private float mLastY;
    private VelocityTracker mVelocityTracker;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * attrs go only to View: this stub fixes the text size at 18sp, the item height at twice that,
     * five visible rows and both text colors, whereas the library's constructor reads these from
     * its own styleable attributes.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = Math.round(textSize * 2);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public List<?> getData() {
        return mData;
    }

    /** Shows these items; the selection stays where it was if the new items reach it, else the first. */
    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (mSelectedPosition >= mData.size()) {
            mSelectedPosition = 0;
        }
        mScroller.forceFinished(true);
        mTurning = false;
        mOffset = mSelectedPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : mData) {
            widest = Math.max(widest, mPaint.measureText(String.valueOf(item)));
        }
        int width = Math.round(widest) + getPaddingLeft() + getPaddingRight();
        int height = VISIBLE_ITEMS * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        int middle = nearestPosition();
        int reach = VISIBLE_ITEMS / 2 + 1;
        for (int i = Math.max(0, middle - reach); i <= Math.min(mData.size() - 1, middle + reach); i++) {
            float itemCenterY = centerY + i * mItemHeight - mOffset;
            mPaint.setColor(i == middle ? SELECTED_COLOR : ITEM_COLOR);
            canvas.drawText(String.valueOf(mData.get(i)), centerX, itemCenterY + baselineShift, mPaint);
        }
        // lines above and below the middle item
        mPaint.setColor(ITEM_COLOR);
        float half = mItemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, mPaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mTurning = false;
                mLastY = event.getY();
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                mOffset = clampOffset(Math.round(mOffset + mLastY - y));
                mLastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = Math.round(mVelocityTracker.getYVelocity());
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(0, mOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    mTurning = true;
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!mTurning) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mOffset = clampOffset(mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            mTurning = false;
            settle();
        }
    }

    /** Turns the wheel onto the nearest item, or selects it when the wheel already rests there. */
    private void settle() {
        int position = nearestPosition();
        int target = position * mItemHeight;
        if (mOffset != target) {
            mScroller.startScroll(0, mOffset, 0, target - mOffset, SNAP_DURATION);
            mTurning = true;
            postInvalidateOnAnimation();
            return;
        }
        invalidate();
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mListener != null) {
                mListener.onItemSelected(this, mData.get(position), position);
            }
        }
    }

    private int nearestPosition() {
        int position = Math.round(mOffset / (float) mItemHeight);
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    private int maxOffset() {
        return Math.max(0, mData.size() - 1) * mItemHeight;
    }

    private int clampOffset(int offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
