/*
 * Checks that the manifest gives the app exactly one launcher entry and what its package name is.
 * Robolectric's package manager resolves a MAIN/LAUNCHER intent, and the test asserts on the
 * single activity that answers it.
 */
package lantevik.streambox;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void launcherIntentOpensLauncherActivity() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Pinning the intent to the app's own package keeps launcher entries of other packages out
        // of the query, so a size of 1 speaks only for this manifest.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        assertEquals("lantevik.streambox.activity.LauncherActivity", found.get(0).activityInfo.name);
        // The package name differs from the Java package the activities live in, so the activity
        // class name and the package name are asserted separately.
        assertEquals("lantevik.binge4k", context.getPackageName());
    }
}
