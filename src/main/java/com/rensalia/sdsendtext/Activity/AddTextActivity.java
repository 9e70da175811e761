/*
 * Edits one text-sending automation whose data lives in AutoUtils' static fields: the screen reads
 * the name, repeat type, send mode and action list from them, every edit writes straight back, and
 * saveData builds an AutoBean from them and stores it through AutoBeanSqlUtil. The inner
 * ActionAdapter reads AutoUtils.mActionBeanList directly, so adding, editing, deleting or dragging
 * a row changes that shared list in place. Order is carried by each bean's sortNum. showListview
 * sorts by sortNum before it creates or refreshes the adapter, and setRecycleView wires
 * drag-to-reorder through each row's sort icon.
 */
package com.rensalia.sdsendtext.Activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.Auto.ActionBean;
import com.rensalia.sdsendtext.Auto.ActionEnum;
import com.rensalia.sdsendtext.Auto.AutoUtils;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdsendtext.R;
import com.rensalia.sdsendtext.Util.ActivityUtil;
import com.rensalia.sdsendtext.Util.EditDialogUtil;
import com.rensalia.sdsendtext.Util.TimeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Collections;
import java.util.Comparator;

/**
 * Holds only view references and the adapter; the data being edited stays in AutoUtils statics,
 * which is what saveData persists and what onResume re-reads.
 */
public class AddTextActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AddTextActivity.class.getSimpleName();


    private ImageView       mBtBack;
    private TextView        mTvTitle;
    private ImageView       mBtSave;
    private TextView        mTvActionName;
    private LinearLayout    mIdNameLayout;
    private LinearLayout    mIdTopLayout;
    private ImageView       mIdShouqi;
    private LinearLayout    mIdShouqiLayout;
    private SwipeMenuRecyclerView mRecyclerView;
    private TextView        mBtAddAction;
    private RadioButton     mTypeListOne;
    private RadioButton     mTypeListRecycle;
    private RadioButton     mTypeRandom;

    private TextView        mIdSendTitle;
    private TextView        mIdSendValue;
    private LinearLayout    mIdSendLayout;
    /**
     * Null until the first showListview call creates it; showListview uses that null to decide
     * between creating the adapter and refreshing it.
     */
    private ActionAdapter   mActionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        initView();
        // Mirrors AutoUtils.mRepeatType onto the three radio buttons; a value outside 0 to 2
        // leaves all three as the layout set them.
        switch (AutoUtils.mRepeatType){
            case 0:
                mTypeListOne.setChecked(true);
                break;
            case 1:
                mTypeListRecycle.setChecked(true);
                break;
            case 2:
                mTypeRandom.setChecked(true);
                break;
        }
        // Shows the current send mode: 0 clicks a button text, 1 a fixed x,y point, 2 the floating
        // ball's position; any other value leaves both labels untouched.
        switch (AutoUtils.mSendType){
            case 0:
                mIdSendTitle.setText("输入完成后点击文字：");
                mIdSendValue.setText(AutoUtils.mSendTButton);
                break;
            case 1:
                mIdSendTitle.setText("输入完成后点击位置：");
                mIdSendValue.setText("（"+AutoUtils.mSendX+"，"+AutoUtils.mSendY+"）");
                break;
            case 2:
                AutoUtils.mSendType = 2;
                mIdSendTitle.setText("输入完成后点击：");
                mIdSendValue.setText("悬浮球所在位置");
                break;
        }
        // This runs again in onResume, so the listeners are replaced on each call; only the
        // decoration is guarded against stacking.
        setRecycleView();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Title, name and list are re-read on every return to this screen, so changes other
        // screens make to AutoUtils show up here.
        mTvTitle.setText(AutoUtils.mTitle);
        mTvActionName.setText(AutoUtils.mAutoName);
        showListview();
        setRecycleView();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 设置列表的一些监听
     */
    private void setRecycleView() {
        // 分割线, added once: this runs again on every resume
        if (mRecyclerView.getItemDecorationCount() == 0) {
            DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.gray),-1,1, 99);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        // Drag moves go to ActionAdapter.sortData, which swaps the two entries and renumbers every
        // sortNum, so a drag across several rows arrives as a series of swaps.
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                mActionAdapter.sortData(fromPosition,toPosition);
                // Returning true tells the swipe library the move was accepted, so the dragged
                // view stays at its new place.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                srcHolder.getAdapterPosition();
            }

        };
        // 关闭长按拖拽，由排序图标触发拖拽
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setOnItemMoveListener(onItemMoveListener);
        mRecyclerView.setOnItemStateChangedListener(
                new OnItemStateChangedListener() {
                    @Override
                    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                        // On release the row's look is restored and the list is rebuilt, which
                        // also rebinds the position each row's listeners captured and the index
                        // prefix in every name.
                        if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                            try{
                                viewHolder.itemView.setAlpha(1);
                                if(viewHolder.itemView.findViewById(R.id.id_main) != null){
                                    viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable._white_5dp);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }finally {
                                // Placed in finally so the list is rebuilt from the renumbered
                                // sortNums even if restoring the background throws.
                                showListview();
                            }
                            // 手指松开。
                        } else if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                            // 拖拽的时候背景就透明了，这里我们可以添加一个特殊背景。
                            try{
                                viewHolder.itemView.setAlpha(0.5f);
                                if(viewHolder.itemView.findViewById(R.id.id_main) != null){
                                    viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable.red5dp);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * 绑定数据
     */
    private void showListview(){
        // Sorting first keeps list index order and sortNum in agreement, because the adapter shows
        // rows in index order.
        sortData();
        if(mActionAdapter == null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mActionAdapter = new ActionAdapter();
            mRecyclerView.setAdapter(mActionAdapter);
        }else{
            mActionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 数据保存
     */
    private void saveData(){
        try{
            // A null or blank name stops the save with a warning; nothing else is checked before
            // building the bean.
            if(TextUtils.isEmpty(AutoUtils.mAutoName)){
                ToastUtil.warning(getString(R.string.not_empty0));
                return;
            }
            // The sort position is the current count of saved automations, so with 3 already
            // stored the new one gets 3; the screen size from MyApp and the current time are
            // stored with it.
            AutoBean autoBean = new AutoBean(null, AutoUtils.mAutoID, AutoUtils.mAutoName,
                    AutoUtils.mExecuteEnum, AutoUtils.mDexecuteDetailBean,  AutoUtils.mActionBeanList,  AutoUtils.mRepeatType,
                    true, MyApp.mWidth, MyApp.mHeight
                    ,"", AutoBeanSqlUtil.getInstance().searchAll().size()
                    , TimeUtils.getCurrentTime(), AutoUtils.mSendType, AutoUtils.mSendTButton, AutoUtils.mSendX, AutoUtils.mSendY);
            AutoBeanSqlUtil.getInstance().add(autoBean);
            ToastUtil.success(getString(R.string.auto_save));
            // The screen only closes after add returns. Any exception is printed and shown, and the
            // screen stays open.
            finishMehod();
        }catch (Exception e){
            e.printStackTrace();
            ToastUtil.err("保存失败");
        }
    }

    private void finishMehod(){
        finish();
    }

    /**
     * Must run before the switches in onCreate and before setRecycleView, since both use the
     * fields it fills.
     */
    private void initView(){
        mBtBack = findViewById(R.id.bt_back);
        mTvTitle = findViewById(R.id.tv_title);
        mBtSave = findViewById(R.id.bt_save);
        mTvActionName = findViewById(R.id.tv_action_name);
        mIdNameLayout = findViewById(R.id.id_name_layout);
        mIdTopLayout = findViewById(R.id.id_top_layout);
        mIdShouqi = findViewById(R.id.id_shouqi);
        mIdShouqiLayout = findViewById(R.id.id_shouqi_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtAddAction = findViewById(R.id.bt_add_action);

        mBtBack.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mIdNameLayout.setOnClickListener(this);
        mIdShouqi.setOnClickListener(this);
        mBtAddAction.setOnClickListener(this);
        // A long press picks the action in ChoseActionActivity; onResume shows what it added.
        mBtAddAction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ActivityUtil.skipActivity(AddTextActivity.this, ChoseActionActivity.class);
                return true;
            }
        });

        mTypeListOne = findViewById(R.id.type_list_one);
        mTypeListRecycle = findViewById(R.id.type_list_recycle);
        mTypeRandom = findViewById(R.id.type_random);
        mTypeListOne.setOnClickListener(this);
        mTypeListRecycle.setOnClickListener(this);
        mTypeRandom.setOnClickListener(this);

        mIdSendTitle = findViewById(R.id.id_send_title);
        mIdSendValue = findViewById(R.id.id_send_value);
        mIdSendLayout = findViewById(R.id.id_send_layout);
        mIdSendLayout.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        // Every handler below writes AutoUtils fields directly, so choices take effect at once and
        // are persisted only when saveData runs.
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_save:
                saveData();
                break;
            case R.id.id_name_layout:
                // The dialog starts with the current name, and its callback updates both
                // AutoUtils.mAutoName and the label.
                EditDialogUtil.getInstance().edit(this, 1, "指令名称","请输入指令名称", AutoUtils.mAutoName, new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        AutoUtils.mAutoName = text;
                        mTvActionName.setText(AutoUtils.mAutoName);
                    }
                });
                break;
            case R.id.id_shouqi:
                // Toggles the top settings panel; the arrow is rotated 180 degrees while the panel
                // is hidden and set back to 0 when it shows.
                if(mIdTopLayout.getVisibility()==View.VISIBLE){
                    mIdTopLayout.setVisibility(View.GONE);
                    mIdShouqi.setRotation(180);
                }else{
                    mIdTopLayout.setVisibility(View.VISIBLE);
                    mIdShouqi.setRotation(0);
                }
                break;
            case R.id.id_send_layout:
                String[] menus = new String[]{
                        "固定文字",
                        "固定位置",
                        "悬浮球所在位置"
                };
                // Cases 0 and 1 set mSendType inside the dialog callbacks together with the text
                // or point, so mode and value change as a pair; case 2 needs no value and switches
                // at once.
                YYSDK.getInstance().showBottomListMenu(this, null, menus, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String msg) {
                        switch (position){
                            case 0:
                                EditDialogUtil.getInstance().edit(AddTextActivity.this, 1, "按钮文字","请输入按钮文字", AutoUtils.mSendTButton + "", new EditDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String text) {
                                        AutoUtils.mSendType = 0;
                                        AutoUtils.mSendTButton = text;
                                        mIdSendTitle.setText("输入完成后点击文字：");
                                        mIdSendValue.setText(AutoUtils.mSendTButton);
                                    }
                                });
                                break;
                            case 1:
                                // The coordinate dialog is pre-filled with the current point as
                                // strings and returns parsed ints.
                                EditDialogUtil.getInstance().editXY(AddTextActivity.this, R.layout.dialog_editxy_layout, AutoUtils.mSendX + "",AutoUtils.mSendY + "", new EditDialogUtil.EditMethodXY() {
                                    @Override
                                    public void edit(int x, int y) {
                                        AutoUtils.mSendType = 1;
                                        AutoUtils.mSendX = x;
                                        AutoUtils.mSendY = y;
                                        mIdSendTitle.setText("输入完成后点击位置：");
                                        mIdSendValue.setText("（"+AutoUtils.mSendX+"，"+AutoUtils.mSendY+"）");
                                    }
                                });
                                break;
                            case 2:
                                AutoUtils.mSendType = 2;
                                mIdSendTitle.setText("输入完成后点击：");
                                mIdSendValue.setText("悬浮球所在位置");
                                break;
                        }
                    }
                });
                break;
            case R.id.bt_add_action:
                // Starts from an empty dialog; the new action's sortNum is the current list size,
                // e.g. 3 when three actions exist, so sortData in showListview keeps it last.
                EditDialogUtil.getInstance().edit(this, 1, "发送内容","请输入要发送的内容", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        AutoUtils.addAction(new ActionBean(text, ActionEnum.Text_input_form01,
                                null,"", 2,AutoUtils.mActionBeanList.size() ,true, TimeUtils.getCurrentTime()));
                        showListview();
                    }
                });
                break;
            case R.id.type_list_one:
                // Radio clicks only set the repeat type; onCreate reads it back to check the
                // matching button.
                AutoUtils.mRepeatType = 0;
                break;
            case R.id.type_list_recycle:
                AutoUtils.mRepeatType = 1;
                break;
            case R.id.type_random:
                AutoUtils.mRepeatType = 2;
                break;
        }
    }

    /**
     * Looks up an installed app's icon by package name; returns null when the package is not
     * found, because NameNotFoundException is caught.
     */
    public Drawable getAppInfo(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        Drawable appIcon = null;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            String appName = (String) pm.getApplicationLabel(appInfo);
            appIcon = pm.getApplicationIcon(appInfo);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appIcon;
    }


    /**
     * 1234 排序
     */
    private void sortData(){
        // Ascending by sortNum; equal values compare as 0, and Collections.sort is stable, so ties
        // keep their current list order.
        Collections.sort(AutoUtils.mActionBeanList, new Comparator<ActionBean>() {
            @Override
            public int compare(ActionBean o1, ActionBean o2) {
                if (o1.getSortNum()  > o2.getSortNum() ) {
                    return 1;
                }
                if (o1.getSortNum()  == o2.getSortNum() ) {
                    return 0;
                }
                return -1;
            }
        });
    }


    /**
     * 列表适配器
     */
    public class ActionAdapter extends RecyclerView.Adapter{
        /**
         * Every row inflates item_action; getItemViewType returns 0 for all positions, so there is
         * a single view type.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(AddTextActivity.this,R.layout.item_action,null);
            return new ActionViewHolder(itemView);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bingView(holder , position);
        }

        /**
         * Listeners capture this bind-time position and the bean, so they stay correct only until
         * the list changes and the row is rebound; moves and deletes therefore end in a full
         * refresh.
         */
        private void bingView(final RecyclerView.ViewHolder holder, final int position){
            final ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
            final ActionBean actionBean = AutoUtils.mActionBeanList.get(position);
            boolean enable = actionBean.isEnable();
            float alpha = 1;
            // Disabled actions are drawn at 30% opacity and enabled ones at full opacity.
            if(!enable){
                alpha = 0.3f;
            }
            actionViewHolder.itemView.setAlpha(alpha);
            actionViewHolder.time.setText(actionBean.getDelay() + "秒后");
            // Shows the zero-based index, e.g. "0:hello" for the first row.
            actionViewHolder.name.setText(position + ":" + actionBean.getActionName());
            actionViewHolder.sort.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Long-press drag is off, so pressing the sort icon starts the drag at once;
                    // returning false lets the touch continue to the view.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        mRecyclerView.startDrag(holder);
                    }
                    return false;
                }
            });
            actionViewHolder.timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new delay is stored on the bean in the shared list and shown at once; no
                    // re-sort is needed because order depends only on sortNum.
                    EditDialogUtil.getInstance().editMs(AddTextActivity.this, getString(R.string.delay_time), actionBean.getDelay(), new EditDialogUtil.EditMethodMs() {
                        @Override
                        public void edit(int ms) {
                            try {
                                actionBean.setDelay(ms);
                                actionViewHolder.time.setText(actionBean.getDelay() + "秒后");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            actionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edits the bean in place; the label is rewritten using the captured position.
                    EditDialogUtil.getInstance().edit(AddTextActivity.this, 1, "发送内容","请输入要发送的内容", actionBean.getActionName(), new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String text) {
                            actionBean.setActionName(text);
                            actionViewHolder.name.setText(position + ":" + text);
                        }
                    });
                }
            });
            actionViewHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the item by its bind-time index and rebinds all rows so the rest get
                    // fresh indices. The remaining sortNums are renumbered to their indices, so a text
                    // added next (sortNum = size) goes last.
                    AutoUtils.mActionBeanList.remove(position);
                    for (int i = 0; i < AutoUtils.mActionBeanList.size(); i++) {
                        AutoUtils.mActionBeanList.get(i).setSortNum(i);
                    }
                    mActionAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can exist before any action is loaded.
            return AutoUtils.mActionBeanList == null ? 0 : AutoUtils.mActionBeanList.size();
        }

        /**
         * Looks up each row's child views once per inflated row, so binding does no further
         * lookups.
         */
        private class ActionViewHolder extends RecyclerView.ViewHolder {

            ImageView sort;
            ImageView del;
            TextView name;
            LinearLayout timeLayout;
            TextView  time;


            public ActionViewHolder(View itemView) {
                super(itemView);
                sort = itemView.findViewById(R.id.id_sort);
                del = itemView.findViewById(R.id.id_del);
                name = itemView.findViewById(R.id.id_name);
                timeLayout = itemView.findViewById(R.id.id_time_layout);
                time = itemView.findViewById(R.id.id_time);
            }
        }

        /**
         * Swaps the entries, reports the move, then sets every sortNum to its index: dragging row
         * 2 onto row 1 of [a,b,c] gives [a,c,b] with sortNums 0,1,2. Exceptions, such as an
         * invalid position, are printed and go no further.
         */
        public void sortData(int fromPosition, int targetPosition){
            try{
                Collections.swap(AutoUtils.mActionBeanList, fromPosition, targetPosition);
                notifyItemMoved(fromPosition, targetPosition);
                for (int i = 0; i < AutoUtils.mActionBeanList.size(); i++) {
                    ActionBean actionBean = AutoUtils.mActionBeanList.get(i);
                    actionBean.setSortNum(i);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
