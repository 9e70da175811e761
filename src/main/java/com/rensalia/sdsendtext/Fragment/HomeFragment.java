/*
 * Lists the user's saved AutoBean entries from AutoBeanSqlUtil on the home screen and handles each
 * action on them: opening the editor, copying, deleting, drag reordering, local backup and
 * restore, and sorting. showListView reloads the screen: it queries every record, shows or hides
 * the empty placeholder and installs a fresh AutoAdapter over that list. It runs from onResume,
 * from the ChangeDataBean event and after each change made here. The adapter holds the same list
 * object as mAutoDataList, so a drag swap changes both before the whole list is written back.
 * checkMethod shows the permission tip and runs on resume and on each AsconnectBean event, while
 * several actions first check YYPaySDK.getVip.
 */
package com.rensalia.sdsendtext.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.AD.OnBasicListener;
import com.rensalia.sdsendtext.AD.SaveDataUtils;
import com.rensalia.sdsendtext.Activity.HelpActivity;
import com.rensalia.sdsendtext.Activity.PermissionActivity;
import com.rensalia.sdsendtext.As.SDK.Action.ActionAsSDK;
import com.rensalia.sdsendtext.As.SDK.Action.AsconnectBean;
import com.rensalia.sdsendtext.Auto.AutoUtils;
import com.rensalia.sdsendtext.Bean.ChangeDataBean;
import com.rensalia.sdsendtext.Bean.DoAutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdsendtext.R;
import com.rensalia.sdsendtext.Util.ActivityUtil;
import com.rensalia.sdsendtext.Util.DataUtil;
import com.rensalia.sdsendtext.Util.DpUtil;
import com.rensalia.sdsendtext.Util.EditDialogUtil;
import com.rensalia.sdsendtext.Util.LayoutDialogUtil;
import com.rensalia.sdsendtext.Util.TimeUtils;
import com.rensalia.sdsendtext.wxapi.YYPaySDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus from onCreateView until onDestroy; both subscribers run on the main
 * thread, so they can touch views directly.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "HomeFragment";
    /**
     * Set by the one-argument constructor or by onAttach, and used as the context for dialogs,
     * popups, pickers and row inflation.
     */
    private Context mContext;
    private Dialog mDialog;
    /**
     * The list last returned by searchAll; the current adapter holds this same object, so
     * sortData's swaps reorder it too.
     */
    private List<AutoBean> mAutoDataList;
    private Intent mIntent;
    private ImageView mTopHelp;
    private ImageView mTopSetting;
    private TextView mIdtt;
    private LinearLayout mIdPermissionDialogLayout;
    private LinearLayout mIdTipLayout;
    private MyNameDetailView mIdFloatLayout;
    private TextView mIdAddBt;
    private SwipeMenuRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced by a new instance on each showListView call; the drag listener always reaches the
     * current one through this field.
     */
    private AutoAdapter mAutoAdapter;
    private LinearLayout mIdEmptyLayout;
    private Activity mActivity;
    private LinearLayout mIdTopMenu;
    private ImageView mTopAdd;
    private ImageView mTopSort;

    /**
     * When the framework recreates the fragment through the no-argument one, onAttach sets
     * mContext.
     */
    public HomeFragment(Context context) {
        mContext = context;
    }

    public HomeFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both fields are filled here, so getMyActivity and mContext refer to the host activity
        // from attach onward.
        this.mActivity = activity;
        mContext = activity;

    }

    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // while the fragment is still registered because unregistration waits for onDestroy; the
        // check avoids that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTopHelp = view.findViewById(R.id.top_help);
        mTopSetting = view.findViewById(R.id.top_setting);
        mTopHelp.setOnClickListener(this);
        mTopSetting.setOnClickListener(this);
        mTopAdd = view.findViewById(R.id.top_add);
        mTopSort = view.findViewById(R.id.top_sort);
        mIdTopMenu = view.findViewById(R.id.id_top_menu);
        mIdtt = view.findViewById(R.id.idtt);
        mIdPermissionDialogLayout = view.findViewById(R.id.id_permission_dialog_layout);
        mIdTipLayout = view.findViewById(R.id.id_tip_layout);
        mIdFloatLayout = view.findViewById(R.id.id_float_layout);
        mIdAddBt = view.findViewById(R.id.id_add_bt);
        mIdEmptyLayout = view.findViewById(R.id.id_empty_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mIdPermissionDialogLayout.setOnClickListener(this);
        mIdAddBt.setOnClickListener(this);
        mTopAdd.setOnClickListener(this);
        mTopSetting.setOnClickListener(this);
        mTopSort.setOnClickListener(this);
        mIdFloatLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // The float-button preference is saved only while YYPerUtils.hasOp is true;
                // otherwise the switch is set back to off and YYPerUtils.openOp is called, so the
                // user has to toggle again after granting.
                if (YYPerUtils.hasOp()) {
                    DataUtil.setShowFloatButton(MyApp.getContext(), isChecked);
                } else {
                    mIdFloatLayout.setChecked(false);
                    YYPerUtils.openOp();
                }
            }

            @Override
            public void onItemClick(View view) {

            }
        });
        // Sets up the swipe menu and drag callbacks; these reach rows through mAutoAdapter, which
        // is first set when showListView runs in onResume.
        setDrag();
        //分割线
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, DpUtil.dip2px(MyApp.getContext(), 10), 99);
        // Adds transparent 10dp gaps between rows through DefaultItemDecoration.
        mRecyclerView.addItemDecoration(itemDecoration);
        //设置布局管理器
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);

        return view;

    }

    /**
     * Any AsconnectBean event re-evaluates the permission tip; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AsconnectBean data) {
        checkMethod();
    }

    /**
     * A ChangeDataBean event reloads the whole list from the database without reading its payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeDataBean data) {
        showListView();
    }


    private void setDrag() {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Builds one right-side menu item, 120 wide and full row height and labelled with
                // R.string.rm, for every row whatever its viewType.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setText(R.string.rm);
                deleteItem.setWidth(120);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setTextColor(Color.WHITE);
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
            }
        };

        // 菜单点击监听。
        SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the menu and reads the direction and positions from the bridge; no record
                // is changed here.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。


            }
        };

        // 设置菜单Item点击监听。
        mRecyclerView.setItemViewSwipeEnabled(false);
        // Swipe-to-dismiss is off while long-press drag is on, so rows can be reordered but not
        // swiped away; long-press drag is set again below with the same value.
        mRecyclerView.setLongPressDragEnabled(true);
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        OnItemMoveListener moveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                final int fromPosition = holder.getAdapterPosition();
                final int toPosition = target.getAdapterPosition();
                // Returning true lets the library swap rows at each step. A drag from row 0 to row
                // 2 arrives as the moves 0→1 and then 1→2, and each call swaps the list and saves
                // all records again.
                mAutoAdapter.sortData(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示拖拽已经处理好位置，并且不能交换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder holder) {
                int position = holder.getAdapterPosition();
            }
        };
        mRecyclerView.setLongPressDragEnabled(true); // 长按拖拽，默认关闭。
        mRecyclerView.setOnItemMoveListener(moveListener); // 监听拖拽，更新UI。
        mRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The switch, the list and the permission tip are refreshed each time the fragment
        // resumes, so changes made on other screens such as the editor or the permission settings
        // show on return.
        mIdFloatLayout.setChecked(DataUtil.getShowFloatButton(MyApp.getContext()));

        showListView();
        checkMethod();
    }


    public void checkMethod() {
        // The tip stays hidden only when both checks pass; if either ActionAsSDK.checkAs or
        // YYPerUtils.hasOp returns false, it is shown.
        boolean isAsTip = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean isOpTip = YYPerUtils.hasOp();
        if (isAsTip && isOpTip) {
            // 不显示无权限提示
            if (mIdTipLayout != null) {
                mIdTipLayout.setVisibility(View.GONE);
            }
        } else {
            if (mIdTipLayout != null) {
                mIdTipLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    public void showListView() {
        try {
            // If the query or any view access throws, the exception is only printed, and the
            // previous adapter and placeholder stay as they were.
            mAutoDataList = AutoBeanSqlUtil.getInstance().searchAll();

            // An empty result shows the placeholder, and the RecyclerView still gets an empty
            // adapter below.
            if (mAutoDataList.size() == 0) {
                mIdEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                mIdEmptyLayout.setVisibility(View.GONE);
            }
            // A new adapter is built on every reload instead of notifying the old one, so the
            // visible rows always come from the fresh query.
            mAutoAdapter = new AutoAdapter(mAutoDataList);
            mRecyclerView.setAdapter(mAutoAdapter);
            mRecyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_add_bt:
            case R.id.top_add:
                // Non-VIP users can add only while fewer than 3 entries are stored. For example,
                // with 3 saved entries searchAll().size() is 3, so the VIP prompt shows and the
                // editor is not opened.
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    if (AutoBeanSqlUtil.getInstance().searchAll().size() >= 3) {
                        YYPaySDK.checkVIP(mContext, "请开通会员后再使用！");
                        return;
                    }
                }
                // Passes empty strings where the edit path passes the entry's autoID and name.
                AutoUtils.gotAddActionActivity(mContext, "", "");
                break;
            case R.id.id_permission_dialog_layout:
                mIntent = new Intent(mContext, PermissionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.top_sort:
                // The popup index, 0 to 3 in the order of these labels, is stored as the sort
                // setting, and the list is then reloaded.
                String[] sortMenus = new String[]{"按时间正序", "按时间倒序", "按名称正序", "按名称倒序"};
                YYSDK.getInstance().showPopup(mContext, sortMenus, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        DataUtil.setAutoSortNum(MyApp.getContext(), position);
                        showListView();
                    }
                });
                break;
            case R.id.top_setting:
                // Index 0 starts a backup to a folder and index 1 a restore from a file; both need
                // VIP.
                String[] backupMenus = new String[]{"备份数据(本地)", "恢复数据(本地)"};
                YYSDK.getInstance().showPopup(mContext, backupMenus, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position) {
                            case 0:
                                saveFileMethod();
                                break;
                            case 1:
                                backFileMethod();
                                break;
                            default:
                                break;
                        }

                    }
                });
                break;
            case R.id.top_help:
                ActivityUtil.skipActivity(mContext, HelpActivity.class);
                break;
            default:
                break;
        }

    }

    private void backFileMethod() {
        // Restore runs as a chain of callbacks: the VIP check, storage permission through
        // YYPerUtils.sdThree, a file pick, reading the file and handing its text to
        // unZipAutoBeanList. The list reloads only when that last step reports success.
        if (!YYPaySDK.getVip(MyApp.getContext())) {
            YYPaySDK.checkVIP(mContext, "此功能需要会员才可以支持哦！");
            return;
        }
        YYPerUtils.sdThree(mContext, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
            @Override
            public void result(boolean isSuccess, String message) {
                // If permission is refused, nothing further happens and no message is shown here.
                if (isSuccess) {


                    YYPickSDK.getInstance(mContext).choseFile("sdat", 1, true, new YYPickSDK.OnPickListener() {
                        @Override
                        public void result(boolean isSuccess, String message, List<String> photoPaths) {
                            if (isSuccess) {
                                // Only the first picked path is used; a successful pick that
                                // returns no paths ends silently.
                                if (photoPaths != null && photoPaths.size() > 0) {
                                    String s = photoPaths.get(0);
                                    String fileData = SaveDataUtils.getFileContent(s);
                                    SaveDataUtils.getInstance().unZipAutoBeanList(fileData, new OnBasicListener() {
                                        @Override
                                        public void result(boolean isSuccess, String json) {
                                            if (isSuccess) {
                                                ToastUtil.success("数据恢复成功");
                                                showListView();
                                            } else {
                                                ToastUtil.err("数据恢复失败");
                                            }
                                        }
                                    });
                                }
                            } else {
                                ToastUtil.err(message);
                            }


                        }
                    });

                }
            }
        });
    }

    private void saveFileMethod() {
        // Backup goes through the same VIP and permission steps as restore, then asks for a folder
        // and passes its path to zipFileData.
        if (!YYPaySDK.getVip(MyApp.getContext())) {
            YYPaySDK.checkVIP(mContext, "此功能需要会员才可以支持哦！");
            return;
        }
        YYPerUtils.sdThree(mContext, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
            @Override
            public void result(boolean isSuccess, String message) {
                if (isSuccess) {


                    YYPickSDK.getInstance(mContext).choseFolder(new YYPickSDK.OnFolderListener() {

                        @Override
                        public void result(boolean isSuccess, String message, String filePath) {
                            if (isSuccess) {
                                zipFileData(filePath);
                            } else {
                                ToastUtil.err(message);
                            }


                        }

                    });

                }
            }
        });
    }

    private void zipFileData(String filePath) {
        try {
            // Every stored entry is written. The file name is the fixed prefix followed by
            // TimeUtils.createZfbPayID(), and the success toast shows the string the listener
            // returns.
            List<AutoBean> autoList = AutoBeanSqlUtil.getInstance().searchAll();
            SaveDataUtils.getInstance().zipAutoBeanList(
                    filePath, "自动打字发送器备份文件" + TimeUtils.createZfbPayID(), autoList, new OnBasicListener() {
                        @Override
                        public void result(boolean isSuccess, String json) {
                            if (isSuccess) {
                                ToastUtil.success("备份成功：" + json);
                            } else {
                                ToastUtil.err("备份失败！");
                            }
                        }
                    });

        } catch (Exception e) {
            // An exception thrown before the callback, for example from the query, gets the same
            // failure toast as a failed zip.
            e.printStackTrace();
            ToastUtil.err("备份失败！");
        }

    }


    /**
     * Bottom menu positions 0, 1 and 2 map to edit, copy and delete, in the order the items are
     * added.
     */
    private void showMoreDialog(AutoBean autoBean) {
        List<EditDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.m_edit, "重新编辑"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.m_copy, "复制指令"));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.m_del, "删除指令"));
        EditDialogUtil.getInstance().buttomMenuDialog(mContext, menuBeans,
                new EditDialogUtil.OnMenuClickListener() {
                    @Override
                    public void click(int position) {
                        switch (position) {
                            case 0:
                                AutoUtils.gotAddActionActivity(mContext, autoBean.getAutoID(), autoBean.getAutoName());
                                break;
                            case 1:
                                // Copying has its own limit for non-VIP users: it is blocked once
                                // 5 or more entries exist, while the add buttons block at 3.
                                if (!YYPaySDK.getVip(MyApp.getContext())) {
                                    if (AutoBeanSqlUtil.getInstance().searchAll().size() >= 5) {
                                        YYPaySDK.checkVIP(mContext, "普通用户最多只能添加5组动作哦！");
                                        return;
                                    }
                                }
                                // A Gson round trip gives a separate AutoBean, so changes to the
                                // copy leave the bound bean alone. The copy gets a cleared id and
                                // a new autoID, and its sortNum is the count before adding, for
                                // example 4 when four entries are stored.
                                String j = new Gson().toJson(autoBean);
                                AutoBean temp = new Gson().fromJson(j, AutoBean.class);
                                temp.setId(null);
                                temp.setAutoID(TimeUtils.createID());
                                temp.setSortNum(AutoBeanSqlUtil.getInstance().searchAll().size());
                                AutoBeanSqlUtil.getInstance().add(temp);
                                ToastUtil.success(mContext.getString(R.string.cpsy));
                                showListView();
                                break;
                            case 2:
                                // Deletion goes through a confirmation dialog with the flag "del".
                                showDialog(getString(R.string.dl_tip), getString(R.string.ss_d), "del", autoBean);
                                break;
                        }
                    }
                });


    }

    private void showDialog(String title, String content, String flag, AutoBean autoBean) {
        // The flag picks the action run after the user confirms; cancelling, or a flag that
        // matches no case, does nothing.
        LayoutDialogUtil.showSureDialog(mContext, title, content, true, true, "取消", "确定",
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            switch (flag) {
                                case "delall":
                                    // "delall" removes every stored entry one at a time by autoID
                                    // and reports success even when there were none.
                                    List<AutoBean> l = AutoBeanSqlUtil.getInstance().searchAll();
                                    if (l.size() > 0) {
                                        for (AutoBean a : l
                                        ) {
                                            AutoBeanSqlUtil.getInstance().delByID(a.getAutoID());
                                        }
                                    }
                                    ToastUtil.success("删除成功！");
                                    showListView();
                                    break;
                                case "del":
                                    // An entry whose autoID is null or the literal text "null" is
                                    // deleted by name instead of by ID.
                                    if (autoBean.getAutoID() == null) {
                                        AutoBeanSqlUtil.getInstance().delByName(autoBean.getAutoName());
                                    } else {
                                        if (autoBean.getAutoID().equals("null")) {
                                            AutoBeanSqlUtil.getInstance().delByName(autoBean.getAutoName());
                                        } else {
                                            AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                        }

                                    }

                                    showListView();
                                    break;
                                case "open":
                                    // "open" and "close" reload the stored record by autoID and
                                    // save it back with the new enable flag; "open" also sets the
                                    // flag on the bean passed in, and "close" does not.
                                    AutoBean open = AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
                                    if (open != null) {
                                        open.setIsEnable(true);
                                        AutoBeanSqlUtil.getInstance().add(open);
                                    }
                                    autoBean.setIsEnable(true);
                                    showListView();
                                    break;
                                case "close":
                                    AutoBean close = AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
                                    if (close != null) {
                                        close.setIsEnable(false);
                                        AutoBeanSqlUtil.getInstance().add(close);
                                    }
                                    showListView();
                                    break;
                                case "execute":
                                    // "execute" skips the database and hands the bean to
                                    // executeAuto.
                                    executeAuto(autoBean);
                                    break;
                            }
                        }
                    }
                });
    }

    private void executeAuto(AutoBean autoBean) {
        // Entries for which AutoUtils.hasAs is true are posted only when ActionAsSDK.checkAs also
        // passes; otherwise a tip dialog is shown and nothing is posted. Other entries are posted
        // straight away as a DoAutoBean event.
        if (AutoUtils.hasAs(autoBean)) {
            boolean isAsOpen = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
            if (isAsOpen) {
                EventBus.getDefault().post(new DoAutoBean(101, autoBean, null, 0));
            } else {
                LayoutDialogUtil.showAsTipDialog(mContext);
            }
        } else {
            EventBus.getDefault().post(new DoAutoBean(101, autoBean, null, 0));

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistration happens in onDestroy rather than onDestroyView, events can arrive
        // while the fragment has no view, which is why checkMethod tests mIdTipLayout for null.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * Binds each AutoBean to an item_auto row; every row uses view type 0, and the list it holds
     * is the one also kept in mAutoDataList.
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        private List<AutoBean> mList;

        public AutoAdapter(List<AutoBean> list) {
            mList = list;
        }

        @Override
        public int getItemViewType(int position) {

            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View rootView = View.inflate(mContext, R.layout.item_auto, null);
            return new AutoViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) viewHolder;
            final AutoBean autoBean = mList.get(position);
            // Every row shows the same fixed detail text, and only the name comes from the bean.
            autoViewHolder.detail.setText("手动执行");
            autoViewHolder.name.setText(autoBean.getAutoName());
            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens the editor with this entry's autoID and name.
                    AutoUtils.gotAddActionActivity(mContext, autoBean.getAutoID(), autoBean.getAutoName());
                }
            });
            autoViewHolder.btMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean bound to this holder: a drag moves holders without binding them again.
                    showMoreDialog(autoBean);
                }
            });
            autoViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press opens the same menu as the more button, and returning true
                    // marks the long click as handled.
                    showMoreDialog(autoBean);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mList == null ? 0 : mList.size();
        }

        public void sortData(int fromPosition, int toPosition) {
            try {
                // Both positions must be valid indexes: an out-of-range index throws here before
                // anything changes, and the exception is only printed, leaving the list and the
                // database as they were.
                Collections.swap(mList, fromPosition, toPosition);
                // 刷新页面
                notifyItemMoved(fromPosition, toPosition);
                // 数据库数据重新排序
                for (int i = 0; i < mList.size(); i++) {
                    AutoBean r = mList.get(i);
                    // Sort numbers are rewritten so the top row gets the largest. With 3 rows, i =
                    // 0, 1, 2 give 4, 3, 2, and the whole list is then saved in one addList call.
                    r.setSortNum(mList.size() + 1 - i);
                }
                AutoBeanSqlUtil.getInstance().addList(mList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Holds the name, detail and more-button views, looked up once for each inflated row.
         */
        private class AutoViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView detail;
            ImageView btMore;

            public AutoViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.id_name);
                detail = itemView.findViewById(R.id.id_detail);
                btMore = itemView.findViewById(R.id.bt_more);

            }

        }
    }
}
