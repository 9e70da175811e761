/*
 * Opens the screens other than Home and the editor, each from the intent an earlier activity
 * started: the permission screen from Home's permission layout, the privacy page from the
 * permission screen's title bar, help and the debug menu from Home. Also covers the action
 * chooser's search, the setting tab and its membership dialog. main() waits for the demos to show
 * before anything is tapped, and next() builds whatever activity was started last. Before each
 * test, the shared static state is reset: the init flag and the static action list. After each
 * test, member state is reset.
 */
package com.rensalia.sdsendtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.Activity.ByWebViewActivity;
import com.rensalia.sdsendtext.Activity.ChoseActionActivity;
import com.rensalia.sdsendtext.Activity.MainActivity;
import com.rensalia.sdsendtext.Activity.PermissionActivity;
import com.rensalia.sdsendtext.Auto.AutoUtils;
import com.rensalia.sdsendtext.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.youyi.yywebviewlibrary.SDK.YYWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The screens besides Home and the editor, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {

    @Before
    public void cleanStart() {
        MyApp.mIsInit = false;
        // The static action list is replaced so actions picked in an earlier test do not carry
        // over.
        AutoUtils.mActionBeanList = new ArrayList<>();
    }

    @After
    public void unpaid() {
        YYPaySDK.setVip(false);
    }

    @Test
    public void permissionScreenShowsEachGrantAndOpensItsSetting() throws Exception {
        ActivityController<PermissionActivity> controller = openPermission();
        PermissionActivity activity = controller.get();
        // Reads as the first row for the accessibility service and the second for drawing over
        // apps, each in the shown() format: 0011 means not granted, with the missing icon and the
        // button showing.
        assertEquals("0011 0011", shown(activity));

        activity.findViewById(R.id.id_as_bt).performClick();
        // The accessibility button opens an explanation dialog; only its positive button goes on
        // to the settings.
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开启无障碍服务", shadowOf(tip).getTitle().toString());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's listener runs from a posted message, so the looper is idled before reading
        // the started intent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.id_float_bt).performClick();
        // The overlay setting is opened for this app's package through a package: data URI.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION + " package:com.rensalia.sdsendtext", started(activity));

        // back from the settings: each row follows its own grant
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.other/.Service:com.rensalia.sdsendtext/com.rensalia.sdsendtext.As.MyAccessibilityService");
        // The enabled list holds several services separated by colons; on resume the screen finds
        // this app's service among them and flips that row to granted.
        controller.pause().resume();
        assertEquals("1100 0011", shown(activity));
        // Granting the overlay flips only the second row; the first stays as it was.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertEquals("1100 1100", shown(activity));

        bar(activity, R.id.id_title_bar, 2);
        // Title bar child 2, the menu, opens the privacy page.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ByWebViewActivity.class.getName() + " 《隐私政策》 file:///android_asset/private.html",
                page.getComponent().getClassName() + " " + page.getStringExtra("title") + " " + page.getStringExtra("url"));
    }

    @Test
    public void webPageHidesLoadingWhenLoadedAndItsMenuWorks() throws Exception {
        PermissionActivity permission = openPermission().get();
        bar(permission, R.id.id_title_bar, 2);
        Activity activity = next(permission);
        ViewGroup titleBar = activity.findViewById(R.id.id_yideng168_title_bar);
        // The title bar's middle child shows the page title passed in the intent.
        assertEquals("《隐私政策》", ((TextView) titleBar.getChildAt(1)).getText().toString());
        YYWebView web = activity.findViewById(R.id.id_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/private.html", url);
        // The loaded URL points into the app's assets, so the file must be packaged there.
        assertTrue(List.of(activity.getAssets().list("")).contains("private.html"));
        // A loading dialog shows until the web client reports that the page finished.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Two history entries give the back entry a page to go to and then forward a page to
        // return to.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "#2");
        List<String> results = new ArrayList<>();
        // Menu positions: 0 refresh, 1 copy link, 2 forward, 3 back, 4 own browser. Back is tapped
        // before forward so forward has a target. The menu is reopened for each tap.
        for (int i : new int[]{3, 1, 2, 0, 4}) {
            titleBar.getChildAt(2).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            results.add(popup.getMenu().getItem(i).getTitle() + " " + shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i)));
        }
        assertEquals(List.of("页面后退 true", "复制链接 true", "页面前进 true", "刷新页面 true", "自带浏览器 true"), results);
        // The toast shows the copied link; back, forward and reload each ran exactly once.
        assertEquals(url + " 1 1 1", ShadowToast.getTextOfLatestToast() + " " + shadowOf(web).getGoBackInvocations()
                + " " + shadowOf(web).getGoForwardInvocations() + " " + shadowOf(web).getReloadInvocations());
        // The view intent carries the #2 entry, which back followed by forward returns to.
        assertEquals(Intent.ACTION_VIEW + " " + url + "#2", started(activity));
        assertEquals(url, activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void helpOpensFromHomeAndBackClosesIt() throws Exception {
        MainActivity main = main().get();
        // The help button opens the help screen as the next started activity.
        main.findViewById(R.id.top_help).performClick();
        Activity help = next(main);
        StartTest.waitForTexts(help.getWindow().getDecorView(), "帮助");
        // Title bar child 0, back, finishes the help screen.
        bar(help, R.id.id_title_bar, 0);
        assertTrue(help.isFinishing());
    }

    @Test
    public void searchMatchesAnyPartOfANameAndAnEmptySearchShowsTheGroup() throws Exception {
        ChoseActionActivity activity = Robolectric.setupActivity(ChoseActionActivity.class);
        View root = activity.getWindow().getDecorView();
        StartTest.waitForTexts(root, "输入文字");
        TextView search = (TextView) ((ViewGroup) activity.findViewById(R.id.id_my_search_view)).getChildAt(0);
        ListView actions = activity.findViewById(R.id.id_action_listview);
        List<Integer> counts = new ArrayList<>();
        // Search results for the chooser's actions: 入文 (part of the name) matches 1, a longer text
        // matches 0, an empty search lists the group's 1, and 啊 matches 0.
        for (String text : new String[]{"入文", "输入文字啊", "", "啊"}) {
            search.setText(text);
            counts.add(actions.getAdapter().getCount());
        }
        assertEquals(List.of(1, 0, 1, 0), counts);
        ((ListView) activity.findViewById(R.id.id_group_listview)).getChildAt(0).performClick();
        assertEquals("", search.getText().toString());
        StartTest.waitForTexts(root, "输入文字");
    }

    @Test
    public void settingTabShowsUnpaidAndAsksForMembership() throws Exception {
        MainActivity main = main().get();
        assertTrue(setting(main, "会员状态：未开通").contains("开通会员"));
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.id_main_framelayout)).getChildAt(0)).getChildAt(1).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通会员后可以添加更多发送内容，并使用备份和恢复", shadowOf(ask).getMessage().toString());
    }

    @Test
    public void aMembershipShowsOnReturnToTheSettingTab() throws Exception {
        ActivityController<MainActivity> controller = main();
        setting(controller.get(), "会员状态：未开通");
        YYPaySDK.setVip(true);
        // Resuming rereads the member state, so the setting tab switches to its member text.
        controller.pause().resume();
        StartTest.waitForTexts(controller.get().getWindow().getDecorView(), "会员状态：已开通");
    }

    @Test
    public void debugBuildOpensTheDebugMenuAndReleaseRefusesAnUnknownSignature() throws Exception {
        MainActivity main = main().get();
        // A long press on the bottom navigation opens the debug menu.
        assertTrue(main.findViewById(R.id.navigation).performLongClick());
        Activity debug = next(main);
        StartTest.waitForTexts(debug.getWindow().getDecorView(), "调试菜单");
        ViewGroup bar = (ViewGroup) ((ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0);
        // The bar's height equals its first child's height, which keeps it as a strip rather than
        // a full-screen view.
        assertEquals(bar.getChildAt(0).getHeight(), bar.getHeight()); // a bar at the top, not the whole screen
        bar.getChildAt(0).performClick();
        assertTrue(debug.isFinishing());
        // Under this build's signature, the signature check for this app fails.
        assertFalse(YYSDK.getInstance().isRightSign(SignEnum.rensalia));
    }

    private static ActivityController<MainActivity> main() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for a demo name, so the background save has finished before any tap.
        StartTest.waitForTexts(controller.get().getWindow().getDecorView(), "发送加油弹幕");
        return controller;
    }

    private static ActivityController<PermissionActivity> openPermission() throws Exception {
        MainActivity main = main().get();
        // The permission layout on Home starts PermissionActivity, which is built from that
        // intent.
        main.findViewById(R.id.id_permission_dialog_layout).performClick();
        return Robolectric.buildActivity(PermissionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is loaded from the intent's component name; the unchecked cast assumes it is
        // an Activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> setting(MainActivity main, String state) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_setting);
        // Switching tabs loads the setting fragment; waits until the given state text shows.
        return StartTest.waitForTexts(main.getWindow().getDecorView(), state);
    }

    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Joins the started intent's action and its data URI.
        return intent.getAction() + " " + intent.getData();
    }

    /** Taps a child of a title bar: 0 back, 1 title, 2 menu. */
    private static void bar(Activity activity, int id, int child) {
        ((ViewGroup) activity.findViewById(id)).getChildAt(child).performClick();
    }

    /** Visibility of the granted icon, granted text, missing icon, button: a row per permission. */
    private static String shown(Activity activity) {
        String s = "";
        for (int id : new int[]{R.id.id_as_yes, R.id.id_as, R.id.id_as_no, R.id.id_as_bt, 0, R.id.id_float_yes, R.id.id_float, R.id.id_float_no, R.id.id_float_bt}) {
            // A 0 id only inserts the space between the two rows; each other view gives 1 when
            // visible, and 0 when invisible or gone.
            s += id == 0 ? " " : activity.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return s;
    }
}
