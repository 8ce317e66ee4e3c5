/*
 * Lays out a fixed action view behind a main view and moves the main view sideways with a
 * ViewDragHelper. mState decides where onLayout places the main view, and moveTo is the one method
 * that changes it, either snapping into place or starting a slide that computeScroll advances
 * frame by frame. Touch interception claims sideways drags from a scrolling parent, and on release
 * the fling speed or the drag distance picks the target state, which is reported to the listener.
 */
package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row with two children: the first (secondary, e.g. edit/delete buttons) lies behind the
 * second (main). Swiping the main view sideways reveals the secondary one; on release the row
 * settles open or closed, depending on the fling or on how far it was dragged.
 * <p>
 * The secondary view sits at the right edge and is revealed by swiping left, unless its
 * android:layout_gravity is left/start, in which case it sits at the left edge and is
 * revealed by swiping right.
 */
public class SwipeRevealLayout extends FrameLayout {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 1;

    /** Receives the row's state whenever it settles open or closed. */
    interface OnStateChangeListener {
        void onStateChanged(SwipeRevealLayout layout, int state);
    }

    /**
     * Release speed in dp per second at or above which the fling direction, not the distance,
     * decides the state; at density 3 this is 900 px/s.
     */
    private static final int MIN_FLING_VELOCITY_DP = 300;

    private final ViewDragHelper mDragHelper;
    private final int mTouchSlop;
    private final float mMinFlingVelocity;
    private View mMainView;
    private View mSecondaryView;
    /**
     * Holds the target state, so during a slide it already names the destination.
     */
    private int mState = STATE_CLOSED;
    private float mDownX;
    private float mDownY;
    private OnStateChangeListener mStateChangeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // Used to tell a sideways drag from a tap or a vertical scroll.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinFlingVelocity = MIN_FLING_VELOCITY_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /**
     * Child 0 is the secondary view and child 1 the main view; further children are ignored, and
     * with no children the previous references are kept.
     */
    private void findChildren() {
        if (getChildCount() >= 2) {
            mSecondaryView = getChildAt(0);
            mMainView = getChildAt(1);
        } else if (getChildCount() == 1) {
            mSecondaryView = null;
            mMainView = getChildAt(0);
        }
    }

    /**
     * Re-reads the children when they are added in code, since onFinishInflate only runs after XML
     * inflation.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findChildren();
    }

    /** True when the secondary view lies at the left edge (revealed by swiping right). */
    private boolean isLeftEdge() {
        if (mSecondaryView == null) {
            return false;
        }
        int gravity = ((LayoutParams) mSecondaryView.getLayoutParams()).gravity;
        // FrameLayout's unspecified gravity (-1) and NO_GRAVITY both mean the right edge here.
        if (gravity == Gravity.NO_GRAVITY || gravity == -1) {
            return false;
        }
        // Start and end are resolved against the layout direction, so start means left in LTR and
        // right in RTL.
        int absolute = Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this));
        return (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    }

    private int revealWidth() {
        return mSecondaryView == null ? 0 : mSecondaryView.getMeasuredWidth();
    }

    private int openLeft() {
        // Example: with left padding 0 and a 120 px secondary view on the right, open is at -120;
        // on the left edge it is +120.
        return getPaddingLeft() + (isLeftEdge() ? revealWidth() : -revealWidth());
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        findChildren();
        if (mMainView == null) {
            return;
        }
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // Right edge of the content area in this view's own coordinates, where a right-edge
        // secondary view ends.
        int contentRight = right - left - getPaddingRight();

        if (mSecondaryView != null) {
            int width = mSecondaryView.getMeasuredWidth();
            int height = mSecondaryView.getMeasuredHeight();
            int secondaryLeft = isLeftEdge() ? paddingLeft : contentRight - width;
            mSecondaryView.layout(secondaryLeft, paddingTop, secondaryLeft + width, paddingTop + height);
        }

        // Placing the main view from mState on every layout keeps an open row open after a
        // relayout.
        int mainLeft = mState == STATE_OPEN ? openLeft() : closedLeft();
        mMainView.layout(mainLeft, paddingTop, mainLeft + mMainView.getMeasuredWidth(),
                paddingTop + mMainView.getMeasuredHeight());
    }

    /** Opens the row, sliding it when animate is true. */
    public void open(boolean animate) {
        moveTo(STATE_OPEN, animate);
    }

    /** Closes the row, sliding it when animate is true. */
    public void close(boolean animate) {
        moveTo(STATE_CLOSED, animate);
    }

    public boolean isOpened() {
        return mState == STATE_OPEN;
    }

    void setOnStateChangeListener(OnStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    private void moveTo(int state, boolean animate) {
        int target = state == STATE_OPEN ? openLeft() : closedLeft();
        // Taken before mState is overwritten, so the listener fires only on a real change; opening
        // an open row just repositions it.
        boolean changed = mState != state;
        mState = state;
        if (mMainView == null) {
            return;
        }
        // Before the first layout there is nothing to slide from, so the row snaps instead.
        if (animate && isLaidOut()) {
            // True while movement remains, which starts the computeScroll loop.
            if (mDragHelper.smoothSlideViewTo(mMainView, target, mMainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            mDragHelper.abort();
            // Shifts by the difference to the target, e.g. from 0 to -120 by -120.
            mMainView.offsetLeftAndRight(target - mMainView.getLeft());
            requestLayout();
        }
        // Reported at once, before an animated slide has finished.
        if (changed && mStateChangeListener != null) {
            mStateChangeListener.onStateChanged(this, state);
        }
    }

    @Override
    public void computeScroll() {
        // Advances the slide one step per frame until ViewDragHelper reports it has settled.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a secondary view there is nothing to reveal, so touches go to plain FrameLayout
        // handling.
        if (mSecondaryView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Example: with an 8 px slop, a move of 20 px across and 5 down claims the
                // gesture; 20 across and 30 down leaves it to the list.
                if (dx > mTouchSlop && dx > dy && getParent() != null) {
                    // A sideways drag belongs to this row, not to the scrolling list.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // When the helper captures the main view, the rest of the gesture goes to onTouchEvent.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSecondaryView == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        int action = event.getActionMasked();
        // Hands interception back once the gesture ends, so the parent can scroll on the next one.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Consuming every event keeps the drag helper fed with the whole gesture.
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the main view can be dragged; the secondary view stays fixed.
            return child == mMainView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the main view between closed and open on either side, e.g. -120 to 0 for a 120
            // px right-edge view.
            int min = Math.min(openLeft(), closedLeft());
            int max = Math.max(openLeft(), closedLeft());
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Vertical movement is locked to the current top.
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper capture the main view even when its children
            // consume clicks.
            return revealWidth();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Opening means moving right for a left-edge view and left for a right-edge view.
            boolean towardsOpen = isLeftEdge() ? xvel > 0 : xvel < 0;
            boolean open;
            if (Math.abs(xvel) >= mMinFlingVelocity) {
                open = towardsOpen;
            } else {
                // Settle on whichever state is nearer.
                int moved = Math.abs(releasedChild.getLeft() - closedLeft());
                // Example: with a reveal width of 120, a main view released at -70 has moved 70 >
                // 60 and opens; at -60 it closes.
                open = moved > revealWidth() / 2;
            }
            moveTo(open ? STATE_OPEN : STATE_CLOSED, true);
        }
    }
}
