/*
 * Fetches three counts from a screen's helper in the background, then shows them formatted in that
 * screen's serials, movies and live text views. The mode picks which of six screen types host is
 * cast to: 0 Christmas, 1 Halloween, 2 OneUI, 3 Ramadan, 4 Sports, and any other value VUI.
 * doInBackground fills firstCount, secondCount and thirdCount, and onPostExecute reads those same
 * fields afterwards, so the fields are the only channel between the two steps. The returned "1" or
 * "0" is not consulted when the views are updated.
 */
package app.ui.callbacks;

import androidx.lantevik.utils.FormatUtils;

import lantevik.streambox.activity.ui.ChristmasActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.ui.VUIActivity;

import tasks.AsyncTaskBase;

public final class ActivityLoadTask extends AsyncTaskBase<String, String, String> {

    /**
     * Selects the screen type in both methods and is fixed at construction, so the background step
     * and the UI step always take the same branch.
     */
    public final int mode;
    /**
     * host must be the screen type matching mode. The casts in both methods throw
     * ClassCastException otherwise. The cast in doInBackground sits outside the try, so that exception
     * is not swallowed.
     */
    public final androidx.lantevik.a_2 host;
    /**
     * These hold the counts between doInBackground and onPostExecute. They start at 0, so if a
     * screen's helper throws on the first getter, all three views show 0.
     */
    public int firstCount = 0;
    public int secondCount = 0;
    public int thirdCount = 0;

    public ActivityLoadTask(androidx.lantevik.a_2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final String doInBackground(String strings) {
        // Each case has the same shape: cast, then read the three counts inside a try, and mark
        // success with "1" only after the third getter returns.
        switch (mode) {
            case 0: { // Christmas
                ChristmasActivity christmasActivity = (ChristmasActivity) host;
                // Stays "0" if any getter throws. Counts read before the throw keep their new
                // values: a failure in getThirdCount leaves firstCount and secondCount updated and
                // thirdCount at its earlier value.
                String result = "0";
                try {
                    firstCount = christmasActivity.helper.getFirstCount();
                    secondCount = christmasActivity.helper.getSecondCount();
                    thirdCount = christmasActivity.helper.getThirdCount();
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            case 1: { // Halloween
                HalloweenActivity halloweenActivity = (HalloweenActivity) host;
                String result = "0";
                try {
                    firstCount = halloweenActivity.helper.getFirstCount();
                    secondCount = halloweenActivity.helper.getSecondCount();
                    thirdCount = halloweenActivity.helper.getThirdCount();
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            case 2: { // OneUI
                OneUIActivity oneUIActivity = (OneUIActivity) host;
                String result = "0";
                try {
                    firstCount = oneUIActivity.helper.getFirstCount();
                    secondCount = oneUIActivity.helper.getSecondCount();
                    thirdCount = oneUIActivity.helper.getThirdCount();
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            case 3: { // Ramadan
                RamadanActivity ramadanActivity = (RamadanActivity) host;
                String result = "0";
                try {
                    firstCount = ramadanActivity.helper.getFirstCount();
                    secondCount = ramadanActivity.helper.getSecondCount();
                    thirdCount = ramadanActivity.helper.getThirdCount();
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            case 4: { // Sport
                SportsActivity sportsActivity = (SportsActivity) host;
                String result = "0";
                try {
                    firstCount = sportsActivity.helper.getFirstCount();
                    secondCount = sportsActivity.helper.getSecondCount();
                    thirdCount = sportsActivity.helper.getThirdCount();
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
            // Every mode other than 0 to 4, negative values included, lands here and treats host
            // as a VUIActivity.
            default: { // V
                VUIActivity vuiActivity = (VUIActivity) host;
                String result = "0";
                try {
                    firstCount = vuiActivity.helper.getFirstCount();
                    secondCount = vuiActivity.helper.getSecondCount();
                    thirdCount = vuiActivity.helper.getThirdCount();
                    result = "1";
                } catch (Exception ignored) {
                }
                return result;
            }
        }
    }

    @Override
    public final void onPostExecute(String result) {
        // Branches on mode exactly as doInBackground does and writes the counts whatever the
        // result string was, so a failed load shows whatever the fields hold.
        switch (mode) {
            case 0: // Christmas
                ChristmasActivity christmasActivity = (ChristmasActivity) host;
                // Skips the view updates while the screen is finishing, so no text is set on a
                // closing screen; every case repeats this guard.
                if (!christmasActivity.isFinishing()) {
                    // firstCount goes to the serials view, secondCount to movies and thirdCount to
                    // live, in the same order as the helper getters.
                    christmasActivity.tvTotalSerials.setText(FormatUtils.format(firstCount));
                    christmasActivity.tvTotalMovies.setText(FormatUtils.format(secondCount));
                    christmasActivity.tvTotalLive.setText(FormatUtils.format(thirdCount));
                }
                break;
            case 1: // Halloween
                HalloweenActivity halloweenActivity = (HalloweenActivity) host;
                if (!halloweenActivity.isFinishing()) {
                    halloweenActivity.tvTotalSerials.setText(FormatUtils.format(firstCount));
                    halloweenActivity.tvTotalMovies.setText(FormatUtils.format(secondCount));
                    halloweenActivity.tvTotalLive.setText(FormatUtils.format(thirdCount));
                }
                break;
            case 2: // OneUI
                OneUIActivity oneUIActivity = (OneUIActivity) host;
                if (!oneUIActivity.isFinishing()) {
                    oneUIActivity.tvTotalSerials.setText(FormatUtils.format(firstCount));
                    oneUIActivity.tvTotalMovies.setText(FormatUtils.format(secondCount));
                    oneUIActivity.tvTotalLive.setText(FormatUtils.format(thirdCount));
                }
                break;
            case 3: // Ramadan
                RamadanActivity ramadanActivity = (RamadanActivity) host;
                if (!ramadanActivity.isFinishing()) {
                    ramadanActivity.tvTotalSerials.setText(FormatUtils.format(firstCount));
                    ramadanActivity.tvTotalMovies.setText(FormatUtils.format(secondCount));
                    ramadanActivity.tvTotalLive.setText(FormatUtils.format(thirdCount));
                }
                break;
            case 4: // Sport
                SportsActivity sportsActivity = (SportsActivity) host;
                if (!sportsActivity.isFinishing()) {
                    sportsActivity.tvTotalSerials.setText(FormatUtils.format(firstCount));
                    sportsActivity.tvTotalMovies.setText(FormatUtils.format(secondCount));
                    sportsActivity.tvTotalLive.setText(FormatUtils.format(thirdCount));
                }
                break;
            // Mirrors the default in doInBackground, so the cast succeeds only when host is a
            // VUIActivity.
            default: // V-theme
                VUIActivity vuiActivity = (VUIActivity) host;
                if (!vuiActivity.isFinishing()) {
                    vuiActivity.tvTotalSerials.setText(FormatUtils.format(firstCount));
                    vuiActivity.tvTotalMovies.setText(FormatUtils.format(secondCount));
                    vuiActivity.tvTotalLive.setText(FormatUtils.format(thirdCount));
                }
                break;

        }
    }
}
