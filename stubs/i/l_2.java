// Stand-in for androidx.appcompat.app.AppCompatActivity under the name the code uses: a plain Activity with back dispatch, lifecycle and activity results.
package i;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.t0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.v_2;
import java.util.ArrayList;

public class l_2 extends Activity implements LifecycleOwner {
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this::finishOnBack);
    private final v_2 lifecycle = new v_2();
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final ArrayList<Object> resultCallbacks = new ArrayList<>();

    private void finishOnBack() {
        super.onBackPressed();
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    /** Contract kind 2 asks for a permission (result Boolean), kind 3 starts an activity (result f.a_2). */
    public <I> ActivityResultLauncher<I> registerForActivityResult(t0_2 contract, f.b_2 callback) {
        return register(contract, callback);
    }

    public <I> ActivityResultLauncher<I> registerForActivityResult(t0_2 contract, result.ActionCallback callback) {
        return register(contract, callback);
    }

    private void deliver(int i, Object value) {
        Object cb = resultCallbacks.get(i);
        if (cb instanceof f.b_2) ((f.b_2) cb).c(value);
        else ((result.ActionCallback) cb).onActivityResult(value);
    }

    private <I> ActivityResultLauncher<I> register(t0_2 contract, Object callback) {
        // Request codes here are 0x7f00 plus the registration index, so a result finds its
        // callback by registration order. Unlike ComponentActivity, registering after the activity
        // has started throws nothing here.
        final int requestCode = 0x7f00 + resultCallbacks.size();
        resultCallbacks.add(callback);
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                // The contract's own intent building and result parsing are skipped. Kind 2
                // requests the input as a single permission, and every other kind starts the input
                // as an Intent.
                if (contract.kind == 2) {
                    requestPermissions(new String[] {(String) input}, requestCode);
                } else {
                    startActivityForResult((Intent) input, requestCode);
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int i = requestCode - 0x7f00;
        if (i >= 0 && i < resultCallbacks.size()) {
            deliver(i, new result.ActivityResult(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int i = requestCode - 0x7f00;
        if (i >= 0 && i < resultCallbacks.size()) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            deliver(i, granted);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }
}
