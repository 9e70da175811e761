package com.rensalia.sdsendtext.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.rensalia.sdsendtext.Util.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 指令的数据库：一行一个指令，按 autoID 插入或替换；整个指令以 JSON 保存，排序用到的字段另存一列
 */
public class AutoBeanSqlUtil {
    private static final AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();
    private static final String TABLE = "auto_bean";
    private Context mContext;
    private SQLiteDatabase mDb;
    private Gson mGson = new Gson();

    public static AutoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AutoBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        mContext = context;
        mDb = new SQLiteOpenHelper(context, "auto.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (autoID TEXT PRIMARY KEY NOT NULL, autoName TEXT, sortNum INTEGER, time TEXT, json TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public void add(AutoBean autoBean) {
        ContentValues values = new ContentValues();
        values.put("autoID", autoBean.getAutoID());
        values.put("autoName", autoBean.getAutoName());
        values.put("sortNum", autoBean.getSortNum());
        values.put("time", autoBean.getTime());
        values.put("json", mGson.toJson(autoBean));
        mDb.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addList(List<AutoBean> list) {
        mDb.beginTransaction();
        try {
            for (AutoBean autoBean : list) {
                add(autoBean);
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    public void delByID(String autoID) {
        mDb.delete(TABLE, "autoID = ?", new String[]{autoID});
    }

    public void delByName(String autoName) {
        mDb.delete(TABLE, "autoName = ?", new String[]{autoName});
    }

    public AutoBean searchByID(String autoID) {
        if (autoID == null) {
            return null;
        }
        List<AutoBean> list = query("autoID = ?", new String[]{autoID}, null);
        return list.size() == 0 ? null : list.get(0);
    }

    /**
     * 排序：0时间正序，1时间倒序，2名称正序，3名称倒序，未选择时按拖动的顺序（sortNum倒序）
     */
    public List<AutoBean> searchAll() {
        String[] orders = {"time ASC", "time DESC", "autoName ASC", "autoName DESC"};
        int sort = DataUtil.getAutoSortNum(mContext);
        return query(null, null, sort >= 0 && sort < orders.length ? orders[sort] : "sortNum DESC, time DESC");
    }

    private List<AutoBean> query(String selection, String[] args, String orderBy) {
        List<AutoBean> list = new ArrayList<>();
        Cursor cursor = mDb.query(TABLE, new String[]{"json"}, selection, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                list.add(mGson.fromJson(cursor.getString(0), AutoBean.class));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
