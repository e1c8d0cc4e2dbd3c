/*
 * Drives the app by hand under Robolectric: it opens the launcher activity, then repeatedly idles
 * the main looper, follows each started activity, and prints a view dump and saves a PNG of every
 * new top screen, activity or showing dialog. Steps from the steps system property act on the
 * current screen, with a settle after each one. The fields current and lastShown carry state
 * across open, settle and find. A throw from the flow is printed with its app frames and the run
 * goes on.
 */
package tests.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tests.AppSetup;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric, lets
 * the flow run, prints each screen that comes up and writes a PNG of it under target/start/.
 * Optional steps, separated by ';', come in -Dsteps=...: click:ID_NAME, type:ID_NAME=TEXT, back,
 * wait:MILLIS, open:ACTIVITY. Not a test (the name matches no surefire pattern): run it with
 * mvn -B test -Dtest=StartRun [-Dsteps=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    /**
     * Output folder for the pictures, relative to the working directory.
     */
    private final File dir = new File("target/start");
    /**
     * Picture counter, prefixed to each file name so the files sort in the order shown.
     */
    private int shot;
    /**
     * The activity last built by open; back, click, type and the final print act on it.
     */
    private Activity current;
    /**
     * The screen printed last, an activity or a dialog, so settle prints each screen only when the
     * top changes.
     */
    private Object lastShown;

    @Test
    public void start() throws Exception {
        // Creates the folder if needed and clears the previous run's pictures, so only this run's
        // pictures remain.
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete(); // the last run's pictures
        }
        // the Application's set-up steps (its onCreate stops on hidden strings; see README "## Start")
        Application app = AppSetup.setUp();
        // The launcher activity is looked up from the manifest rather than named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        open(launch);
        settle();
        // A missing property means no steps; splitting an empty string gives one empty step, which
        // is skipped.
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("== step: " + step);
            try {
                runStep(app, step);
            } catch (Throwable e) {
                // like the launch: says where the flow stops, and the run goes on with the next step
                stopped(e);
            }
            // Settles after every step, even a failed one, so the screen it led to is printed.
            settle();
        }
    }

    private void runStep(Application app, String step) throws Exception {
        if (step.equals("back")) {
            // back goes to a showing dialog first, otherwise to the current activity.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                current.onBackPressed();
            }
        } else if (step.startsWith("open:")) {
            // a screen the flow does not reach past a hidden string: a class name, or one of ui.square's
            String name = step.substring(5);
            // A name without a dot is taken as a class in the ui.square package, so
            // open:HomeActivity opens that package's HomeActivity.
            open(new Intent().setClassName(app, name.contains(".") ? name : "com.download.center.goodtool.ui.square." + name));
        } else if (step.startsWith("wait:")) {
            // wait:500 advances the main looper's clock by 500 ms, running the work that falls
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(step.substring(5))));
        } else if (step.startsWith("click:")) {
            View view = find(step.substring(6));
            if (!view.performClick()) {
                view.callOnClick();
            }
        } else if (step.startsWith("type:")) {
            // Splits at the first '=' only, so the text may itself contain '='; type:ID with no
            // '=' sets an empty text.
            String[] parts = step.substring(5).split("=", 2);
            ((EditText) find(parts[0])).setText(parts.length > 1 ? parts[1] : "");
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private void open(Intent intent) {
        try {
            // The component class is loaded by name and has to be an Activity; otherwise
            // asSubclass throws and the stop is printed.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // current is set before setup, so a throw during create, start or resume still leaves
            // this activity as the screen to print.
            current = controller.get();
            controller.setup();
        } catch (Exception | LinkageError e) {
            stopped(e);
        }
    }

    /** The flow threw (the hidden strings stop it): says where, and the screen stays as it is. */
    private void stopped(Throwable e) {
        System.out.println("== the flow stops here: " + e + (e.getCause() != null ? ", caused by " + e.getCause() : ""));
        for (StackTraceElement frame : e.getStackTrace()) {
            // Prints only frames outside the platform, Robolectric, Java and Kotlin, to show where
            // in the app's code the flow stopped.
            if (!frame.getClassName().startsWith("android.") && !frame.getClassName().startsWith("org.robolectric")
                    && !frame.getClassName().startsWith("java") && !frame.getClassName().startsWith("jdk.")
                    && !frame.getClassName().startsWith("kotlin")) {
                System.out.println("     at " + frame);
            }
            // The first frame from the test package ends the trace, after printing it.
            if (frame.getClassName().startsWith("tests.")) {
                break;
            }
        }
    }

    /** Runs the main looper (timers included, a few seconds at a time), follows started activities, prints new screens. */
    private void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Breaks at the first round from the fifth on that opens no new activity, with 20 rounds
        // as the limit. For example, if activities open in rounds three and four (counting from
        // zero), the loop stops after round five.
        for (int round = 0; round < 20; round++) {
            try {
                // A throw while idling is printed and the round goes on, so one failing callback
                // still leaves the screen to be captured.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } catch (RuntimeException | LinkageError e) {
                stopped(e);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Starts made from the activity itself are checked when the application recorded none.
            if (next == null && current != null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                open(next);
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog counts as the top screen over the activity.
            Object top = dialog != null && dialog.isShowing() ? dialog : current;
            if (top != lastShown) {
                lastShown = top;
                print(top instanceof Dialog ? ((Dialog) top).getWindow().getDecorView() : current.getWindow().getDecorView(),
                        top.getClass().getName());
            }
            if (round >= 4) {
                break;
            }
        }
        // After the loop the current activity is printed again, labelled as after the step, even
        // when it has not changed.
        print(current.getWindow().getDecorView(), current.getClass().getName() + " (after step)");
    }

    private View find(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        // Ids are resolved by resource name in the current activity's package; getIdentifier gives
        // 0 for an unknown name, which is then reported like a missing view.
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null) {
            throw new IllegalArgumentException("no view with the id " + idName + " on this screen");
        }
        return view;
    }

    private void print(View root, String title) throws Exception {
        System.out.println("==== screen " + (++shot) + ": " + title);
        dump(root, 1);
        // A width of zero means no layout pass has run; measuring and laying out at the display
        // size gives the picture a real size.
        if (root.getWidth() == 0) {
            // a screen the flow stopped in before its first layout: laid out at the display's size
            android.util.DisplayMetrics metrics = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        // Kept at least 1 by 1, since createBitmap rejects a zero size.
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Each run of characters other than letters, digits and dots becomes one underscore, so
        // shot 3 titled "a.B (after step)" is saved as 03-a.B_after_step_.png.
        File file = new File(dir, String.format("%02d-%s.png", shot, title.replaceAll("[^A-Za-z0-9.]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("     picture: " + file);
    }

    private void dump(View view, int depth) {
        // Views that are not visible are left out together with their subtrees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids that are not resource entries make getResourceEntryName throw, and those
                // fall back to the id in hex.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Only views with an id, and text views, are printed; other containers are skipped, and
        // their children keep the parent's indent.
        boolean named = view.getId() != View.NO_ID || view instanceof TextView;
        if (named) {
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), named ? depth + 1 : depth);
            }
        }
    }
}
