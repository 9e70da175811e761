/*
 * Robolectric tests that drive whole runs of a saved auto through the app's accessibility service.
 * setUp clears the static state that would otherwise leak between tests: the EventBus default
 * instance, MyApp's flags, SDK.isRunning and every floating window. It then grants the overlay
 * permission and starts MainActivity. connectService enables the service over a fake window of one
 * focused input field and a clickable row that holds a "发送" node, and save stores an auto with one
 * text step per string. Runs happen on their own thread, so waitFor polls while draining the main
 * looper, and typed() and clicks() read the actions recorded on the fake nodes.
 */
package com.rensalia.sdsendtext.As;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.Activity.MainActivity;
import com.rensalia.sdsendtext.As.Bean.CopyBean;
import com.rensalia.sdsendtext.As.SDK.SDK;
import com.rensalia.sdsendtext.Auto.ActionBean;
import com.rensalia.sdsendtext.Auto.ActionEnum;
import com.rensalia.sdsendtext.Auto.ExecuteDetailBean;
import com.rensalia.sdsendtext.Auto.ExecuteEnum;
import com.rensalia.sdsendtext.Bean.DoAutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdsendtext.FloatSDK.FloatEnum;
import com.rensalia.sdsendtext.FloatSDK.FloatManager;
import com.rensalia.sdsendtext.R;
import com.rensalia.sdsendtext.Util.DataUtil;
import com.youyi.yyscreencutlibrary.ShowMainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Running an auto through the real accessibility service: the floating ball, the pause window,
 * the repeat and send types, MyApp's broadcasts and events.
 */
@RunWith(RobolectricTestRunner.class)
public class RunTest {
    private Application app;
    private MainActivity activity;
    private MyAccessibilityService service;
    /**
     * The focused editable node; typed() returns the texts of the ACTION_SET_TEXT calls recorded
     * on it.
     */
    private AccessibilityNodeInfo edit;
    /**
     * The clickable parent of the "发送" text node; clicks() counts the actions performed on it.
     */
    private AccessibilityNodeInfo row;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // This must come before register(app), because clearing the default instance afterwards
        // would drop that registration.
        resetEventBus();
        // Registers the application object so that its subscriber methods receive the events the
        // tests post.
        EventBus.getDefault().register(app);
        // Static fields survive between tests in the same JVM, so they are reset by hand.
        MyApp.mIsInit = false;
        MyApp.mFinishNum = 0;
        SDK.isRunning = false;
        // Removes any floating windows that an earlier test left behind.
        for (FloatEnum floatEnum : FloatEnum.values()) {
            FloatManager.destroy(floatEnum);
        }
        DataUtil.setFisrtData(app, false);
        // The overlay permission is granted by default;
        // floatSwitchShowsAndHidesTheBallAndKeepsItsPlace revokes it itself.
        ShadowSettings.setCanDrawOverlays(true);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        // This goes through the still-registered bus, so it has to run before resetEventBus.
        EventBus.getDefault().post(new DoAutoBean(104, null, null, 0));
        idle();
        resetEventBus();
    }

    /** Drops the subscribers of earlier tests' applications (EventBus's default instance is static). */
    private static void resetEventBus() throws Exception {
        // With the private static field set to null, the next EventBus.getDefault() call builds a
        // fresh instance with no subscribers.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Turns the service on with a window of an input field (focused) and a send button. */
    private void connectService() {
        // Until this setting is written and the service connected, a ball tap or an ExecuteAuto
        // broadcast in these tests yields the R.string.opfs toast instead of a run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, MyAccessibilityService.class).flattenToString());
        service = Robolectric.setupService(MyAccessibilityService.class);
        // setupService only creates the service, so onServiceConnected is called by hand, as the
        // system would do on binding.
        service.onServiceConnected();
        // The tree is root to the focused editable field, and root to the clickable row to the
        // node with text "发送".
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        edit = AccessibilityNodeInfo.obtain();
        edit.setEditable(true);
        edit.setFocused(true);
        row = AccessibilityNodeInfo.obtain();
        row.setClickable(true);
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setText("发送");
        shadowOf(root).addChild(edit);
        shadowOf(root).addChild(row);
        shadowOf(row).addChild(button);
        shadowOf(service).setRootInActiveWindow(root);
        // Lets gesture dispatch succeed for send types 1 and 2, which tap by gesture.
        shadowOf(service).setCanDispatchGestures(true);
        idle();
    }

    /**
     * Each text becomes an enabled Text_input_form01 action with the given delay and its list
     * index as order. The last two constructor arguments, 30 and 40, are the point that send type
     * 1 taps, as sendTypesTapTheTextThePointOrTheBall asserts. The tests pair repeat type 1 with
     * looping and 2 with random picks.
     */
    private static AutoBean save(String name, int delay, int repeatType, int sendType, String... texts) {
        List<ActionBean> list = new ArrayList<>();
        for (String text : texts) {
            list.add(new ActionBean(text, ActionEnum.Text_input_form01, null, "", delay, list.size(), true, "2026-01-01 00:00:00"));
        }
        AutoBean autoBean = new AutoBean(null, "id" + name, name, ExecuteEnum.click, new ExecuteDetailBean(), list, repeatType, true,
                720, 1280, "", 0, "2026-01-01 00:00:00", sendType, "发送", 30, 40);
        AutoBeanSqlUtil.getInstance().add(autoBean);
        return autoBean;
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now, such as UI updates and broadcast
        // deliveries.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the run is on its own thread). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // A ten-second cap makes a run that never finishes fail the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling lets main-thread work posted by the run thread go ahead, and the short sleep
            // gives that thread time to move on.
            idle();
            Thread.sleep(10);
        }
        // A last idle flushes whatever was posted just before the condition became true.
        idle();
    }

    private List<String> typed() {
        List<String> texts = new ArrayList<>();
        // Works on a copy, since the run thread can add actions while the list is being read.
        for (Pair<Integer, Bundle> action : new ArrayList<>(shadowOf(edit).getPerformedActionsWithArgs())) {
            // Every action on the field must be a set-text; any other action fails the test.
            assertEquals(AccessibilityNodeInfo.ACTION_SET_TEXT, (int) action.first);
            texts.add(action.second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString());
        }
        return texts;
    }

    private int clicks() {
        return new ArrayList<>(shadowOf(row).getPerformedActions()).size();
    }

    private View ball() {
        // Floating windows are looked up by tag and return null when absent, as the assertNull in
        // the send-type test shows.
        return YYFloatViewSDK.getInstance().getView("menuView");
    }

    private View pause() {
        return YYFloatViewSDK.getInstance().getView("pause");
    }

    private void tapBall() {
        ball().performClick();
        idle();
    }

    @Test
    public void floatSwitchShowsAndHidesTheBallAndKeepsItsPlace() {
        View row = activity.findViewById(R.id.id_float_layout);
        // The switch is the second child of the float row.
        View toggle = ((android.view.ViewGroup) row).getChildAt(1);
        toggle.performClick();
        idle();
        assertEquals(View.VISIBLE, ball().getVisibility());
        toggle.performClick();
        idle();
        assertEquals(View.GONE, ball().getVisibility());

        // Drags the ball 100 px right and 50 px down, with all three events sharing one timestamp.
        long t = SystemClock.uptimeMillis();
        ball().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 110, 60, 0));
        ball().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 110, 60, 0));
        // The stored location follows the drag of (100, 50), ending at X 400 and Y 350.
        assertEquals(400, FloatManager.getlocation(app, "menuView", "X"));
        assertEquals(350, FloatManager.getlocation(app, "menuView", "Y"));

        // After the two earlier taps the switch is off, so this third tap tries to turn it on.
        // Without the overlay permission it must stay off, store false and open the permission
        // screen instead.
        ShadowSettings.setCanDrawOverlays(false);
        toggle.performClick();
        idle();
        assertFalse(((android.widget.Switch) toggle).isChecked());
        assertFalse(DataUtil.getShowFloatButton(app));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void ballTapChecksTheServiceThenRunsOrOffersAChoice() throws Exception {
        // The ball is shown directly, without going through the switch.
        FloatManager.show(FloatEnum.menuView);
        tapBall();
        // The service is not enabled yet, so a tap yields a toast and a dialog instead of a run.
        assertEquals(app.getString(R.string.opfs), ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        connectService();
        tapBall();
        // Now the service is on but nothing is saved, so there is nothing to run.
        assertEquals("请先添加一组发送内容", ShadowToast.getTextOfLatestToast());

        save("one", 0, 0, 0, "hello");
        tapBall();
        // A single saved auto runs right away, with no chooser.
        waitFor(() -> typed().contains("hello") && !SDK.isRunning);

        save("two", 0, 0, 0, "world");
        tapBall();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The item index comes from searchAll's first entry rather than a fixed guess, so the test
        // holds whichever order the store returns.
        int index = AutoBeanSqlUtil.getInstance().searchAll().get(0).getAutoName().equals("two") ? 0 : 1;
        shadowOf(chooser).clickOnItem(index);
        waitFor(() -> typed().contains("world"));
    }

    @Test
    public void aRunTypesEachEnabledTextThenClicksSendAndEnds() throws Exception {
        connectService();
        AutoBean autoBean = save("list", 0, 0, 0, "a", "b", "c");
        // Added after saving, so only the in-memory bean that is posted has it; its enable flag is
        // false, so it must not be typed.
        autoBean.getActionBeanList().add(new ActionBean("off", ActionEnum.Text_input_form01, null, "", 0, 3, false, ""));
        // A DoAutoBean with code 101 and a bean starts that run directly; each run test below
        // starts its run this way.
        EventBus.getDefault().post(new DoAutoBean(101, autoBean, null, 0));
        waitFor(() -> !SDK.isRunning);
        assertEquals(List.of("a", "b", "c"), typed());
        // One send click per typed text: three texts give three clicks on the clickable row, and
        // none comes from the disabled step.
        assertEquals(3, clicks());
        // The pause window is hidden again once the run ends.
        assertEquals(View.GONE, pause().getVisibility());
    }

    @Test
    public void pauseWindowShowsTheStepAndPausesResumesAndExits() throws Exception {
        connectService();
        // Repeat type 1 keeps the run going, and delay 1 leaves a gap before each step that is
        // long enough to pause in.
        EventBus.getDefault().post(new DoAutoBean(101, save("slow", 1, 1, 0, "first", "second"), null, 0));
        waitFor(() -> pause() != null && "first".equals(((TextView) pause().findViewById(R.id.id_tip)).getText().toString()));
        // The step label shows the current step over the total, here the first of two.
        assertEquals("（1/2）", ((TextView) pause().findViewById(R.id.id_step)).getText().toString());
        pause().findViewById(R.id.id_pause).performClick();
        idle();
        assertEquals(View.VISIBLE, pause().findViewById(R.id.id_play).getVisibility());
        // After 1.5 s of pause nothing has been typed, which shows that the pause holds.
        Thread.sleep(1500);
        assertEquals(0, typed().size());
        pause().findViewById(R.id.id_play).performClick();
        waitFor(() -> typed().size() == 1);
        pause().findViewById(R.id.id_exit).performClick();
        idle();
        assertFalse(SDK.isRunning);
        // Another 1.2 s after exit with the count still 1 shows that the run thread has stopped
        // typing.
        Thread.sleep(1200);
        assertEquals(1, typed().size());
    }

    @Test
    public void repeatTypesLoopAndRandomRunUntilStopped() throws Exception {
        connectService();
        EventBus.getDefault().post(new DoAutoBean(101, save("loop", 1, 1, 0, "x", "y"), null, 0));
        waitFor(() -> typed().size() >= 3);
        // Loop type wraps around: x, y, then x again.
        assertEquals(List.of("x", "y", "x"), typed().subList(0, 3));
        FloatManager.show(FloatEnum.menuView);
        // Tapping the ball during a run stops the run.
        tapBall();
        assertFalse(SDK.isRunning);

        EventBus.getDefault().post(new DoAutoBean(101, save("random", 1, 2, 0, "p", "q"), null, 0));
        waitFor(() -> typed().contains("p") && typed().contains("q"));
        // The texts of the stopped loop run are still in the record, so the check allows all four.
        assertTrue(typed().stream().allMatch(text -> List.of("x", "y", "p", "q").contains(text)));
        // A screen-off broadcast also stops a running auto.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(SDK.isRunning);
    }

    @Test
    public void sendTypesTapTheTextThePointOrTheBall() throws Exception {
        connectService();
        // Send type 1 taps the saved point (30, 40) with a gesture instead of clicking the "发送"
        // node.
        EventBus.getDefault().post(new DoAutoBean(101, save("point", 0, 0, 1, "at"), null, 0));
        waitFor(() -> !SDK.isRunning);
        EventBus.getDefault().post(new DoAutoBean(101, save("ball", 0, 0, 2, "ball"), null, 0));
        waitFor(() -> shadowOf(service).getGesturesDispatched().size() == 2 && !SDK.isRunning);
        // Neither of the two runs clicked the "发送" node.
        assertEquals(0, clicks());
        assertEquals(new RectF(30, 40, 30, 40), bounds(shadowOf(service).getGesturesDispatched().get(0).description()));
        ShadowAccessibilityService.GestureDispatch offBall = shadowOf(service).getGesturesDispatched().get(1);
        assertEquals(new RectF(400, 400, 400, 400), bounds(offBall.description())); // 300 + half of 100 dp at density 2
        // The gesture callback is completed by hand, because the ball is put back, or left absent,
        // only at that point.
        offBall.callback().onCompleted(offBall.description());
        idle();
        assertNull(ball()); // the switch is off: the tap at its saved centre leaves no ball behind

        // With the switch on, the ball is hidden during its own tap and shown again once the
        // gesture completes.
        DataUtil.setShowFloatButton(app, true);
        EventBus.getDefault().post(new DoAutoBean(101, save("ball", 0, 0, 2, "ball"), null, 0));
        waitFor(() -> shadowOf(service).getGesturesDispatched().size() == 3);
        ShadowAccessibilityService.GestureDispatch onBall = shadowOf(service).getGesturesDispatched().get(2);
        assertEquals(new RectF(400, 400, 400, 400), bounds(onBall.description()));
        assertEquals(View.GONE, ball().getVisibility());
        onBall.callback().onCompleted(onBall.description());
        idle();
        assertEquals(View.VISIBLE, ball().getVisibility());
    }

    private static RectF bounds(GestureDescription gesture) {
        RectF rect = new RectF();
        // A one-point tap path has zero-size bounds, so the rectangle is the point repeated, for
        // example (30, 40, 30, 40).
        gesture.getStroke(0).getPath().computeBounds(rect, true);
        return rect;
    }

    @Test
    public void broadcastsRunStopAndOpenTheScanners() throws Exception {
        AutoBean autoBean = save("cast", 1, 1, 0, "remote");
        // Before connectService, this broadcast gives the same toast as a ball tap.
        app.sendBroadcast(new Intent("ExecuteAuto").putExtra("autoID", autoBean.getAutoID()));
        idle();
        assertEquals(app.getString(R.string.opfs), ShadowToast.getTextOfLatestToast());

        connectService();
        app.sendBroadcast(new Intent("ExecuteAuto"));
        idle();
        assertFalse(SDK.isRunning); // no autoID: nothing found, nothing run
        app.sendBroadcast(new Intent("ExecuteAuto").putExtra("autoID", autoBean.getAutoID()));
        idle();
        // With a valid autoID, the run starts as soon as the broadcast is handled.
        assertTrue(SDK.isRunning);
        app.sendBroadcast(new Intent("StopAuto"));
        idle();
        assertFalse(SDK.isRunning);

        // Makes startActivity fail when no activity matches the intent, so the Alipay broadcast
        // ends in a toast.
        shadowOf(app).checkActivities(true);
        app.sendBroadcast(new Intent("com.zhiming.xiazmtimeauto_zfb_fu"));
        idle();
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Registers a WeChat launcher that handles ACTION_VIEW, so this broadcast can start it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wechat, new IntentFilter(Intent.ACTION_VIEW));
        app.sendBroadcast(new Intent("com.zhiming.xiazmtimeauto_wx_zxing"));
        idle();
        // The latest toast is used as the failure message, to explain what happened if no activity
        // was started.
        assertEquals(ShadowToast.getTextOfLatestToast(), wechat, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void eventsOpenMainAndCopyText() {
        // Clears the activities started during setUp, so the next one recorded comes from this
        // event.
        shadowOf(app).clearNextStartedActivities();
        // No idle is needed here, because the subscriber runs during post.
        EventBus.getDefault().post(new ShowMainActivity());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new CopyBean("copied"));
        assertEquals("copied", ((ClipboardManager) app.getSystemService(ClipboardManager.class)).getPrimaryClip().getItemAt(0).getText().toString());
    }
}
