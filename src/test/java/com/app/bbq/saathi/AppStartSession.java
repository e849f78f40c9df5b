/*
 * Launches the app's launcher activity under Robolectric, with native graphics on a 360x640dp
 * screen, prints every visible text and saves a PNG of the first laid-out frame. The launcher is
 * found the way a home screen finds it, from the manifest, and is then loaded by class name.
 * waitUntil and the shared Robolectric setup come from the AppTestCase superclass.
 */
package com.app.bbq.saathi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Not a *Test class, so Surefire does not pick it up; AppStart runs it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartSession extends AppTestCase {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // what a launcher does: the MAIN/LAUNCHER activity of the manifest
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("application: " + context.getClass().getName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup takes the activity through create, start and resume, and the controller is closed
        // when the block ends.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launch).setup()) {
            Activity activity = controller.get();
            // The decor view has width 0 until it is laid out, and createBitmap rejects a zero
            // width, so drawing waits for the first layout.
            waitUntil("the first frame", () -> activity.getWindow().getDecorView().getWidth() > 0);
            System.out.println("started: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path, so the file lands under the working directory the session is
            // started from.
            File png = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved: " + png.getAbsolutePath());
        }
    }

    /**
     * Depth-first walk in which a hidden view skips its whole subtree; an empty TextView prints
     * its hint in brackets, and one with neither text nor hint prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
