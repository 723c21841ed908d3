/*
 * Handles the series screen's two buttons: action 0 starts a DataTask for the next page, and any
 * other action hides the download button and calls loadData.
 */
package app.browse;

import android.view.View;

public final class SeriesClickListener implements View.OnClickListener {
    public final int action;
    public final SeriesFragment fragment;

    public SeriesClickListener(SeriesFragment seriesFragment, int action) {
        this.action = action;
        this.fragment = seriesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // A fresh task on each tap, since a task's payload list only grows.
                new DataTask(this.fragment).execute(null);
                return;

            default:
                SeriesFragment seriesFragment = this.fragment;
                seriesFragment.downloadButton.setVisibility(View.GONE);
                seriesFragment.loadData();
                return;
        }
    }
}
