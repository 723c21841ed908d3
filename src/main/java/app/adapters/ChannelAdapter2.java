/*
 * Serves seven single-choice lists from one adapter. The mode is fixed in the constructor from the
 * callback's type (and, for the user list, from the context), and every later step switches on it.
 * The rows always come from entries, while data holds the rows or, in DNS mode, the callback.
 * Which row looks chosen is worked out on each bind from three markers: a click's selected value
 * wins over the screen's selectedPosition, which in turn wins over selectedItem.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lantevik.utils.EncrypterUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import actions.ActionRunnable;
import adapter.DateViewHolder;
import adapter.LiveViewHolder;
import app.ui.click.ClickListener;
import app.ui.handlers.CatchUpEpgHolder;
import app.ui.handlers.EpisodeSelectListener;
import app.ui.handlers.MultiInterfaceCallback;
import callbacks.ActivityCallback;
import e5.c0_2;
import e5.c1_2;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SignInActivity;
import model.DateItem;
import model.DnsItem;
import model.EpgItem;
import model.StreamItem;
import model.UserItem2;
import utils.DisplayUtils;

/**
 * One adapter for the app's small single-choice lists. The callback's type picks the list:
 * a MultiInterfaceCallback gives the saved users (or, on the sign-in screen, the DNS entries),
 * a CatchUpEpgHolder the catch-up dates, an EpisodeSelectListener the seasons, an ActionRunnable
 * an EPG programme list, another ActivityCallback a channel list, and any other callback the live
 * player's channel list. Rows report clicks through ClickListener (kinds 12, 13, 25, 28 and the
 * default kind) or, for users, through ItemClickListener and LongClickListener.
 */
public final class ChannelAdapter2 extends c0_2 {

    /**
     * Internal list modes; these values are only compared with each other inside this class.
     */
    private static final int USERS = 0, DNS = 1, DATES = 2, SEASONS = 3, EPG = 4, CHANNELS = 5, LIVE = 6;

    public final int mode;
    /**
     * Typed as Object and cast to Context wherever it is used.
     */
    public final Object context;
    /** The rows, except in the DNS list where it holds the callback (rows are in entries). */
    public final Object data;
    public final Object entries;
    public final Object callback;
    /** The row chosen by a click; -1 until the first one (the DNS list starts on entry 0). */
    public int selected = -1;
    /** The row a screen marks before any click (live player, sign-in). */
    public int selectedPosition = -1;
    /** The programme an EPG screen marks as running. */
    public int selectedItem = -1;
    /** Set once a DNS entry has been clicked. */
    public Boolean selectionActive = Boolean.FALSE;

    /**
     * The checks run in order, so a callback that is both a MultiInterfaceCallback and an
     * ActivityCallback gets the user or DNS list, never the channel list.
     */
    public ChannelAdapter2(Context context, List items, Object callback) {
        this.context = context;
        this.callback = callback;
        this.entries = items;
        if (callback instanceof MultiInterfaceCallback) {
            // The same callback type gives DNS entries only when the context is the sign-in
            // screen.
            this.mode = context instanceof SignInActivity ? DNS : USERS;
        } else if (callback instanceof CatchUpEpgHolder) {
            this.mode = DATES;
        } else if (callback instanceof EpisodeSelectListener) {
            this.mode = SEASONS;
        } else if (callback instanceof ActionRunnable) {
            this.mode = EPG;
        } else if (callback instanceof ActivityCallback) {
            this.mode = CHANNELS;
        } else {
            this.mode = LIVE;
        }
        if (mode == DNS) {
            // The first entry is the default server until another is clicked.
            this.data = callback;
            // Marking entry 0 as clicked means highlighted returns 0 before any tap in this list.
            this.selected = 0;
        } else {
            this.data = items;
        }
    }

    /** A click wins; before any click the screen's mark applies. */
    private int highlighted() {
        // Example: selected -1, selectedPosition 3 and selectedItem 5 give 3; with all three at -1
        // the result is -1 and no row matches.
        if (selected >= 0) return selected;
        return selectedPosition >= 0 ? selectedPosition : selectedItem;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bind, which casts entries without a check, is never
        // reached.
        return entries == null ? 0 : ((List) entries).size();
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (mode) {
            case USERS:
                return new UserListViewHolder(inflater.inflate(R.layout.row_users_list, parent, false));
            case DNS:
                return new DnsListViewHolder(inflater.inflate(R.layout.row_dns_list, parent, false));
            case DATES:
                // Dates bind through SeasonViewHolder and seasons through DateViewHolder, both on
                // row_season, and each reads a DateItem.
                return new SeasonViewHolder(inflater.inflate(R.layout.row_season, parent, false));
            case SEASONS:
                return new DateViewHolder(inflater.inflate(R.layout.row_season, parent, false));
            case EPG:
                return new EpgViewHolder(inflater.inflate(R.layout.row_epg, parent, false));
            case CHANNELS:
                // Channel lists and the live player both use row_live_epg, but with different
                // holders.
                return new LiveChannelViewHolder(inflater.inflate(R.layout.row_live_epg, parent, false));
            default:
                return new LiveViewHolder(inflater.inflate(R.layout.row_live_epg, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        Object item = ((List) entries).get(position);
        // The choice is worked out on every bind, so changing a marker takes effect once the
        // adapter is notified.
        boolean isSelected = position == highlighted();
        // This is set for every mode before the switch, so each row's selector state follows the
        // choice.
        holder.itemView.setSelected(isSelected);
        switch (mode) {
            case USERS: {
                UserListViewHolder h = (UserListViewHolder) holder;
                UserItem2 user = (UserItem2) item;
                String name = user.displayName == null ? "" : user.displayName;
                h.listTitle.setText(name);
                // The badge is the first character in upper case; an empty or null name leaves it
                // blank.
                h.logoText.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
                h.subtitleText.setText(user.dnsUrl);
                int[] colors = {R.color.color_setting_1, R.color.color_setting_2, R.color.color_setting_3,
                        R.color.color_setting_4, R.color.color_setting_5, R.color.color_setting_6, R.color.color_setting_7};
                // Background colours repeat every seven rows: position 9 gets index 2, which is
                // color_setting_3.
                h.colorBackground.setImageResource(colors[position % 7]);
                h.userListLayout.setOnClickListener(new ItemClickListener(this, h, 0));
                h.userListLayout.setOnLongClickListener(new LongClickListener(this, h, 0));
                break;
            }
            case DNS: {
                DnsListViewHolder h = (DnsListViewHolder) holder;
                h.dnsText.setText(((DnsItem) item).title);
                // Only the chosen entry shows its tick; INVISIBLE still keeps the tick's space in
                // the layout.
                h.tickImage.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                h.dnsListLayout.setOnClickListener(new ClickListener(28, this, h));
                break;
            }
            case DATES: {
                SeasonViewHolder h = (SeasonViewHolder) holder;
                h.seasonName.setText(((DateItem) item).label);
                h.seasonName.setTextColor(color(isSelected));
                h.seasonLayout.setSelected(isSelected);
                h.seasonLayout.setOnClickListener(new ClickListener(29, this, h));
                break;
            }
            case SEASONS: {
                DateViewHolder h = (DateViewHolder) holder;
                h.name.setText(((DateItem) item).label);
                h.name.setTextColor(color(isSelected));
                h.layout.setSelected(isSelected);
                h.layout.setOnClickListener(new ClickListener(25, this, h));
                break;
            }
            case EPG: {
                // Programme rows only show the guide; the running one is marked.
                EpgViewHolder h = (EpgViewHolder) holder;
                EpgItem epg = (EpgItem) item;
                h.epgTitle.setText(decode(epg.titleEncoded));
                String start = clock(epg.startTimestamp), end = clock(epg.stopTimestamp);
                // Example: start 20:00 and end 21:30 give 20:00 - 21:30; an empty end shows the
                // start alone, and an empty start blanks the line.
                h.epgDate.setText(start.isEmpty() ? "" : end.isEmpty() ? start : start + " - " + end);
                // EPG rows get no click listener; only the marked programme shows the active
                // label.
                h.activeText.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                h.noneText.setVisibility(View.GONE);
                h.epgLayout.setSelected(isSelected);
                break;
            }
            case CHANNELS: {
                LiveChannelViewHolder h = (LiveChannelViewHolder) holder;
                StreamItem stream = (StreamItem) item;
                h.name.setText(stream.name);
                h.name.setTextColor(color(isSelected));
                DisplayUtils.loadImage(stream.icon, h.logo, R.drawable.placeholder_live);
                // Channel-list rows report with code 12 and live-player rows with code 13; the
                // rest of the binding is the same for both.
                h.itemView.setOnClickListener(new ClickListener(12, this, h));
                break;
            }
            default: {
                LiveViewHolder h = (LiveViewHolder) holder;
                StreamItem stream = (StreamItem) item;
                h.name.setText(stream.name);
                h.name.setTextColor(color(isSelected));
                DisplayUtils.loadImage(stream.icon, h.logo, R.drawable.placeholder_live);
                h.itemView.setOnClickListener(new ClickListener(13, this, h));
                break;
            }
        }
    }

    /** Guide and catch-up titles come Base64-encoded from the panel; text that is not stays as it is. */
    static String decode(String title) {
        // Null becomes an empty string, and a title that EncrypterUtils rejects with
        // IllegalArgumentException is returned unchanged.
        if (title == null) return "";
        try {
            return EncrypterUtils.decodeBase64(title);
        } catch (IllegalArgumentException e) {
            return title;
        }
    }

    /** A Unix time in seconds becomes HH:mm; anything else is shown as it is. */
    private static String clock(String value) {
        // Null or empty gives an empty string, which the EPG row reads as having no time.
        if (value == null || value.isEmpty()) return "";
        try {
            // The value is trimmed and read as seconds, so " 60 " becomes 60000 ms; text that is
            // not a whole number, such as 20:00, is returned unchanged.
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(value.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private int color(boolean isSelected) {
        // Chosen rows take color_select and others take white; the id is passed with the context
        // to i0.h_2.getColor, so the context must be a Context.
        return i0.h_2.getColor((Context) context, isSelected ? R.color.color_select : R.color.white);
    }
}
