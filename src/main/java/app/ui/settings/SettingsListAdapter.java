/*
 * Backs four different lists with one adapter class; the constructor used fixes mode for the
 * adapter's lifetime. Each mode stores its data in the untyped owner, primary, items and secondary
 * fields. getItemCount, onCreateViewHolder and onBindViewHolder cast these back per mode, so the
 * fields must keep the types their constructor gave. Player settings rows are shown or hidden by
 * isTrackSupported, which checks the fragment's player. Catch-up and local video rows get an
 * ItemClickListener that reads this adapter's fields back on click.
 */
package app.ui.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ActionClickListener;
import app.adapters.CategoryViewHolder2;
import app.adapters.LongClickListener;
import app.adapters.SingleListViewHolder;
import app.adapters.SingleStreamViewHolder;
import data.AdsHelper;
import model.LocalVideoItem;
import model.StreamItem;
import model.UserItem;
import app.ui.handlers.CatchUpLiveItemClickListener;
import app.ui.handlers.LocalStorageState;
import app.ui.handlers.MultiInterfaceCallback;

import java.util.ArrayList;
import java.util.List;

import lantevik.binge4k.R;

public final class SettingsListAdapter extends RecyclerView.Adapter {
    // 0: player settings, 1: catch-up categories, 2: user lists, 3: local videos
    public final int mode;
    /**
     * Mode 0 holds the PlayerSettingsFragment, mode 1 the CatchUpLiveItemClickListener, and mode 2
     * an AdsHelper built from the context; mode 3 leaves it unset.
     */
    public Object owner;
    /**
     * Mode 0 holds the row labels, mode 1 the stream list, mode 2 the Context for string lookup,
     * and mode 3 the LocalStorageState.
     */
    public Object primary;
    /**
     * Mode 0 holds sub-labels, one per label, all null at first so no sub-text shows until they
     * are filled. Modes 1 to 3 hold the data list, which modes 1 and 3 also share with primary or
     * secondary.
     */
    public Object items;
    /**
     * Mode 0 holds icons indexed like the labels, so the array must be at least as long. Mode 2
     * holds the callback, mode 3 the same video list as items, and mode 1 leaves it unset.
     */
    public Object secondary;

    public SettingsListAdapter(PlayerSettingsFragment fragment, String[] labels, Drawable[] drawables) {
        super();
        this.mode = 0;
        this.owner = fragment;
        this.primary = labels;
        this.items = new String[labels.length];
        this.secondary = drawables;
    }

    public SettingsListAdapter(ArrayList<StreamItem> streamItems, CatchUpLiveItemClickListener listener) {
        super();
        this.mode = 1;
        this.primary = streamItems;
        this.items = streamItems;
        this.owner = listener;
    }

    public SettingsListAdapter(Context activity, ArrayList<UserItem> dataList, MultiInterfaceCallback listener) {
        super();
        this.mode = 2;
        this.items = dataList;
        this.secondary = listener;
        this.primary = activity;
        this.owner = new AdsHelper(activity);
    }

    public SettingsListAdapter(ArrayList<LocalVideoItem> dataList, LocalStorageState listener) {
        super();
        this.mode = 3;
        this.items = dataList;
        this.secondary = dataList;
        this.primary = listener;
    }

    /**
     * Mode 0 counts the labels, not the sub-label or icon arrays; the other modes count their
     * list.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((String[]) this.primary).length;
            case 1:
                return ((List) this.primary).size();
            case 2:
                return ((List) this.items).size();
            default:
                return ((List) this.items).size();
        }
    }

    /**
     * Only mode 0 gives stable ids, using the position itself. Other modes fall back to
     * RecyclerView's default, which is NO_ID.
     */
    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 0:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                SettingViewHolder settingHolder = (SettingViewHolder) holder;
                // Settings the player cannot handle are collapsed to zero size
                if (isTrackSupported(position)) {
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Setting them
                    // restores a row that an earlier bind of a reused holder may have collapsed.
                    settingHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    settingHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                TextView mainText = settingHolder.mainText;
                ImageView icon = settingHolder.icon;
                TextView subText = settingHolder.subText;
                mainText.setText(((String[]) this.primary)[position]);
                // A null sub-label or icon hides its view with GONE. The VISIBLE branches matter
                // because holders are reused across rows.
                String subLabel = ((String[]) this.items)[position];
                if (subLabel == null) {
                    subText.setVisibility(View.GONE);
                } else {
                    subText.setVisibility(View.VISIBLE);
                    subText.setText(subLabel);
                }
                Drawable drawable = ((Drawable[]) this.secondary)[position];
                if (drawable == null) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageDrawable(drawable);
                }
                break;
            }
            case 1: {
                CategoryViewHolder2 categoryHolder = (CategoryViewHolder2) holder;
                StreamItem streamItem = (StreamItem) ((List) this.primary).get(position);
                TextView title = categoryHolder.title;
                ImageView icon = categoryHolder.icon;
                title.setText(streamItem.title);
                // A missing or empty image URL shows the placeholder. Any exception while setting
                // the image is caught and dropped, so the title and the click listener below are
                // still set.
                try {
                    String imageUrl = streamItem.imageUrl;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        xe.d0_2 request = xe.x_2.d().e(imageUrl);
                        request.g(R.drawable.bg_card_item_load);
                        request.c(R.drawable.bg_card_item_load);
                        request.e(icon, null);
                    } else {
                        icon.setImageResource(R.drawable.bg_card_item_load);
                    }
                } catch (Exception e) {
                }

                // Kind 1 routes the click to the catch-up branch of ItemClickListener.
                categoryHolder.container.setOnClickListener(new ItemClickListener(this, position, 1));
                break;
            }
            case 2: {
                SingleStreamViewHolder streamHolder = (SingleStreamViewHolder) holder;
                UserItem userItem = (UserItem) ((List) this.items).get(position);
                String name = userItem.name;
                // The URL line is the localized prefix, a space, then the URL; a null url appends
                // the text null.
                String urlLabel = ((Context) this.primary).getString(R.string.user_list_url) + " " + userItem.url;
                streamHolder.nameText.setText(name);
                streamHolder.urlText.setText(urlLabel);
                streamHolder.streamList.setOnClickListener(new ActionClickListener(this, streamHolder, position, 0));
                // Colours cycle through seven resources by position: row 9 gets 9 % 7 = 2, which
                // is color_setting_3.
                int colorIndex = position % 7;
                int[] colors = {
                        R.color.color_setting_1,
                        R.color.color_setting_2,
                        R.color.color_setting_3,
                        R.color.color_setting_4,
                        R.color.color_setting_5,
                        R.color.color_setting_6,
                        R.color.color_setting_7
                };
                streamHolder.colorBgView.setImageResource(colors[colorIndex]);
                streamHolder.streamList.setOnLongClickListener(new LongClickListener(this, streamHolder, 2));
                break;
            }
            default: {
                SingleListViewHolder listHolder = (SingleListViewHolder) holder;
                LocalVideoItem videoItem = (LocalVideoItem) ((List) this.items).get(position);
                String path = videoItem.path;
                String name = videoItem.name;
                // replace removes every occurrence of the prefix, so
                // /storage/emulated/0/Movies/a.mp4 shows as Movies/a.mp4. Other paths show
                // unchanged.
                if (path.contains("/storage/emulated/0/")) {
                    listHolder.videoUrl.setText(path.replace("/storage/emulated/0/", ""));
                } else {
                    listHolder.videoUrl.setText(videoItem.path);
                }
                listHolder.anyName.setText(name);
                int colorIndex = position % 7;
                int[] colors = {
                        R.color.color_setting_1,
                        R.color.color_setting_2,
                        R.color.color_setting_3,
                        R.color.color_setting_4,
                        R.color.color_setting_5,
                        R.color.color_setting_6,
                        R.color.color_setting_7
                };
                listHolder.colorBackground.setImageResource(colors[colorIndex]);
                // Kind 4 falls through to the default branch of ItemClickListener, which opens the
                // player.
                listHolder.singleListContainer.setOnClickListener(new ItemClickListener(this, position, 4));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; the layout depends only on mode. Modes 2 and 3 inflate the same
        // row layout but wrap it in different holders, matching the casts in onBindViewHolder.
        // Mode 0 inflates with the fragment's context rather than the parent's.
        switch (this.mode) {
            case 0: {
                PlayerSettingsFragment fragment = (PlayerSettingsFragment) this.owner;
                View view = LayoutInflater.from(fragment.getContext())
                        .inflate(R.layout.exo_styled_settings_list_item, parent, false);
                return new SettingViewHolder(fragment, view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat_catch_up, parent, false);
                return new CategoryViewHolder2(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_url_list, parent, false);
                return new SingleStreamViewHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_url_list, parent, false);
                return new SingleListViewHolder(view);
            }
        }
    }

    /**
     * Decides whether the settings row at index is shown. With no player, every row is hidden. Row
     * 0 needs player.o0(13) to return true, and row 1 needs both o0(30) and o0(29). Any other row
     * is shown.
     */
    public boolean isTrackSupported(int index) {
        PlayerSettingsFragment fragment = (PlayerSettingsFragment) this.owner;
        v1.v0_2 player = fragment.player;
        if (player == null) {
            return false;
        } else {
            boolean supported = true;
            switch (index) {
                case 0:
                    if (!player.o0(13)) {
                        supported = false;
                    }
                    break;
                case 1:
                    if (!player.o0(30) || !fragment.player.o0(29)) {
                        supported = false;
                    }
            }

            return supported;
        }
    }
}
