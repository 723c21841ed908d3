/*
 * Handles two actions of the add-single-URL screen. Index 0 validates the name and URL fields and
 * starts loading them, and any other index sets the stored login type to single_stream and opens
 * the single-stream screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import lantevik.streambox.activity.SingleStreamActivity;

public final class AddUrlClickListener implements View.OnClickListener {
    public final int index;
    public final lantevik.streambox.activity.AddSingleURLActivity activity;

    public AddUrlClickListener(lantevik.streambox.activity.AddSingleURLActivity addSingleURLActivity, int i) {
        this.index = i;
        this.activity = addSingleURLActivity;
    }

    @Override
    public final void onClick(View view) {
        lantevik.streambox.activity.AddSingleURLActivity addSingleURLActivity = this.activity;
        switch (index) {
            case 0:
                // Old errors are cleared first, so only the current check's message is shown.
                addSingleURLActivity.editName.setError(null);
                addSingleURLActivity.editUrl.setError(null);
                String name = addSingleURLActivity.editName.getText().toString().trim();
                String url = addSingleURLActivity.editUrl.getText().toString().trim();
                // Values are trimmed, so input made only of whitespace counts as empty. The name
                // is checked before the URL, and only the first empty field gets the error and
                // focus.
                if (TextUtils.isEmpty(name)) {
                    addSingleURLActivity.editName.setError(util.RandomHolder.formatError(addSingleURLActivity.getString(lantevik.binge4k.R.string.err_cannot_empty)));
                    addSingleURLActivity.editName.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(url)) {
                    addSingleURLActivity.editUrl.setError(util.RandomHolder.formatError(addSingleURLActivity.getString(lantevik.binge4k.R.string.err_cannot_empty)));
                    addSingleURLActivity.editUrl.requestFocus();
                    return;
                } else {
                    // Both trimmed values are non-empty at this point and go to a DataLoadTask.
                    new app.loader.DataLoadTask(addSingleURLActivity, name, url).execute(null);
                    return;
                }
            default:
                addSingleURLActivity.spHelper.setLoginType("single_stream");
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                // SingleStreamActivity, and finish then closes this screen.
                addSingleURLActivity.startActivity(new Intent(addSingleURLActivity, SingleStreamActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                addSingleURLActivity.finish();
                return;
        }
    }
}
