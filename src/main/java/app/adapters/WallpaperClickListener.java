/*
 * Handles two taps chosen by mode. Mode 0 opens a tapped gallery image in a full-screen dialog.
 * Any other mode resets a Resettable owner to a ChannelAdapter's selected position and closes the
 * dialog. Both branches work on the single dialog kept in the static DialogUtils.dialog, so
 * opening a new dialog replaces the reference to the previous one.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.lantevik.material.ImageHelperView;

import app.dialog.DialogDismissListener;
import app.dialog.DialogUtils;
import app.dialog.ImageLoadListener;
import app.dialog.Resettable;
import model.GalleryImage;
import actions.ActionRunnable;
import e5.c1_2;
import lantevik.binge4k.R;
import lantevik.streambox.activity.GalleryActivity;

public final class WallpaperClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object data;

    public WallpaperClickListener(int mode, Object owner, Object data) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0 -> {
                WallpaperAdapter adapter = (WallpaperAdapter) this.owner;
                c1_2 myHolder = (ImageViewHolder) this.data;
                // The adapter's actionRunnable must be an ActionRunnable whose activity is the
                // GalleryActivity.
                ActionRunnable actionRunnable = (ActionRunnable) adapter.actionRunnable;
                int position = myHolder.b();
                GalleryActivity activity = (GalleryActivity) actionRunnable.activity;
                // The holder position indexes the activity's items, so that list must be in
                // the same order as the adapter's rows.
                String filePath = ((GalleryImage) activity.items.get(position)).filePath;
                // Shows the selected image full screen in a dialog
                if (!activity.isFinishing() && !filePath.isEmpty()) {
                    // This block runs only when the activity is still running and the path is not
                    // empty; the old dialog reference is dropped before a new dialog is made.
                    if (DialogUtils.dialog != null) {
                        DialogUtils.dialog = null;
                    }
                    (DialogUtils.dialog = new Dialog(activity)).requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The no-title feature is requested on the line above, before setContentView,
                    // because Android requires window features to be set before content is added.
                    DialogUtils.dialog.setContentView(R.layout.dialog_wallpaper);
                    ImageHelperView wallpaperView = DialogUtils.dialog.findViewById(R.id.iv_wallpaper);
                    ProgressBar progressBar = DialogUtils.dialog.findViewById(R.id.pb);
                    // The path is appended to a fixed image base URL, and ImageLoadListener in
                    // mode 1 receives the progress bar.
                    xe.x_2.d().e("https://image.tmdb.org/t/p/original".concat(filePath)).e(wallpaperView, new ImageLoadListener(progressBar, 1));
                    // Both the back icon and the dialog's root view close the dialog, through
                    // DialogDismissListener modes 22 and 23.
                    DialogUtils.dialog.findViewById(R.id.iv_back_wallpaper).setOnClickListener(new DialogDismissListener(22));
                    DialogUtils.dialog.findViewById(R.id.rl_root_dialog).setOnClickListener(new DialogDismissListener(23));
                    DialogUtils.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    DialogUtils.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    DialogUtils.dialog.show();
                    // After show, the window is stretched to fill the screen in both directions.
                    // getWindow can return null, so it is checked first.
                    Window window = DialogUtils.dialog.getWindow();
                    if (window != null) {
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
            }
            // owner must be a Resettable and data a ChannelAdapter. reset receives the adapter's
            // selectedPosition before the shared dialog is dismissed.
            default -> {
                ((Resettable) this.owner).reset(((ChannelAdapter) this.data).selectedPosition);
                DialogUtils.dismissDialog();
            }
        }
    }
}
