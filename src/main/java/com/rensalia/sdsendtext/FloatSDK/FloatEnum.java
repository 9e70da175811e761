/*
 * Describes three floating views: a movable logo button, a location marker and a pause panel. Each
 * carries the position, size, touch type, content view and listeners that FloatManager hands to
 * the float-view builder. Move listeners save each new position to shared preferences under the
 * constant's name, so a later creation starts where the view was left. Tapping the logo either
 * posts a DoAutoBean with code 104 when SDK.isRunning is set, or runs doAuto, which checks
 * preconditions and posts code 101. Each constant is a single shared instance with mutable fields,
 * so a setter changes the values every later creation uses.
 */
package com.rensalia.sdsendtext.FloatSDK;

import android.view.View;
import android.widget.ImageView;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.AD.OnBasicListener;
import com.rensalia.sdsendtext.As.SDK.Action.ActionAsSDK;
import com.rensalia.sdsendtext.As.SDK.SDK;
import com.rensalia.sdsendtext.Bean.DoAutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdsendtext.R;
import com.rensalia.sdsendtext.Util.EditDialogUtil;
import com.rensalia.sdsendtext.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public enum FloatEnum {

    /**
     * The start position comes from the values saved by onMove, or 300 when nothing is saved yet.
     * FloatManager reads it again each time it creates the view.
     */
    menuView(FloatManager.getlocation(MyApp.getContext(), "menuView", "X"), FloatManager.getlocation(MyApp.getContext(), "menuView", "Y"), 0, 0, FloatManager.dp2px(100), FloatManager.dp2px(100),
            YYFloatView.FloatType.Move, getImaView(R.drawable.sendlogo), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {

            // While SDK.isRunning is true this listener posts code 104 and skips doAuto, so a tap
            // during a run never posts a 101 event from here.
            if (SDK.isRunning) {
                EventBus.getDefault().post(new DoAutoBean(104, null, null, 0));
            } else {
                doAuto();
            }

        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int startX, int startY) {
            // The saved keys become "XmenuView" and "YmenuView". The name string must equal the
            // constant's name, because FloatManager.create reads the position back using
            // floatEnum.toString().
            FloatManager.setlocation(MyApp.getContext(), "menuView", startX, "X");
            FloatManager.setlocation(MyApp.getContext(), "menuView", startY, "Y");
        }
    }),

    /**
     * Built with the same 100dp size as menuView, but its click listener does nothing, so only its
     * position is tracked.
     */
    actionView(FloatManager.getlocation(MyApp.getContext(), "actionView", "X"), FloatManager.getlocation(MyApp.getContext(), "actionView", "Y"), 0, 0, FloatManager.dp2px(100), FloatManager.dp2px(100),
            YYFloatView.FloatType.Move, getImaView(R.drawable.location), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {

        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
            FloatManager.setlocation(MyApp.getContext(), "actionView", x, "X");
            FloatManager.setlocation(MyApp.getContext(), "actionView", y, "Y");
        }
    }),

    /**
     * Unlike the two 100dp buttons, the pause panel passes 0 for width and height, and the builder
     * receives these zeros unchanged.
     */
    pause(FloatManager.getlocation(MyApp.getContext(), "pause", "X"), FloatManager.getlocation(MyApp.getContext(), "pause", "Y"), 0, 0, 0, 0,
            YYFloatView.FloatType.Move, getPauseView(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {

        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int x, int y) {
            FloatManager.setlocation(MyApp.getContext(), "pause", x, "X");
            FloatManager.setlocation(MyApp.getContext(), "pause", y, "Y");
        }
    });


    /**
     * Checks run in order and each failure returns early: first the checkAs test, then whether any
     * send group is stored. Only after both pass is an event posted.
     */
    private static void doAuto() {
        // On failure, both a warning toast and the tip dialog are shown before returning.
        if (!ActionAsSDK.getInstance().checkAs(MyApp.getContext())) {
            ToastUtil.warning(MyApp.getContext().getString(R.string.opfs));
            LayoutDialogUtil.showAsTipDialog(MyApp.getContext());
            return;
        }

        // An empty table shows a warning and returns. searchAll is queried again on the next lines
        // rather than reused.
        if (AutoBeanSqlUtil.getInstance().searchAll().size() == 0) {
            ToastUtil.warning("请先添加一组发送内容");
            return;
        }

        // With exactly one stored group it is posted directly. With two or more, the user picks
        // one from a dialog.
        if (AutoBeanSqlUtil.getInstance().searchAll().size() == 1) {

            AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchAll().get(0);
            EventBus.getDefault().post(new DoAutoBean(101, autoBean, null, 0));

        } else {

            EditDialogUtil.getInstance().choseRemoteAuto(MyApp.getContext(), new OnBasicListener() {
                @Override
                public void result(boolean succ, String id) {
                    // When succ is false nothing is posted. Otherwise the chosen id is looked up
                    // again with searchByID and the result is posted with code 101.
                    if (succ) {
                        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(id);
                        EventBus.getDefault().post(new DoAutoBean(101, autoBean, null, 0));
                    }
                }
            });

        }
    }

    /**
     * Creates a new ImageView on the application context. Each constant calls this once, during
     * enum initialisation.
     */
    private static View getImaView(int id) {
        ImageView imageView = new ImageView(MyApp.getContext());
        imageView.setImageResource(id);
        return imageView;
    }

    private static View getPauseView() {
        return View.inflate(MyApp.getContext(), R.layout.layout_float_pause, null);
    }

    private static View getPointPlus() {
        return View.inflate(MyApp.getContext(), R.layout.view_point, null);
    }

    private int mStartX = 0;
    private int mStartY = 0;
    private int mCenterX = 0;
    private int mCenterY = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private YYFloatView.FloatType mFloatType = YYFloatView.FloatType.NoTouch;
    /**
     * All three constants pass -1 for this value as well.
     */
    private int mShowDuration = -1;

    private View mView;
    private YYFloatView.OnViewClickListener mOnViewClickListener;
    private YYFloatView.OnMoveListener mOnMoveListener;

    FloatEnum(int startX, int startY, int centerX, int centerY, int width, int height, YYFloatView.FloatType type, View view, int showDuration, YYFloatView.OnViewClickListener onViewClickListener, YYFloatView.OnMoveListener onMoveListener) {
        this.mStartX = startX;
        this.mStartY = startY;
        this.mCenterX = centerX;
        this.mCenterY = centerY;
        this.mWidth = width;
        this.mHeight = height;
        this.mFloatType = type;
        this.mView = view;
        this.mShowDuration = showDuration;
        this.mOnViewClickListener = onViewClickListener;
        this.mOnMoveListener = onMoveListener;
    }

    public int getStartX() {
        return mStartX;
    }

    /**
     * FloatManager.create overwrites the start position with the saved values before building, so
     * a value set here only lasts until the next creation.
     */
    public void setStartX(int startX) {
        this.mStartX = startX;
    }

    public int getStartY() {
        return mStartY;

    }

    public void setStartY(int startY) {
        this.mStartY = startY;
    }

    public int getCenterX() {
        return mCenterX;
    }

    /**
     * showCenter stores the centre through these setters before creating or moving the view.
     */
    public void setCenterX(int centerX) {
        this.mCenterX = centerX;
    }

    public int getCenterY() {
        return mCenterY;
    }

    public void setCenterY(int centerY) {
        this.mCenterY = centerY;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public YYFloatView.FloatType getFloatType() {
        return mFloatType;
    }

    public void setFloatType(YYFloatView.FloatType floatType) {
        this.mFloatType = floatType;
    }

    public View getView() {
        return mView;
    }

    /**
     * FloatManager.updateView stores the new view here, so a float created later shows it instead
     * of the one built at enum initialisation.
     */
    public void setView(View view) {
        this.mView = view;
    }

    public int getShowDuration() {
        return mShowDuration;
    }

    public void setShowDuration(int showDuration) {
        this.mShowDuration = showDuration;
    }

    public YYFloatView.OnViewClickListener getOnViewClickListener() {
        return mOnViewClickListener;
    }

    public void setOnViewClickListener(YYFloatView.OnViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
    }

    public YYFloatView.OnMoveListener getOnMoveListener() {
        return mOnMoveListener;
    }

    public void setOnMoveListener(YYFloatView.OnMoveListener onMoveListener) {
        this.mOnMoveListener = onMoveListener;
    }
}
