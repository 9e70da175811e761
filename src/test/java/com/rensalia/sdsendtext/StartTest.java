/*
 * Starts the launcher activity under the manifest's MyApp with native graphics on a fixed screen
 * size, waits for the first-start demos and checks the Home texts. It then switches to the Setting
 * tab and checks the member state text. Each screen is saved as a PNG under target and its texts
 * are printed. waitForTexts and save are package-level helpers that HomeTest and ScreensTest also
 * use.
 */
package com.rensalia.sdsendtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensalia.sdsendtext.Activity.MainActivity;
import com.rensalia.sdsendtext.AD.MyApp;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher activity under the manifest's application, as a user sees it on a first
 * start. Also the README's start command: it saves target/screen.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void firstStartListsTheDemosAndSwitchesToSetting() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Confirms that the manifest's application class runs, not a default Application.
        assertTrue(activity.getApplication() instanceof MyApp);
        View root = activity.getWindow().getDecorView();
        List<String> texts = waitForTexts(root, "发送加油弹幕");
        assertTrue(texts.toString(), texts.containsAll(List.of("客服回复", "发送倒计时", "发送加油弹幕")));
        // The target folder must already exist, or FileOutputStream throws.
        save(root, "target/screen.png");
        System.out.println("Home: " + texts);

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.id_menu_setting);
        texts = waitForTexts(root, "会员状态：未开通");
        assertTrue(texts.toString(), texts.contains("开通会员"));
        save(root, "target/screen-setting.png");
        System.out.println("Setting: " + texts);
    }

    /** Idles the main looper until the screen shows the text (the demos are saved in the background). */
    static List<String> waitForTexts(View root, String expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Up to 100 rounds: each idles, lays out at 720×1280, collects visible texts and sleeps 20
        // ms.
        for (int i = 0; i < 100 && !texts.contains(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            texts.clear();
            collect(root, texts);
            Thread.sleep(20);
        }
        // On a miss, the failure message lists every text that was found.
        assertEquals(expected, texts.contains(expected) ? expected : texts.toString());
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void save(View root, String path) throws Exception {
        // Relies on the earlier layout: the bitmap takes the root's laid-out size, which must not
        // be zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
