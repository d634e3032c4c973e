/*
 * Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (not served): a FrameLayout with
 * two children, the secondary view first and the main view second. A horizontal drag moves the
 * main view; let go past half the secondary's width and it stays open, moved by that width (to the
 * left when the secondary sits at the right edge, else to the right), otherwise it closes.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private final int touchSlop;
    private boolean opened;
    private float downX, downY, startTranslation;
    ViewBinderHelper binder;
    String binderId;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The main view's offset when open: negative when the secondary sits at the right edge. */
    private float openOffset() {
        View secondary = getChildAt(0);
        return secondary.getLeft() > 0 ? -secondary.getWidth() : secondary.getWidth();
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    public void open(boolean animation) {
        setOpened(true, animation);
    }

    public void close(boolean animation) {
        setOpened(false, animation);
    }

    private void setOpened(boolean open, boolean animation) {
        opened = open;
        if (binder != null) {
            binder.states.put(binderId, open);
        }
        if (getChildCount() < 2) {
            return;
        }
        float target = open ? openOffset() : 0;
        if (animation) {
            mainView().animate().translationX(target);
        } else {
            mainView().animate().cancel();
            mainView().setTranslationX(target);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() >= 2) {
            mainView().setTranslationX(opened ? openOffset() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            startTranslation = getChildCount() >= 2 ? mainView().getTranslationX() : 0;
            return false;
        }
        float dx = Math.abs(event.getX() - downX);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        float offset = openOffset();
        float translation = Math.max(Math.min(startTranslation + event.getX() - downX, Math.max(0, offset)), Math.min(0, offset));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = mainView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                mainView().setTranslationX(translation);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setOpened(offset != 0 && translation / offset > 0.5f, true);
                return true;
        }
        return true;
    }
}
