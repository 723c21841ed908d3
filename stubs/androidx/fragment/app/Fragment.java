// Stand-in for androidx.fragment.app.Fragment (AndroidX fragment): a plain host-bound view provider.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Activity host;
    private View view;

    public Fragment() {}

    /** Attaches the fragment to its activity and creates its view. */
    public View attach(Activity activity, ViewGroup container) {
        host = activity;
        // Calls onCreateView alone, always with null saved state; onAttach, onCreate and
        // onViewCreated never run as they would under a real FragmentManager.
        view = onCreateView(LayoutInflater.from(activity), container, null);
        return view;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroy() {}

    public final Activity getActivity() {
        return host;
    }

    public final Activity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public View getView() {
        return view;
    }

    public final boolean isAdded() {
        return host != null;
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return requireContext().getString(resId, formatArgs);
    }
}
