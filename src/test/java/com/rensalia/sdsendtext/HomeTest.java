/*
 * Drives the Home tab end to end under Robolectric, checking both the list on screen and what
 * AutoBeanSqlUtil stored. Each test first calls start(), which builds MainActivity with or without
 * the first-start demo autos. The test then taps rows, popup menus, dialogs and the
 * AddTextActivity editor. The helpers share the main controller, so start must run before home,
 * pick, more or open. Dialogs and their button listeners arrive through posted messages, so every
 * dialog helper idles the main looper before reading the latest AlertDialog. Member state lives in
 * a static, and tearDown resets it after each test.
 */
package com.rensalia.sdsendtext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.AD.SaveDataUtils;
import com.rensalia.sdsendtext.Activity.AddTextActivity;
import com.rensalia.sdsendtext.Activity.ChoseActionActivity;
import com.rensalia.sdsendtext.Activity.MainActivity;
import com.rensalia.sdsendtext.Auto.ActionBean;
import com.rensalia.sdsendtext.Auto.ExecuteEnum;
import com.rensalia.sdsendtext.Bean.ChangeDataBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdsendtext.Fragment.HomeFragment;
import com.rensalia.sdsendtext.Util.DataUtil;
import com.rensalia.sdsendtext.wxapi.YYPaySDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youyi.yyviewsdklibrary.ArrayGson;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The Home tab's jobs on saved autos, through MainActivity, HomeFragment and AddTextActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The demo names in the order the list shows them on a first start with no sort picked;
     * several tests compare the list against this order after undoing their own changes.
     */
    private static final List<String> DEMOS = List.of("发送加油弹幕", "发送倒计时", "客服回复");
    private final AutoBeanSqlUtil db = AutoBeanSqlUtil.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Backup folder under external storage; in the file picker's dialogs it is expected as entry
     * 1, which is what the item(1) calls choose.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "bak");
    private ActivityController<MainActivity> main;
    /**
     * Set only by onMessageEvent while start() has this test registered on the EventBus; start
     * compares it with the demos flag it was given.
     */
    private boolean demosSaved;

    @Before
    public void setUp() {
        MyApp.mIsInit = false; // statics outlive a test's application: BaseActivity opens this test's database
        // The folder must exist before the picker lists it and before the restore test writes its
        // .sdat files into it.
        folder.mkdirs();
    }

    @After
    public void tearDown() {
        // Member state is static and outlives the test, so it is cleared to keep the non-member
        // limits in force for the next test.
        YYPaySDK.setVip(false);
    }

    @Test
    public void listShowsAutosInPickedSortOrder() throws Exception {
        start(true);
        // With no sort picked, the default order (sortNum descending, then newest) yields the
        // demos in DEMOS order.
        assertEquals(DEMOS, home());
        pick(R.id.top_sort, 2); // 按名称正序
        assertEquals(List.of("发送倒计时", "发送加油弹幕", "客服回复"), home());
        pick(R.id.top_sort, 3); // 按名称倒序
        assertEquals(List.of("客服回复", "发送加油弹幕", "发送倒计时"), home());
    }

    @Test
    public void dragMovesRowWithItsMenuAndOrderStaysAfterReload() throws Exception {
        start(true);
        SwipeMenuRecyclerView list = main.get().findViewById(R.id.recyclerView);
        HomeFragment.AutoAdapter adapter = (HomeFragment.AutoAdapter) list.getOriginAdapter();
        adapter.sortData(0, 1); // as the drag's move listener calls it, a row at a time
        adapter.sortData(1, 2);
        List<String> moved = List.of("发送倒计时", "客服回复", "发送加油弹幕");
        assertEquals(moved, home());
        // Row 2 now holds the auto that was dragged from the top; its menu opening that auto's
        // editor shows the menu moved with the row.
        more(2, 0); // 重新编辑
        assertEquals("发送加油弹幕", text(open(), R.id.tv_action_name));
        // Pausing and resuming reloads the list from the database, so the same order here shows
        // the drag was saved and not only shown.
        main.pause().resume();
        assertEquals(moved, home());
    }

    @Test
    public void addSavesNewAutoWithItsTextsAndSettings() throws Exception {
        start(false);
        // With no demos stored, the list is empty and the empty layout shows.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.id_empty_layout).getVisibility());
        click(main.get(), R.id.id_add_bt);
        AddTextActivity a = open();
        click(a, R.id.id_name_layout);
        type("早安问候");
        addTexts(a, "早上好", "吃了吗", "再见");
        // Tapping a text row opens its text dialog; this renames the third text, 再见, to 晚安.
        row(a, R.id.recycler_view, 2).performClick();
        type("晚安");
        click(row(a, R.id.recycler_view, 2), R.id.id_time_layout);
        type("5");
        // Trace of the texts: 早上好, 吃了吗, 再见 become 早上好, 吃了吗, 晚安 (delay 5). Two deletes at row 0
        // leave 晚安, and the two adds give 晚安, 明天见, 再会. The two one-step moves then carry 晚安 to the
        // end: 明天见, 再会, 晚安.
        click(row(a, R.id.recycler_view, 0), R.id.id_del);
        click(row(a, R.id.recycler_view, 0), R.id.id_del);
        addTexts(a, "明天见", "再会");
        SwipeMenuRecyclerView list = a.findViewById(R.id.recycler_view);
        ((AddTextActivity.ActionAdapter) list.getOriginAdapter()).sortData(0, 1); // dragged by the handle to the end
        ((AddTextActivity.ActionAdapter) list.getOriginAdapter()).sortData(1, 2);
        // The random radio button is what stores repeatType 2.
        click(a, R.id.type_random);
        click(a, R.id.id_send_layout);
        item(1); // 固定位置
        AlertDialog xy = dialog();
        ((EditText) xy.findViewById(R.id.id_edit_x)).setText("300");
        ((EditText) xy.findViewById(R.id.id_edit_y)).setText("900");
        press(xy, AlertDialog.BUTTON_POSITIVE);
        // The send value label shows the picked point in the format （x，y）.
        assertEquals("（300，900）", text(a, R.id.id_send_value));
        click(a, R.id.bt_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the editor.
        assertTrue(a.isFinishing());
        AutoBean s = db.searchAll().get(0);
        assertEquals("早安问候 明天见,2 再会,2 晚安,5 ", s.getAutoName() + " " + texts(s));
        // sendType 1 comes from picking list entry 1, the fixed-position choice, together with the
        // x and y that were typed in.
        assertEquals("2 1 300 900", s.getRepeatType() + " " + s.getSendType() + " " + s.getSendX() + " " + s.getSendY());
        main.pause().resume();
        assertEquals(List.of("早安问候"), home());
        assertEquals(View.GONE, main.get().findViewById(R.id.id_empty_layout).getVisibility());
    }

    @Test
    public void longPressOnAddPicksAnActionInTheChooserAndItsRowIsRenamedAndSaved() throws Exception {
        start(false);
        click(main.get(), R.id.id_add_bt);
        // The editor's controller is kept so it can be paused and resumed, as it would be when the
        // chooser closes.
        ActivityController<AddTextActivity> editor = Robolectric.buildActivity(AddTextActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        AddTextActivity a = editor.get();
        // Counted before the round trip, so the later check shows that the reload on resume adds
        // no second item decoration.
        int decorations = ((SwipeMenuRecyclerView) a.findViewById(R.id.recycler_view)).getItemDecorationCount();
        click(a, R.id.id_name_layout);
        type("问候");
        // A long press opens ChoseActionActivity instead of the plain text dialog that a click
        // opens.
        assertTrue(a.findViewById(R.id.bt_add_action).performLongClick());
        Activity chooser = Robolectric.buildActivity(ChoseActionActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Waits until the chooser has loaded its action list and its first action's text shows.
        assertTrue(StartTest.waitForTexts(chooser.getWindow().getDecorView(), "输入文字").containsAll(List.of("选择动作", "文字输入", "在当前输入框中输入文字并点击发送")));
        ((ListView) chooser.findViewById(R.id.id_action_listview)).getChildAt(0).performClick();
        assertTrue(chooser.isFinishing());
        // The chosen action reaches the editor only when it resumes, so the return from the
        // chooser is simulated here.
        editor.pause().resume();
        // Rows are labelled with their index and the action name, here the chosen action's default
        // name.
        assertEquals(List.of("0:输入文字"), rows(a, R.id.recycler_view));
        assertEquals(decorations, ((SwipeMenuRecyclerView) a.findViewById(R.id.recycler_view)).getItemDecorationCount());
        row(a, R.id.recycler_view, 0).performClick();
        type("你好");
        click(a, R.id.bt_save);
        AutoBean s = db.searchAll().get(0);
        // delay is in seconds, as the editor's own add (2) and its "N秒后" label
        assertEquals("问候 你好,2 Text_input_form01", s.getAutoName() + " " + texts(s) + s.getActionBeanList().get(0).getActionEnum());
    }

    @Test
    public void tappedRowOpensItsAutoAndSaveReplacesIt() throws Exception {
        start(true);
        // Row 2 on screen matches the third auto in searchAll's default order, so this is the id
        // of the tapped auto.
        String id = db.searchAll().get(2).getAutoID();
        row(main.get(), R.id.recyclerView, 2).performClick();
        AddTextActivity a = open();
        List<String> shown = StartTest.waitForTexts(a.getWindow().getDecorView(), "客服回复");
        // Rows show index:text, and the send-button line shows the demo's stored button text.
        assertTrue(shown.containsAll(List.of("编辑发送内容", "0:您好呀", "2:这是一条自动发送的消息", "输入完成后点击文字：", "发送")));
        assertTrue(((RadioButton) a.findViewById(R.id.type_list_recycle)).isChecked());
        click(a, R.id.id_name_layout);
        type("售后回复");
        click(a, R.id.id_send_layout);
        // Entry 0, fixed text, opens a text dialog for the button text, which type() fills and
        // confirms.
        item(0); // 固定文字
        type("提交");
        assertEquals("提交", text(a, R.id.id_send_value));
        click(a, R.id.id_send_layout);
        item(2); // 悬浮球所在位置
        assertEquals("悬浮球所在位置", text(a, R.id.id_send_value));
        click(a, R.id.bt_save);
        AutoBean s = db.searchByID(id);
        // sendType 2 comes from entry 2, the floating-ball position. The button text typed earlier
        // stays stored, and the three demo actions are kept unchanged.
        assertEquals("售后回复 2 提交 3", s.getAutoName() + " " + s.getSendType() + " " + s.getSendTButton() + " " + s.getActionBeanList().size());
        main.pause().resume();
        // After a reload, the edited auto shows under its new name and ahead of the other two
        // demos.
        assertEquals(List.of("售后回复", "发送加油弹幕", "发送倒计时"), home());
    }

    @Test
    public void moreMenuCopiesAndAsksBeforeDeleting() throws Exception {
        start(true);
        // The copy is inserted at the top next to its original, as the list below shows.
        more(0, 1); // 复制指令
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("发送加油弹幕", "发送加油弹幕", "发送倒计时", "客服回复"), home());
        String copy = db.searchAll().get(0).getAutoID();
        // The copy gets its own autoID, so deleting it later cannot remove the original.
        assertNotEquals(db.searchAll().get(1).getAutoID(), copy);
        more(0, 2); // 删除指令
        assertEquals("确定要删除吗？", shadowOf(dialog()).getMessage());
        // Cancelling the confirmation deletes nothing: four autos remain.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(4, db.searchAll().size());
        more(0, 2);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(DEMOS, home());
        // The deleted row 0 was the copy, so its id is gone while the demos stay.
        assertNull(db.searchByID(copy));
    }

    @Test
    public void backupWritesJsonFileAndRestoreAddsItsAutos() throws Exception {
        YYPaySDK.setVip(true);
        start(true);
        pick(R.id.top_setting, 0); // 备份数据
        // Without the storage grant, the first pick only shows the permission rationale dialog.
        assertEquals("本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", shadowOf(dialog()).getMessage());
        grantStorage();
        pick(R.id.top_setting, 0);
        item(1); // bak/
        // The positive button picks the folder currently shown.
        press(dialog(), AlertDialog.BUTTON_POSITIVE); // 选择此文件夹
        String toast = ShadowToast.getTextOfLatestToast();
        // The file name ends in a run of digits that varies from run to run, so only its shape is
        // checked.
        assertTrue(toast, toast.matches("备份成功：" + folder + "/自动打字发送器备份文件\\d+\\.sdat"));
        // substring(5) drops the five-character prefix 备份成功：, leaving the file path.
        List<AutoBean> file = new ArrayGson().fromJsonList(SaveDataUtils.getFileContent(toast.substring(5)), AutoBean.class);
        // The file must hold exactly what the database holds, compared as Gson JSON.
        assertEquals(new Gson().toJson(db.searchAll()), new Gson().toJson(file));
        // The backed-up autos are deleted first, so the restore must bring each one back for the
        // list to equal DEMOS again.
        for (AutoBean auto : file) {
            db.delByID(auto.getAutoID());
        }
        pick(R.id.top_setting, 1); // 恢复数据
        item(1); // bak/
        item(1); // the backup file
        assertEquals("数据恢复成功", ShadowToast.getTextOfLatestToast());
        assertEquals(DEMOS, home());
        // zipping a file that is not there reports the error once and stops polling the progress
        List<String> calls = new CopyOnWriteArrayList<>();
        SaveDataUtils.getInstance().zipFile(folder + "/a.zip", new SaveDataUtils.OnZipListener() {
            public void progress(int progress) { calls.add("" + progress); }
            public void completed() { calls.add("completed"); }
            public void error(String error) { calls.add("error"); }
        }, new File(folder, "none.sdat"));
        // Two equal waits: if the count is the same after both, the listener stopped being polled
        // after its error.
        Thread.sleep(300);
        int polled = calls.size();
        Thread.sleep(300);
        assertEquals(polled, calls.size());
        // Any number of 0 progress reports may come before the error, so they are dropped and only
        // one error may remain.
        calls.removeIf("0"::equals);
        assertEquals(List.of("error"), calls);
    }

    @Test
    public void searchAllFollowsEachSortOrderAndAddReplacesByAutoId() throws Exception {
        start(false);
        // The fourth add reuses id 1, so it replaces b with d: rows d (sortNum 0), a (2) and c
        // (2), with times a oldest, d in between and c newest. For example, order -1 sorts a and c
        // (sortNum 2) before d, then puts c first as the newer: cad.
        db.add(auto("1", "b", 0, "2020-01-02 08:00:00"));
        db.add(auto("2", "a", 2, "2020-01-01 08:00:00"));
        db.add(auto("3", "c", 2, "2020-01-03 08:00:00"));
        db.add(auto("1", "d", 0, "2020-01-02 08:00:00"));
        String[] orders = {"cad", "adc", "cda", "acd", "dca"}; // none picked (sortNum down, then newest), then 0..3
        for (int sort = -1; sort < 4; sort++) {
            // Sort value -1 stands for no sort picked; 0 to 3 are the popup's four orders.
            DataUtil.setAutoSortNum(app, sort);
            String names = "";
            for (AutoBean auto : db.searchAll()) {
                names += auto.getAutoName();
            }
            assertEquals(orders[sort + 1], names);
        }
    }

    @Test
    public void nonMemberGetsThePromptAtEachLimit() throws Exception {
        start(true);
        // A non-member at the autos limit gets the membership prompt, and no editor is started.
        click(main.get(), R.id.top_add);
        assertPrompt("请开通会员后再使用！");
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        pick(R.id.top_setting, 0);
        assertPrompt("此功能需要会员才可以支持哦！");
        pick(R.id.top_setting, 1);
        assertPrompt("此功能需要会员才可以支持哦！");
        // Starting from three demos, the first two copies reach the limit of five and the third
        // shows the prompt.
        for (int copies = 0; copies < 3; copies++) {
            more(0, 1);
        }
        assertPrompt("普通用户最多只能添加5组动作哦！");
        assertEquals(5, db.searchAll().size());
        // Once a member, the same add button opens the editor, and a copy goes past five.
        YYPaySDK.setVip(true);
        click(main.get(), R.id.top_add);
        assertEquals("新建发送内容", text(open(), R.id.tv_title));
        more(0, 1);
        assertEquals(6, db.searchAll().size());
    }

    @Test
    public void saveWithEmptyNameWarnsAndSavesNothing() throws Exception {
        start(false);
        click(main.get(), R.id.id_add_bt);
        AddTextActivity a = open();
        addTexts(a, "你好");
        click(a, R.id.bt_save);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        // The editor stays open, so the user can still enter a name.
        assertFalse(a.isFinishing());
        assertEquals(0, db.searchAll().size());
    }

    @Test
    public void restoreOfFileThatIsNotABackupFailsAndAddsNothing() throws Exception {
        YYPaySDK.setVip(true);
        grantStorage();
        start(true);
        // One file is not JSON at all, and the next is a JSON list whose entry has no autoID; both
        // must be refused.
        Files.write(new File(folder, "a.sdat").toPath(), "这不是备份".getBytes("utf-8"));
        Files.write(new File(folder, "b.sdat").toPath(), "[{\"name\":\"x\"}]".getBytes("utf-8")); // no autoID
        // The two written files are picked as entries 1 and 2 of the bak folder; the list must
        // stay unchanged after each.
        for (int i = 1; i <= 2; i++) {
            pick(R.id.top_setting, 1);
            item(1);
            item(i);
            assertEquals("数据恢复失败", ShadowToast.getTextOfLatestToast());
            assertEquals(DEMOS, home());
        }
    }

    /** Starts the app; with the first-start demos, waits until their background save reloaded the list. */
    private void start(boolean demos) throws InterruptedException {
        // The flag, under its own name, decides whether the first start writes the demo autos.
        DataUtil.setFisrtData(app, demos);
        // Registers before the activity starts, so the ChangeDataBean posted after the background
        // save cannot be missed.
        EventBus.getDefault().register(this);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Up to 500 rounds of 10 ms, about five seconds, with the main looper idled each time;
        // with no demos the loop does not run.
        for (int i = 0; i < 500 && demos && !demosSaved; i++) {
            Thread.sleep(10);
            idle();
        }
        EventBus.getDefault().unregister(this);
        // With no demos, this also asserts that no save event arrived.
        assertEquals(demos, demosSaved);
    }

    /** Delivered after HomeFragment's own reload (lower priority). */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
    public void onMessageEvent(ChangeDataBean data) {
        demosSaved = true;
    }

    private static AutoBean auto(String id, String name, int sortNum, String time) {
        // Only id, name, sortNum and time vary; every other field is fixed, and the action list is
        // empty.
        return new AutoBean(null, id, name, ExecuteEnum.click, null, new ArrayList<ActionBean>(), 0, true, 0, 0, "", sortNum, time, 0, "发送", 0, 0);
    }

    private static String texts(AutoBean auto) {
        String s = "";
        for (ActionBean action : auto.getActionBeanList()) {
            // Each action adds name,delay and a space, so the string ends in a space, as the
            // expected strings do.
            s += action.getActionName() + "," + action.getDelay() + " ";
        }
        return s;
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private AddTextActivity open() {
        // Builds whatever activity main started last; each call takes the next started intent from
        // the queue.
        return Robolectric.buildActivity(AddTextActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    private static void addTexts(Activity a, String... texts) {
        for (String text : texts) {
            click(a, R.id.bt_add_action);
            type(text);
        }
    }

    private void pick(int anchor, int index) {
        click(main.get(), anchor);
        // Passes the position as the menu item id, then idles so posted work from the menu runs.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(index, 0);
        idle();
    }

    private void more(int position, int item) {
        // Opens the row's more dialog and taps the given entry of its list.
        click(row(main.get(), R.id.recyclerView, position), R.id.bt_more);
        item(item);
    }

    private static void click(Object screen, int id) {
        (screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id)).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Idles first, because the dialog is shown from a posted message.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void item(int index) {
        shadowOf(dialog()).clickOnItem(index);
    }

    private static void type(String text) {
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
    }

    /** A dialog button's listener runs from a posted message. */
    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle();
    }

    private static void assertPrompt(String message) {
        // The title 开通会员 and the message are joined with no separator, so the expected string is
        // that title followed by the message.
        assertEquals("开通会员" + message, shadowOf(dialog()).getTitle() + "" + shadowOf(dialog()).getMessage());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private List<String> home() {
        return rows(main.get(), R.id.recyclerView);
    }

    private static List<String> rows(Activity a, int list) {
        List<String> names = new ArrayList<>();
        // Row count comes from the adapter, and each row is read through row(), which lays out the
        // screen again.
        for (int i = 0; i < ((SwipeMenuRecyclerView) a.findViewById(list)).getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(a, list, i).findViewById(R.id.id_name)).getText().toString());
        }
        return names;
    }

    private static View row(Activity a, int list, int position) {
        idle();
        View root = a.getWindow().getDecorView();
        // OR-ing EXACTLY with the size builds an exact measure spec; the layout makes the
        // RecyclerView bind holders. Only rows that fit in 720×1280 have a view holder.
        root.measure(View.MeasureSpec.EXACTLY | 720, View.MeasureSpec.EXACTLY | 1280);
        root.layout(0, 0, 720, 1280);
        return ((SwipeMenuRecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }
}
