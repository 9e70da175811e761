/*
 * Shows a help screen with a title bar, a search view and two list views; only the back button
 * does anything, and it closes the screen.
 */
package com.rensalia.sdsendtext.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rensalia.sdsendtext.R;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class HelpActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private MySearchView mIdMySearchView;
    private ListView mIdGroupListview;
    private ListView mIdActionListview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, because findViewById looks up the ids in it.
        setContentView(R.layout.activity_help);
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


    }

    /**
     * Binds the four views from activity_help. This class sets no listener on the search view and
     * no adapter on either list.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdMySearchView = findViewById(R.id.id_my_search_view);
        mIdGroupListview = findViewById(R.id.id_group_listview);
        mIdActionListview = findViewById(R.id.id_action_listview);
    }


}
