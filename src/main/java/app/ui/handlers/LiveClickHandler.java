/*
 * Routes clicks from the live player's controls to actions on one ExoPlayerLiveActivity, with the
 * action chosen by the kind fixed at construction, so one class serves many buttons. Most kinds
 * call a host method. The others change host views and fields directly, such as resizeMode, the
 * subtitle and play buttons, and the favourite state. Channel actions read the current stream from
 * the shared ThemeSettings.channelList at ThemeSettings.currentPosition, so those two must
 * describe the channel on screen. Any kind outside 0 to 17 enters picture-in-picture.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import java.util.ArrayList;

import data.AdsHelper;
import model.StreamItem;
import exoplayer.MediaPlayer;
import lantevik.binge4k.R;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.SettingFormatActivity;
import media.TrackSelectionParameters;
import trackselection.TrackSelectionConfig;
import trackselection.TrackSelectionParametersBuilder;
import config.ThemeSettings;

/**
 * Holds no mutable state of its own; every value it reads or changes lives on the host or in
 * ThemeSettings.
 */
public final class LiveClickHandler implements View.OnClickListener {

    /**
     * Selects the branch of onClick: values 0 to 17 have their own case, and every other value,
     * negatives included, reaches the default.
     */
    public final int kind;
    public final ExoPlayerLiveActivity host;

    public LiveClickHandler(ExoPlayerLiveActivity exoPlayerLiveActivity, int kind) {
        this.kind = kind;
        this.host = exoPlayerLiveActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                final ExoPlayerLiveActivity exoPlayerLiveActivity = this.host;
                // Passes the current channel's stream id, which requires currentPosition to be valid
                // in channelList. This player then finishes instead of staying in the back stack.
                Intent multipleScreenIntent = new Intent(exoPlayerLiveActivity, MultipleScreenActivity.class);
                multipleScreenIntent.putExtra("is_player", true);
                multipleScreenIntent.putExtra("stream_id", ((StreamItem) ThemeSettings.channelList.get(ThemeSettings.currentPosition)).streamId);
                exoPlayerLiveActivity.startActivity(multipleScreenIntent);
                exoPlayerLiveActivity.finish();
                break;
            case 1:
                // Resizing needs both a player and a view; when either is null the click does
                // nothing and resizeMode stays as it was.
                if (this.host.player != null) {
                    final PlayerView playerView = this.host.playerView;
                    if (playerView != null) {
                        // resizeMode cycles 1 (fit) to 2 (fill) to 3 (zoom) and back to 1. For
                        // example, a host at 2 switches the view to zoom and stores 3. Any other
                        // stored value leaves the mode and the view unchanged, but the layout
                        // refresh below still runs.
                        switch (this.host.resizeMode) {
                            case 1:
                                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                                final ExoPlayerLiveActivity fillHost = this.host;
                                fillHost.resizeMode = 2;
                                break;
                            case 2:
                                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                                final ExoPlayerLiveActivity zoomHost = this.host;
                                zoomHost.resizeMode = 3;
                                break;
                            case 3:
                                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                                final ExoPlayerLiveActivity fitHost = this.host;
                                fitHost.resizeMode = 1;
                                break;
                        }
                        // Refreshes the player's layout after the mode change, then shows the
                        // controller again; the argument keeps it up indefinitely when the view
                        // asks for that.
                        this.host.player.refreshLayout();
                        final PlayerView refreshedView = this.host.playerView;
                        refreshedView.showController(refreshedView.shouldShowControllerIndefinitely());
                        break;
                    }
                    break;
                }
                break;
            case 2:
                // Kinds 2 and 6 share setControlsVisible, with true to show the controls and false
                // to hide them.
                this.host.setControlsVisible(true);
                break;
            case 3:
                this.host.finish();
                break;
            case 4:
                this.host.previousChannel();
                break;
            case 5:
                this.host.nextChannel();
                break;
            case 6:
                this.host.setControlsVisible(false);
                break;
            case 7:
                this.host.nextChannel();
                break;
            case 8:
                // Toggles track type 3, the type that onTracksChanged in PlayerEventHandler
                // inspects for text formats. The builder starts from the current parameters and
                // changes only that type's disabled flag, so other track choices are kept.
                final TrackSelectionParameters parameters = this.host.player.getTrackSelectionParameters();
                if (!parameters.disabledTrackTypes.contains(3)) {
                    final ExoPlayerLiveActivity playerHost = this.host;
                    playerHost.player.setTrackSelectionParameters(new TrackSelectionParametersBuilder((TrackSelectionConfig) parameters).setTrackTypeDisabled(3, true).build());
                    final ExoPlayerLiveActivity buttonHost = this.host;
                    // The outline caption icon marks the type as disabled; the filled icon in the
                    // other branch marks it as enabled.
                    buttonHost.subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
                    break;
                } else {
                    final ExoPlayerLiveActivity playerHost = this.host;
                    playerHost.player.setTrackSelectionParameters(new TrackSelectionParametersBuilder((TrackSelectionConfig) parameters).setTrackTypeDisabled(3, false).build());
                    final ExoPlayerLiveActivity buttonHost = this.host;
                    buttonHost.subtitleButton.setImageResource(R.drawable.ic_closed_captioning_fill);
                    break;
                }
            case 9:
                // Kind 9 passes false and kind 10 passes true; the host decides what the flag
                // selects.
                this.host.showTrackSelector(false);
                break;
            case 10:
                this.host.showTrackSelector(true);
                break;
            case 11:
                final ExoPlayerLiveActivity settingsHost = this.host;
                // The format settings screen opens on top of the player, and unlike kind 0 this
                // player is not finished.
                final Intent format = new Intent(settingsHost, SettingFormatActivity.class);
                settingsHost.startActivity(format);
                break;
            case 12:
                this.host.setChannelList(true);
                break;
            case 13:
                // Retries after a failure. It undoes the views that onPlayerError sets for the
                // live host once retries run out, hiding the error and showing loading, overlay
                // and spinner, and then restarts the current channel.
                this.host.errorView.setVisibility(View.GONE);
                this.host.loadingText.setVisibility(View.VISIBLE);
                this.host.overlayView.setVisibility(View.VISIBLE);
                this.host.progressBar.setVisibility(View.VISIBLE);
                this.host.playCurrentChannel();
                break;
            case 14:
                this.host.playerView.hideController();
                break;
            case 15:
                final MediaPlayer player = this.host.player;
                // Flips playWhenReady and reads it back so the icon follows the player's actual
                // state: pause while it should play, play while paused. A non-null player is
                // required.
                player.setPlayWhenReady(!player.getPlayWhenReady());
                boolean playWhenReady = this.host.player.getPlayWhenReady();
                this.host.playButton.setImageResource(playWhenReady ? R.drawable.ic_pause : R.drawable.ic_play);
                break;
            case 16:
                final ArrayList channelList = ThemeSettings.channelList;
                // Nothing happens when the channel list is empty. Otherwise currentPosition must be a
                // valid position in it.
                if (channelList.isEmpty()) {
                    break;
                } else if (this.host.favoriteStore.isFavorite("fav_live", ((StreamItem) channelList.get(ThemeSettings.currentPosition)).streamId)) {
                    final AdsHelper usersDB = this.host.favoriteStore;
                    final String streamId = ((StreamItem) channelList.get(ThemeSettings.currentPosition)).streamId;
                    // The delete runs only for a non-null stream id that is still a favourite, and
                    // it removes the row for that stream and the session's user. Any exception is
                    // dropped, and the icon and toast below still report removal.
                    if (streamId != null) {
                        try {
                            if (usersDB.isFavorite("fav_live", streamId)) {
                                usersDB.db.delete("fav_live", "stream_id=? AND user_id=?", new String[]{streamId, String.valueOf(usersDB.session.getUserId())});
                            }
                        } catch (Exception e) {
                        }
                    }
                    this.host.favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                    Toast.makeText(this.host, this.host.getString(R.string.fav_remove_success), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // Stores the whole StreamItem under fav_live, and the filled heart then marks
                    // it as a favourite.
                    this.host.favoriteStore.addFavorite("fav_live", (StreamItem) channelList.get(ThemeSettings.currentPosition), 0);
                    this.host.favoriteButton.setImageResource(R.drawable.ic_favorite);
                    Toast.makeText(this.host, this.host.getString(R.string.fav_success), Toast.LENGTH_SHORT).show();
                    break;
                }
            case 17:
                this.host.openSettings();
                break;
            default:
                // Every kind without its own case asks the host to enter picture-in-picture.
                this.host.enterPip(true);
                break;
        }
    }

}
