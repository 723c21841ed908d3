/*
 * Drives the app from its first screen the way a user would, one activity at a time. Each activity
 * is built through setup. TestSupport.settle then lets it run for the given number of seconds and
 * returns the intent it started, if any. The visible texts are printed, and that intent becomes
 * the next step. The loop stops after the step limit or when a screen starts nothing.
 */
package lantevik.streambox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the activity named by -Dactivity (the launcher by default) with the extras given as
 * -Dextras=key=value,key=value, lets the main looper and background work run, prints what each screen shows
 * and follows every activity it starts (at most -Dsteps screens). Run with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.deviceParts();
        System.out.println("panel: " + TestSupport.server());
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                System.getProperty("activity", "lantevik.streambox.activity.LauncherActivity"));
        // Splits on commas and then at the first '=' of each pair, so "url=a=b" gives key url with
        // value "a=b". A pair with no '=' or with an empty key (eq of -1 or 0) is skipped. The
        // default empty property yields one empty pair, which adds nothing.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        // Six screens by default, each given eight seconds unless -Dseconds says otherwise.
        int steps = Integer.getInteger("steps", 6);
        for (int step = 0; step < steps && intent != null; step++) {
            // asSubclass throws a ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            System.out.println("== " + type.getName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = TestSupport.settle(activity, Integer.getInteger("seconds", 8));
            printTexts(activity.getWindow().getDecorView());
            if (next == null) {
                System.out.println("(stays on " + type.getSimpleName() + ")");
            } else {
                System.out.println("-> starts " + next.getComponent().getClassName() + " " + next.getExtras());
            }
            // A null next intent ends the loop even when steps remain.
            intent = next;
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so neither it nor its children
        // print; empty texts are skipped as well.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
