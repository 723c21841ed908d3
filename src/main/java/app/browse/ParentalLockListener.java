/*
 * Serves LiveFragment as both the parental-lock callback and the channel click listener. An
 * accepted password posts the category load. A channel click hands the fragment's channels to the
 * live player through ThemeSettings' static fields rather than through the Intent.
 */
package app.browse;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.dialog.ChangeCallback;
import callback.ItemClickListener;
import config.ThemeSettings;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import model.StreamItem;

/**
 * The live page's gates: an unlocked category loads; a channel that passed the ad slot
 * ({@link data.ActivationRepository#select}) plays in the live player over the page's channels.
 */
public final class ParentalLockListener implements ChangeCallback, ItemClickListener {

    public final LiveFragment fragment;

    public ParentalLockListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange() {
        // Posted on the main looper with zero delay, so the load runs after the dialog's click
        // handler has returned rather than inside it.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveActionRunnable(fragment, 0), 0);
    }

    @Override
    public void onItemClick(int position) {
        // A detached fragment or an out-of-range position is dropped, because requireActivity
        // would throw.
        if (fragment.getActivity() == null || position < 0 || position >= fragment.channels.size()) return;
        ThemeSettings.channelList.clear();
        // The whole list is copied so that the player has every channel. Each element must be a
        // StreamItem, or the cast throws.
        for (Object o : fragment.channels) ThemeSettings.channelList.add((StreamItem) o);
        ThemeSettings.currentPosition = position;
        fragment.requireActivity().startActivity(new Intent(fragment.requireActivity(), ExoPlayerLiveActivity.class));
    }
}
