/*
 * Reports a sign-in result to the screen that started it. onStart shows the dialog when there is
 * one, and both end hooks return at once if the screen is finishing, otherwise dismiss it first. A
 * login result goes to ActionRunnable.finishLogin with the saved user's name and type. A playlist
 * result stores credentials from url and the name, marks the "playlist" login as active, remembers
 * the playlist once and opens PlaylistActivity.
 */
package callback;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import actions.ActionRunnable;
import config.ApiConfig;
import data.AdsHelper;
import interfaces.ResponseListener;
import lantevik.binge4k.R;
import lantevik.streambox.activity.PlaylistActivity;
import model.Credentials;
import model.UserInfo;
import model.UserItem2;
import utils.DisplayUtils;

/**
 * Signs in with a saved or new account while a welcome dialog shows: kind 17 a panel account
 * (AccountRequest login), kind 16 an M3U playlist (AccountRequest playlist download). On success
 * the account is stored and its home screen opens.
 */
public final class ResultCallbackBinder implements ResponseListener {

    public final Activity activity;
    public final Dialog dialog;
    /** The saved user (kind 17) or the playlist's name (kind 16). */
    public final Object user;
    public final int kind;
    /** The playlist's address, set by the request that serves this binder. */
    public String url = "";

    public ResultCallbackBinder(Activity activity, Dialog dialog, Object user, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (!activity.isFinishing() && dialog != null) dialog.show();
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void onLoginEnd(String success, UserInfo userInfo, Credentials credentials, String msg) {
        if (activity.isFinishing()) return;
        dismiss();
        // user must be a UserItem2 on this path; anything else makes the cast throw
        // ClassCastException.
        UserItem2 item = (UserItem2) user;
        ActionRunnable.finishLogin(activity, success, userInfo, credentials, item.displayName, item.userType, msg);
    }

    @Override
    public void onLoadEnd(String success, String msg) {
        if (activity.isFinishing()) return;
        dismiss();
        if (!"1".equals(success)) {
            Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), Toast.LENGTH_SHORT);
            return;
        }
        // String.valueOf turns a null user into the text "null", which is then stored as the name.
        String name = String.valueOf(user);
        ApiConfig prefs = new ApiConfig(activity);
        prefs.saveUserInfo(null, new Credentials(url, name, "", name));
        prefs.setLoginType("playlist");
        prefs.editor.putBoolean("islogged", true);
        prefs.editor.apply();
        try {
            AdsHelper db = new AdsHelper(activity);
            boolean saved = false;
            // A saved playlist entry with the same URL means it was added before, so repeating the
            // sign-in adds no duplicate row.
            for (UserItem2 u : db.getUsers()) {
                if ("playlist".equals(u.userType) && url.equals(u.dnsUrl)) {
                    saved = true;
                    break;
                }
            }
            if (!saved) db.addUser("playlist", name, "", "", url);
        } catch (Exception ignored) {
        }
        DisplayUtils.open(activity, PlaylistActivity.class, null);
    }
}
