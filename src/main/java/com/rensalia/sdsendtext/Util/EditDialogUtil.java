/*
 * Builds the app's input and choice dialogs and hands each result to a caller-supplied callback
 * interface. Every dialog is created with AlertDialog.Builder and shown through
 * LayoutDialogUtil.showDialog, so it can also be opened from a non-activity context such as the
 * floating ball. Plain text input feeds editMs, which adds integer parsing, while editXY reads two
 * coordinates from a caller-supplied layout; bad numbers end in a warning toast instead of a
 * callback. choseRemoteAuto lists the saved autos from AutoBeanSqlUtil, and buttomMenuDialog shows
 * an icon menu placed at the bottom of the screen.
 */
package com.rensalia.sdsendtext.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.rensalia.sdsendtext.AD.OnBasicListener;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdsendtext.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.List;

/**
 * 输入和选择的弹窗
 */
public class EditDialogUtil {
    /**
     * Created eagerly; the class keeps no fields, so one instance serves every caller.
     */
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    /**
     * 输入文字，inputType 1 为普通文字
     */
    public void edit(Context context, int inputType, String title, String hint, String value, final EditMethod editMethod) {
        final EditText editText = new EditText(context);
        // The value 1 is turned into TYPE_CLASS_TEXT; any other value is passed to setInputType as
        // is, so callers can hand in InputType constants such as TYPE_CLASS_NUMBER.
        editText.setInputType(inputType == 1 ? InputType.TYPE_CLASS_TEXT : inputType);
        editText.setHint(hint);
        editText.setText(value);
        // The callback runs only on the OK button; Cancel, back or an outside touch closes the
        // dialog without calling editMethod.
        LayoutDialogUtil.showDialog(context, new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is passed untrimmed and may be empty.
                        editMethod.edit(editText.getText().toString());
                    }
                }).create());
    }

    /**
     * The layout must contain EditTexts with ids id_edit_x and id_edit_y; they start filled with x
     * and y as given.
     */
    public void editXY(Context context, int layoutId, String x, String y, final EditMethodXY editMethodXY) {
        View view = View.inflate(context, layoutId, null);
        final EditText editX = view.findViewById(R.id.id_edit_x);
        final EditText editY = view.findViewById(R.id.id_edit_y);
        editX.setText(x);
        editY.setText(y);
        LayoutDialogUtil.showDialog(context, new AlertDialog.Builder(context)
                .setTitle("点击位置")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Both fields are trimmed and parsed. If either is empty or not an
                            // integer, for example "12a", a warning toast is shown and the
                            // callback is skipped, while the dialog still closes.
                            editMethodXY.edit(Integer.parseInt(editX.getText().toString().trim()), Integer.parseInt(editY.getText().toString().trim()));
                        } catch (NumberFormatException e) {
                            ToastUtil.warning("请输入正确的坐标");
                        }
                    }
                }).create());
    }

    /**
     * Reuses edit with a number keyboard, the title doubling as hint, and the current value as the
     * starting text.
     */
    public void editMs(Context context, String title, int value, final EditMethodMs editMethodMs) {
        edit(context, InputType.TYPE_CLASS_NUMBER, title, title, value + "", new EditMethod() {
            @Override
            public void edit(String text) {
                try {
                    // A number field can still be left empty or hold more digits than an int, such
                    // as "99999999999"; both reach the catch and only toast.
                    editMethodMs.edit(Integer.parseInt(text.trim()));
                } catch (NumberFormatException e) {
                    ToastUtil.warning("请输入数字");
                }
            }
        });
    }

    /**
     * 从保存的指令中选择一个，返回它的 autoID
     */
    public void choseRemoteAuto(Context context, final OnBasicListener listener) {
        // names[i] and list.get(i) share an index, so the tapped row's position picks the matching
        // AutoBean. With no saved autos the dialog has no items, only Cancel.
        final List<AutoBean> list = AutoBeanSqlUtil.getInstance().searchAll();
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getAutoName();
        }
        LayoutDialogUtil.showDialog(context, new AlertDialog.Builder(context)
                .setTitle("选择要执行的内容")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true, list.get(which).getAutoID());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel reports false with an empty ID; closing by back or outside touch
                        // calls neither branch.
                        listener.result(false, "");
                    }
                }).create());
    }

    /**
     * 底部菜单
     */
    public void buttomMenuDialog(Context context, List<MenuBean> menuBeans, final OnMenuClickListener listener) {
        // ArrayAdapter would show MenuBean.toString(); this override shows each bean's text with
        // its icon on the left instead. select_dialog_item has a TextView as its root, so the cast
        // holds.
        ArrayAdapter<MenuBean> adapter = new ArrayAdapter<MenuBean>(context, android.R.layout.select_dialog_item, menuBeans) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(getItem(position).text);
                textView.setCompoundDrawablesWithIntrinsicBounds(getItem(position).icon, 0, 0, 0);
                // Leaves a 10 dp gap between icon and text.
                textView.setCompoundDrawablePadding(DpUtil.dip2px(getContext(), 10));
                return textView;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in menuBeans.
                        listener.click(which);
                    }
                }).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        LayoutDialogUtil.showDialog(context, dialog);
    }

    /**
     * icon is a drawable resource ID, where 0 draws no icon, and text is the label; the adapter
     * above reads both.
     */
    public static class MenuBean {
        private int icon;
        private String text;

        public MenuBean(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }

    public interface EditMethod {
        void edit(String text);
    }

    /**
     * Called only when both coordinates parse.
     */
    public interface EditMethodXY {
        void edit(int x, int y);
    }

    /**
     * Called only when the text parses as an int.
     */
    public interface EditMethodMs {
        void edit(int ms);
    }

    public interface OnMenuClickListener {
        void click(int position);
    }
}
