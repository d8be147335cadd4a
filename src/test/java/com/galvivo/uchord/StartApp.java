package com.galvivo.uchord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.uchord.activity.MainActivity;
import com.galvivo.uchord.activity.ViewerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): boots the app from its manifest with the chord server stand-in running, follows
 * the screens the app opens by itself, and prints each screen's visible texts and saves a PNG of it under
 * target/screens. Where the app waits for the user, it goes on as a user would, so that every screen is shown.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends JobTest {

    private int shots;

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(start(classOf(launcher), launcher));
        // The splash waits 1.5 s, then opens the wizard (first start) or syncs and opens the main screen.
        while (true) {
            idleFor(1500);
            Activity next = followStarted();
            if (next == null) break;
            screen = show(next);
        }
        // The wizard waits for the user: its Start button keeps the proposed language and the light theme.
        screen.findViewById(R.id.btnSave).performClick();
        screen = show(followStarted());
        idleFor(1500);
        waitForScreen();
        MainActivity main = (MainActivity) show(followStarted());

        main.viewMain.drawerWrapper.openDrawer(GravityCompat.START, false);
        show(main);
        int[] drawerItems = {R.id.nav_theme, R.id.nav_language, R.id.nav_request, R.id.nav_about, R.id.nav_how_to_use};
        for (int item : drawerItems) {
            main.viewMain.navigationView.getMenu().performIdentifierAction(item, 0);
            show(followStarted());
        }
        main.findViewById(R.id.mainSearchBtn).performClick();
        Activity search = show(followStarted());
        EditText query = search.findViewById(R.id.searchText);
        query.setText("a");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> ((ViewFlipper) search.findViewById(R.id.searchViewFlipper)).getDisplayedChild() != 2);
        show(search);
        View firstResult = ((RecyclerView) search.findViewById(R.id.searchResultRecyclerView)).getChildAt(0);
        if (firstResult != null) {
            firstResult.performClick();
            Activity viewer = followStarted();
            waitUntil(() -> ((ViewerActivity) viewer).chordContent != null);
            show(viewer);
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Starts the screen that the app started last, or returns null when it started none. */
    static Activity followStarted() throws ClassNotFoundException {
        Intent intent = nextStarted();
        return intent == null ? null : start(classOf(intent), intent);
    }

    Activity show(Activity screen) throws Exception {
        idle();
        View root = screen.getWindow().getDecorView();
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + name);
        for (String text : visibleTexts(root)) System.out.println("   " + text.replace('\n', ' '));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File file = new File(System.getProperty("screens.dir", "target/screens"), String.format("%02d-%s.png", ++shots, name));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (" + file + ")");
        return screen;
    }
}
