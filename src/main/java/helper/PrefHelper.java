/*
 * Opens the app's private preferences file, creates one editor for it and builds a Wrapper of the
 * given kind next to them. Writes made through editor take effect only after the caller applies or
 * commits it.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.Wrapper;

/**
 * The app's preferences file ("APPLICATION_ID_sp_streambox5"); making one also makes sure the
 * secure-storage key exists (Wrapper kind 6 creates it on first use).
 */
public final class PrefHelper {

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;
    public final Wrapper wrapper;

    public PrefHelper(Context context, int kind) {
        this.sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
        this.wrapper = new Wrapper(context, kind);
    }
}
