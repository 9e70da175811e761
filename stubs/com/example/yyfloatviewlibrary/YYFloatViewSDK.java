/** Stand-in for the outside floating-window library (com.example.yyfloatviewlibrary): overlay windows through WindowManager, kept by tag; written from this app's calls. */
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class YYFloatViewSDK {
    private static final YYFloatViewSDK INSTANCE = new YYFloatViewSDK();
    private final Map<String, YYFloatView> mViews = new HashMap<>();

    public static YYFloatViewSDK getInstance() {
        return INSTANCE;
    }

    public Builder getBulider(Context context) {
        return new Builder(context);
    }

    /** The window's root (a FrameLayout holding the given view), or null when the tag is not shown. */
    public View getView(String tag) {
        return mViews.get(tag);
    }

    public void show(String tag) {
        YYFloatView v = mViews.get(tag);
        if (v != null) {
            v.setShown(true);
        }
    }

    public void hide(String tag) {
        YYFloatView v = mViews.get(tag);
        if (v != null) {
            v.setShown(false);
        }
    }

    /** Moves the window so that its centre is at (x, y) and shows it. */
    public void showCenter(String tag, int x, int y) {
        YYFloatView v = mViews.get(tag);
        if (v != null) {
            centre(v, x, y);
            v.setShown(true);
        }
    }

    public void updateView(String tag, View view) {
        YYFloatView v = mViews.get(tag);
        if (v != null) {
            v.setContent(view);
        }
    }

    public void destroy(String tag) {
        YYFloatView v = mViews.remove(tag);
        if (v != null) {
            try {
                v.mWindowManager.removeView(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Sets the window's x/y so its centre is at (x, y), measuring it when its size is wrap-content. */
    private static void centre(YYFloatView v, int x, int y) {
        WindowManager.LayoutParams lp = v.mParams;
        v.measure(spec(lp.width), spec(lp.height));
        lp.x = x - v.getMeasuredWidth() / 2;
        lp.y = y - v.getMeasuredHeight() / 2;
    }

    private static int spec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public class Builder {
        private final Context mContext;
        private String mTag;
        private int mStartX, mStartY, mCenterX, mCenterY, mWidth, mHeight;
        private YYFloatView.FloatType mFloatType = YYFloatView.FloatType.Move;
        private View mView;
        private int mShowDuration = -1;
        private YYFloatView.OnMoveListener mOnMoveListener;
        private YYFloatView.OnViewClickListener mOnViewClickListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setStartX(int startX) {
            mStartX = startX;
            return this;
        }

        public Builder setStartY(int startY) {
            mStartY = startY;
            return this;
        }

        public Builder setCenterX(int centerX) {
            mCenterX = centerX;
            return this;
        }

        public Builder setCenterY(int centerY) {
            mCenterY = centerY;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setFloatType(YYFloatView.FloatType floatType) {
            mFloatType = floatType;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setShowDuration(int showDuration) {
            mShowDuration = showDuration;
            return this;
        }

        public Builder setOnMoveListener(YYFloatView.OnMoveListener onMoveListener) {
            mOnMoveListener = onMoveListener;
            return this;
        }

        public Builder setOnViewClickListener(YYFloatView.OnViewClickListener onViewClickListener) {
            mOnViewClickListener = onViewClickListener;
            return this;
        }

        /** Adds the view as an overlay window under its tag (replacing one with the same tag) and shows it. */
        @SuppressWarnings("deprecation")
        public void build() {
            destroy(mTag);
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (mFloatType == YYFloatView.FloatType.NoTouch) {
                lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            }
            lp.format = PixelFormat.TRANSLUCENT;
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.width = mWidth > 0 ? mWidth : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = mHeight > 0 ? mHeight : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.x = mStartX;
            lp.y = mStartY;

            final YYFloatView root = new YYFloatView(mContext, mTag, mFloatType, wm, lp,
                    mOnViewClickListener, mOnMoveListener);
            root.setContent(mView);
            if (mCenterX > 0 || mCenterY > 0) {
                centre(root, mCenterX, mCenterY);
            }
            try {
                wm.addView(root, lp);
            } catch (Exception e) {
                // e.g. no overlay permission: nothing is registered, so a later show tries again
                e.printStackTrace();
                return;
            }
            mViews.put(mTag, root);
            if (mShowDuration > 0) {
                final String tag = mTag;
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide(tag);
                    }
                }, mShowDuration);
            }
        }
    }
}
