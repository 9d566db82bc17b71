/*
 * Manual run that starts the local backend, launches the app's launcher activity under
 * Robolectric, prints the visible texts of the screen and saves a picture of it to
 * target/start.png. If the launcher finishes in onCreate and starts another activity, that
 * activity is launched and shown instead. Native graphics mode is set so that drawing to a Bitmap
 * produces real pixels.
 */
package com.selteza.areaofficer_level_wise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The start: `mvn test -Dtest=StartApp` runs the stand-in server, launches the manifest's launcher activity under
 * Robolectric, prints the texts its screen shows and saves target/start.png. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer server = TestApp.backend();
        // The launcher intent is asked from the package manager, so the activity marked as
        // launcher in the manifest is the one started.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(launcher);
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // One hand-over is followed: if the first activity finished and started another, the
        // second is launched.
        if (activity.isFinishing() && next != null) {
            System.out.println("Launcher " + activity.getClass().getSimpleName() + " handed over to " + next.getComponent().getShortClassName());
            activity = launch(next);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root);
        try {
            // The decor view is measured and laid out at 1080 by 1920 before drawing, because an
            // unlaid view draws nothing.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/start.png");
        } catch (Throwable e) {
            System.out.println("No picture: " + e);
        }
        server.stop();
    }

    /** Creates the activity and, unless it finished in onCreate (as the launcher does without a PIN), shows it. */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class named in the intent's component is loaded by name and built with that intent,
        // so the same code launches whatever activity was started.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        // A finished activity is returned after create alone; start, postCreate, resume and
        // visible are called only for one still running.
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        return controller.get();
    }

    private static void print(View view) {
        // Invisible views are skipped along with everything under them; visible TextViews with
        // text are printed, then the walk goes into each child in order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
