/** Stand-in for the outside floating-window library (com.example.yyfloatviewlibrary): the window's root, a FrameLayout that holds the given view, follows a drag and reports taps; written from this app's calls. */
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class YYFloatView extends FrameLayout {

    public enum FloatType {Move, NoTouch}

    public interface OnViewClickListener {
        void onClick(String tag, View view);
    }

    public interface OnMoveListener {
        void onMove(int x, int y);
    }

    final String mTag;
    final WindowManager mWindowManager;
    final WindowManager.LayoutParams mParams;
    private final FloatType mType;
    private final OnViewClickListener mClickListener;
    private final OnMoveListener mMoveListener;
    private final int mTouchSlop;
    private View mContent;
    private float mDownX, mDownY;
    private int mDownLeft, mDownTop;
    private boolean mDragging;

    YYFloatView(Context context, String tag, FloatType type, WindowManager windowManager,
                WindowManager.LayoutParams params, OnViewClickListener clickListener, OnMoveListener moveListener) {
        super(context);
        mTag = tag;
        mType = type;
        mWindowManager = windowManager;
        mParams = params;
        mClickListener = clickListener;
        mMoveListener = moveListener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A tap on the window (not on a clickable child) ends in performClick, so a test can call it too.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClick(mTag, mContent);
                }
            }
        });
    }

    View getContent() {
        return mContent;
    }

    /** Holds view as the only child, taking it from any parent it already has. */
    void setContent(View view) {
        removeAllViews();
        mContent = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getRawX();
        mDownY = ev.getRawY();
        mDownLeft = mParams.x;
        mDownTop = mParams.y;
        mDragging = false;
    }

    private boolean pastSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - mDownX) > mTouchSlop || Math.abs(ev.getRawY() - mDownY) > mTouchSlop;
    }

    /** Children keep their own taps; the window takes the gesture over only once a drag starts. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mType != FloatType.Move) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging && pastSlop(ev)) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mType == FloatType.Move && (mDragging || pastSlop(ev))) {
                    mDragging = true;
                    mParams.x = mDownLeft + (int) (ev.getRawX() - mDownX);
                    mParams.y = mDownTop + (int) (ev.getRawY() - mDownY);
                    relayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    if (mMoveListener != null) {
                        mMoveListener.onMove(mParams.x, mParams.y);
                    }
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** A hidden window lets touches through to what lies below it. */
    void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
        if (shown && mType != FloatType.NoTouch) {
            mParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        relayout();
    }

    void relayout() {
        try {
            mWindowManager.updateViewLayout(this, mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
