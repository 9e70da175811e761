/*
 * Lets the user pick an action to add. A left list shows every GroupEnum value, a right list shows
 * the ActionEnum values of the chosen group, and a search box filters actions by name. Choosing a
 * group changes mGrouBeanChose, which both adapters read, and showListView rebuilds the action
 * adapter. Tapping an action either opens ActionEditSDK to collect details or, for actions without
 * details, builds an ActionBean at once; either way the bean is appended with AutoUtils.addAction
 * and the screen closes. The search listener uses mChoseActionAdapter, which exists only after
 * showAction has run.
 */
package com.rensalia.sdsendtext.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.Auto.ActionBean;
import com.rensalia.sdsendtext.Auto.ActionEditSDK;
import com.rensalia.sdsendtext.Auto.ActionEnum;
import com.rensalia.sdsendtext.Auto.AutoUtils;
import com.rensalia.sdsendtext.Auto.DetailBean;
import com.rensalia.sdsendtext.Auto.GroupEnum;
import com.rensalia.sdsendtext.R;
import com.rensalia.sdsendtext.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoseActionActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private MySearchView mIdMySearchView;
    private ListView mIdActionListview;
    private List<GroupEnum> mGroupList;
    private ListView mIdGroupListview;
    /**
     * Currently selected group. GropupAdapter compares each row against it by reference to decide
     * which row to highlight.
     */
    private GroupEnum mGrouBeanChose;
    private ChoseActionAdapter mChoseActionAdapter;
    private String mSearchName;
    /**
     * Actions of the selected group, rebuilt by showListView. An empty search puts this list back
     * in the action adapter.
     */
    private List<ActionEnum> mActionEnumList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chose_action);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        // Creates both adapters after the views are bound. Until this runs, mChoseActionAdapter is
        // null.
        showAction();


    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdMySearchView = findViewById(R.id.id_my_search_view);
        mIdGroupListview = findViewById(R.id.id_group_listview);
        mIdActionListview = findViewById(R.id.id_action_listview);


        setSearchView();
    }


    private void setSearchView() {
        mIdMySearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String s) {
                mSearchName = s;
                if (TextUtils.isEmpty(mSearchName)) {
                    //显示所有
                    mChoseActionAdapter.setData(mActionEnumList);
                } else {
                    List<ActionEnum> mSearchList = new ArrayList<>();
                    // Filtering scans every ActionEnum value, not only the selected group, so a
                    // query can list actions from other groups.
                    for (ActionEnum actionEnum : ActionEnum.values()) {

                        String name = actionEnum.getName().toLowerCase();
                        String search = mSearchName.toLowerCase();
                        // Matching ignores case and works by substring: the query "Text" becomes
                        // "text" and matches any name whose lowercase form contains "text".
                        if (name.equals(search) || name.contains(search)) {
                            mSearchList.add(actionEnum);
                        }
                    }
                    mChoseActionAdapter.setData(mSearchList);
                }
            }

            @Override
            public void onclick(String s) {

            }
        });

    }

    private void showAction() {
        mGroupList = Arrays.asList(GroupEnum.values());
        // get(0) requires GroupEnum to declare at least one value.
        mGrouBeanChose = mGroupList.get(0);
        showListView(mGrouBeanChose);

        GropupAdapter mGropupAdapter = new GropupAdapter(mGroupList);
        mIdGroupListview.setAdapter(mGropupAdapter);
    }

    private void showListView(GroupEnum groupEnum) {
        ActionEnum[] actionEnums = ActionEnum.values();
        mActionEnumList = new ArrayList<>();
        for (ActionEnum actionEnum : actionEnums) {
            if (actionEnum.getGroupEnum().equals(groupEnum)) {
                mActionEnumList.add(actionEnum);
            }
        }


        // A fresh adapter is installed instead of calling setData, so the ListView rebinds from
        // the top.
        mChoseActionAdapter = new ChoseActionAdapter(mActionEnumList);
        mIdActionListview.setAdapter(mChoseActionAdapter);


    }


    private class GropupAdapter extends BaseAdapter {

        List<GroupEnum> mList;

        public GropupAdapter(List<GroupEnum> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = View.inflate(ChoseActionActivity.this, R.layout.item_grouptype, null);
            TextView mIdName = view.findViewById(R.id.id_name);
            View mIdView = view.findViewById(R.id.id_view);


            final GroupEnum groupEnum = mList.get(i);

            mIdName.setText(groupEnum.getName());
            // Reference comparison works because enum constants are singletons. The selected row
            // gets a visible line, a white background and accent text; the other rows get the main
            // colours.
            if (mGrouBeanChose == groupEnum) {
                //显示线
                mIdView.setVisibility(View.VISIBLE);
                mIdName.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));

                mIdName.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));
            } else {
                mIdView.setVisibility(View.INVISIBLE);

                mIdName.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.maincolor));

                mIdName.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_color));
            }


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search is cleared first so the box does not keep a query while the new
                    // group's list is shown.
                    mIdMySearchView.setText("");
                    // The selection must change before notifyDataSetChanged so the redraw
                    // highlights the tapped group. showListView then swaps in that group's
                    // actions.
                    mGrouBeanChose = groupEnum;
                    notifyDataSetChanged();
                    showListView(groupEnum);
                }
            });


            return view;
        }
    }


    private class ChoseActionAdapter extends BaseAdapter {

        List<ActionEnum> mList;

        public ChoseActionAdapter(List<ActionEnum> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = View.inflate(MyApp.getContext(), R.layout.item_add_action, null);
            TextView mIdName = view.findViewById(R.id.id_name);
            TextView mIdDetail = view.findViewById(R.id.id_detail);
            RoundedImageView mIdIcon = view.findViewById(R.id.action_icon);
            ImageView mIdPlay = view.findViewById(R.id.bt_play);

            final ActionEnum actionEnum = mList.get(i);
            // Glide loads the icon tied to this activity, while the row itself is inflated with
            // the application context.
            Glide.with(ChoseActionActivity.this).load(actionEnum.getImg()).into(mIdIcon);
            mIdName.setText(actionEnum.getName());
            String details = actionEnum.getDetail();
            // Rows with an empty or null detail hide the detail line entirely, leaving only the
            // name.
            if (TextUtils.isEmpty(details)) {
                mIdDetail.setVisibility(View.GONE);
            } else {
                mIdDetail.setVisibility(View.VISIBLE);
                mIdDetail.setText(details);
            }


            mIdPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For actions that need details, the test button only shows a warning; for
                    // other actions the tap has no effect here.
                    if (actionEnum.isHasDetail()) {
                        ToastUtil.warning("此动作需要先添加才可以测试!");

                    }
                }
            });


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionEnum.isHasDetail()) {
                        // Actions with details go through ActionEditSDK with null as the third
                        // argument. The ActionBean is built only when the result callback delivers
                        // an actionId and a DetailBean.
                        ActionEditSDK.getInstance().edit(ChoseActionActivity.this, actionEnum, null, new ActionEditSDK.OnDetailListener() {
                            @Override
                            public void result(String actionId, DetailBean detailBean) {
                                //添加
                                ActionBean actionBean = new ActionBean(actionEnum.getName(), actionEnum, detailBean, actionId, 2, AutoUtils.mActionBeanList.size(), true, TimeUtils.getCurrentTime());
                                // The bean above gets AutoUtils.mActionBeanList.size(), read just
                                // before the add, so with three actions already present it is
                                // passed 3. finish then returns to the previous screen.
                                AutoUtils.addAction(actionBean);
                                finish();
                            }
                        });

                    } else {
                        //添加
                        ActionBean actionBean = new ActionBean(actionEnum.getName(), actionEnum, null, "", 2, AutoUtils.mActionBeanList.size(), true, TimeUtils.getCurrentTime());
                        // Actions without details are added at once with a null DetailBean and an
                        // empty actionId, using the same size-based value as the detail path.
                        AutoUtils.addAction(actionBean);
                        finish();
                    }
                }
            });


            return view;
        }

        /**
         * Replaces the shown list by reference and redraws. Used both by the search filter and
         * when the search is cleared.
         */
        public void setData(List<ActionEnum> list) {
            mList = list;
            notifyDataSetChanged();
        }
    }

}
