/*
 * Sends a view click to an action fixed by actionId at construction: either closing the hosting
 * activity or passing the context and clicked view to a widget's click handler. Ids 2 to 10 pair
 * up per widget, with the even id calling handleClick and the odd id calling handleSecondaryClick.
 * Ids 0 and 1 act the same.
 */
package androidx.lantevik.material;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
    public final int actionId;
    public final Context context;

    public ClickActionListener(Context context, int actionId) {
        this.actionId = actionId;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch(this.actionId) {
            case 0: {
                // The instanceof check turns the click into a no-op when the listener was built
                // with a context that is not an Activity, such as an application context.
                if(this.context instanceof Activity) {
                    ((Activity)this.context).finish();
                }
                return;
            }
            case 1: {
                if(this.context instanceof Activity) {
                    ((Activity)this.context).finish();
                }
                return;
            }
            case 2: {
                ImageHelperView.handleClick(this.context, view);
                return;
            }
            case 3: {
                ImageHelperView.handleSecondaryClick(this.context, view);
                return;
            }
            case 4: {
                PlayPauseButton.handleClick(this.context, view);
                return;
            }
            case 5: {
                PlayPauseButton.handleSecondaryClick(this.context, view);
                return;
            }
            case 6: {
                SmoothCheckBox.handleClick(this.context, view);
                return;
            }
            case 7: {
                SmoothCheckBox.handleSecondaryClick(this.context, view);
                return;
            }
            case 8: {
                Switcher.handleClick(this.context, view);
                return;
            }
            case 9: {
                Switcher.handleSecondaryClick(this.context, view);
                return;
            }
            case 10: {
                ToggleView.handleClick(this.context, view);
                return;
            }
            // Every id not matched above ends up here, which covers 11 but also negative ids and
            // any id above 11.
            default: {
                ToggleView.handleSecondaryClick(this.context, view);
            }
        }
    }
}
