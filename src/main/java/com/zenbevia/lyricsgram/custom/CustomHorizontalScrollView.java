package com.zenbevia.lyricsgram.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    int mPrevX;
    int mPrevY;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mPrevX = -1;
        this.mPrevY = -1;
    }

    /**
     * Intercepting every event keeps children from getting touches directly. Taps reach them only
     * through onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This stops the parent from taking over a horizontal drag.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int currX = (int) ev.getX();
        int currY = (int) ev.getY();
        // -1 means no press has been recorded yet, so the first event seeds the position.
        if (this.mPrevX == -1 && this.mPrevY == -1) {
            this.mPrevX = currX;
            this.mPrevY = currY;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            System.out.println("MotionEvent.ACTION_DOWN");
            this.mPrevX = currX;
            this.mPrevY = currY;
        } else if (action == MotionEvent.ACTION_MOVE) {
            System.out.println("MotionEvent.ACTION_MOVE");
        } else if (action == MotionEvent.ACTION_UP) {
            System.out.println("MotionEvent.ACTION_UP");
            System.out.println("(" + currX + "," + currY + ")");
            // A release at the press position counts as a tap on the content
            if (this.mPrevX == currX && this.mPrevY == currY) {
                System.out.println("ENTRO!!");
                MotionEvent eventNew = MotionEvent.obtain(ev);
                // The child gets a press and then the release, shifted by the scroll into its own
                // coordinates. Positions must match exactly, so any movement cancels the tap.
                eventNew.offsetLocation(getScrollX() - getChildAt(0).getLeft(),
                        getScrollY() - getChildAt(0).getTop());
                eventNew.setAction(MotionEvent.ACTION_DOWN);
                getChildAt(0).dispatchTouchEvent(eventNew);
                eventNew.setAction(MotionEvent.ACTION_UP);
                getChildAt(0).dispatchTouchEvent(eventNew);
                eventNew.recycle();
            }
        }
        return super.onTouchEvent(ev);
    }
}
