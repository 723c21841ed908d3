/*
 * Dispatches a click according to the code given at construction. The owner must be the
 * LiveFragment for code 3 and an Activity for every other code that acts, because each branch
 * casts it. Code 7 does nothing here, and any code without its own case, including 21, 27 and 29,
 * finishes the owning activity.
 */
package androidx.mediarouter.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.NetworkUtils;

import app.browse.LivePageCallback;
import app.browse.LiveFragment;
import app.loader.DateLoader;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.WebActivity;

/**
 * The app's click listener; the code names the view:
 * 3 the live page's download button (reloads the live list), 7 a row of the player's settings
 * menu (library part, handled by the menu itself), 21/27/29 a screen's back arrow, 25 the terms
 * link, 28 "add user" on the saved users list.
 */
public final class c_2 implements View.OnClickListener {

    public final Object owner;
    public final int code;

    public c_2(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 3: {
                LiveFragment fragment = (LiveFragment) owner;
                // A detached fragment has no activity, and the require calls below would throw, so
                // the click is ignored.
                if (fragment.getActivity() == null) return;
                // Without a connection, only the error text is handed to Toasty and no loader
                // starts.
                if (!NetworkUtils.isConnected(fragment.requireContext())) {
                    Toasty.makeText(fragment.requireActivity(), fragment.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                    return;
                }
                // The loader reports to a LivePageCallback bound to this fragment.
                new DateLoader(fragment.requireActivity(), new LivePageCallback(fragment, 0), 0).execute(null);
                break;
            }
            case 7:
                // The player's settings rows: the menu (library part) reacts to its own rows.
                break;
            case 25: {
                Activity activity = (Activity) owner;
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "http://tvapp.example/terms");
                intent.putExtra("page_title", activity.getString(R.string.terms_and_conditions));
                activity.startActivity(intent);
                break;
            }
            case 28: {
                Activity activity = (Activity) owner;
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // The empty from extra matches what the log-out paths send to the same screen.
                intent.putExtra("from", "");
                activity.startActivity(intent);
                break;
            }
            default:
                ((Activity) owner).finish();
                break;
        }
    }
}
