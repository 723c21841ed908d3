/*
 * Serves six small lists from one RecyclerView adapter, where the kind fixed at construction
 * decides both the row built in onCreateViewHolder and how onBindViewHolder fills it. The EPG kind
 * does not bind items directly: epgRows flattens the sections into a single row list on every
 * count and every bind, so the count and positions follow the current section contents. Kind 7 and
 * any kind without its own case share the default text-card holder and the EPG binding, which
 * casts every row to an EpgSection or an EpgItem.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lantevik.material.ImageHelperView;
import androidx.lantevik.utils.EncrypterUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import adapter.ClearDataViewHolder;
import adapter.MenuViewHolder;
import app.ui.click.ClickListener;
import e5.c1_2;
import lantevik.binge4k.R;
import model.CastMember;
import model.EpgItem;
import model.EpgSection;
import model.GalleryImage;
import model.MenuItem2;
import model.MenuItem3;
import model.NotificationItem;
import model.StreamItem;
import recycler.Rows;

/**
 * One adapter for several short lists, chosen by kind: 0 the clear-data options (MenuItem3),
 * 3 a movie's cast (TMDB), 4 the notifications, 5 the login menu (MenuItem2), 6 the TMDB gallery,
 * and 7 the live EPG panel (sections "logo" and "listings"; its constructor takes the 24-hour flag).
 * Row clicks go through ClickListener (14, 21, 22, 26) or WallpaperClickListener (gallery).
 */
public final class CastAdapter extends WallpaperAdapter {

    /**
     * The item's path is appended to these prefixes as given, so it must begin with a slash.
     */
    static final String TMDB_IMAGE = "https://image.tmdb.org/t/p/w185";
    static final String TMDB_THUMB = "https://image.tmdb.org/t/p/w300";

    public final List items;
    public final Object callback;
    public final int kind;
    /**
     * Only clock reads this, so it matters only for the EPG kind.
     */
    public final boolean use24h;

    /**
     * The general constructor fixes use24h to true and also stores callback in the superclass
     * field actionRunnable.
     */
    public CastAdapter(List items, Object callback, int kind) {
        this.items = items;
        this.callback = callback;
        this.kind = kind;
        this.use24h = true;
        this.actionRunnable = callback;
    }

    /** The live EPG panel. */
    public CastAdapter(Context context, boolean use24h, ArrayList<EpgSection> sections) {
        // The context goes into callback; actionRunnable is left unset here.
        this.items = sections;
        this.callback = context;
        this.kind = 7;
        this.use24h = use24h;
    }

    /** The EPG panel's rows: each section's entries, after a header row for the logo section. */
    List<Object> epgRows() {
        // Only a section typed listings is expanded into its entries; any other section, not just
        // logo, becomes a single row of itself. Example: a logo section and a listings section of
        // five programmes give six rows, with the section at 0 and the programmes at 1 to 5.
        List<Object> rows = new ArrayList<>();
        for (Object o : items) {
            EpgSection section = (EpgSection) o;
            if ("listings".equals(section.type)) {
                rows.addAll(section.items);
            } else {
                rows.add(section);
            }
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        // The EPG count is recomputed from the sections on every call, so changes to them show
        // after a notify without rebuilding the adapter.
        return kind == 7 ? epgRows().size() : items.size();
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                return new ClearDataViewHolder(Rows.textRow(parent, true, false));
            case 3:
                return new CastViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cast, parent, false));
            case 4: {
                RelativeLayout row = Rows.textRow(parent, false, true);
                TextCardViewHolder holder = new TextCardViewHolder(row);
                holder.container = row;
                holder.title = Rows.title(row);
                holder.subtitle = Rows.subtitle(row);
                return holder;
            }
            case 5:
                return new MenuViewHolder(Rows.textRow(parent, true, false));
            case 6: {
                RelativeLayout row = new RelativeLayout(parent.getContext());
                // The gallery row is built in code: a focusable full-width container that holds
                // one image, which keeps its aspect ratio and crops to fill.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setFocusable(true);
                ImageHelperView image = new ImageHelperView(parent.getContext());
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageViewHolder holder = new ImageViewHolder(row);
                holder.container = row;
                holder.image = image;
                return holder;
            }
            // Kind 7 and any kind without its own case get the text card that the EPG binding
            // expects.
            default: {
                RelativeLayout row = Rows.textRow(parent, true, true);
                TextCardViewHolder holder = new TextCardViewHolder(row);
                holder.container = row;
                holder.title = Rows.title(row);
                holder.subtitle = Rows.subtitle(row);
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        switch (kind) {
            case 0: {
                ClearDataViewHolder h = (ClearDataViewHolder) holder;
                MenuItem3 item = (MenuItem3) items.get(position);
                h.title.setText(item.title);
                h.icon.setImageResource(item.icon);
                h.itemView.setOnClickListener(new ClickListener(14, this, h));
                break;
            }
            case 3: {
                CastViewHolder h = (CastViewHolder) holder;
                CastMember member = (CastMember) items.get(position);
                h.name.setText(member.name);
                // A missing photo may arrive as null, as empty text or as the literal text null;
                // in those cases no URL is built.
                if (member.image != null && !member.image.isEmpty() && !"null".equals(member.image)) {
                    xe.x_2.d().e(TMDB_IMAGE + member.image).e(h.photo, null);
                }
                h.container.setOnClickListener(new ClickListener(21, this, h));
                break;
            }
            case 4: {
                TextCardViewHolder h = (TextCardViewHolder) holder;
                Object item = items.get(position);
                // Notifications show only their title; any other object shows its string form, and
                // a null row shows the text null.
                if (item instanceof NotificationItem) {
                    h.title.setText(((NotificationItem) item).title);
                    h.subtitle.setVisibility(View.GONE);
                } else {
                    h.title.setText(String.valueOf(item));
                }
                h.container.setOnClickListener(new ClickListener(22, this, h));
                break;
            }
            case 5: {
                MenuViewHolder h = (MenuViewHolder) holder;
                MenuItem2 item = (MenuItem2) items.get(position);
                h.title.setText(item.title);
                h.icon.setImageResource(item.icon);
                h.itemView.setOnClickListener(new ClickListener(26, this, h));
                break;
            }
            case 6: {
                ImageViewHolder h = (ImageViewHolder) holder;
                GalleryImage image = (GalleryImage) items.get(position);
                xe.x_2.d().e(TMDB_THUMB + image.filePath).e(h.image, null);
                h.container.setOnClickListener(new WallpaperClickListener(0, this, h));
                break;
            }
            default:
                // The row is looked up in the flattened list, not in items, because positions
                // count programmes rather than sections.
                bindEpg((TextCardViewHolder) holder, epgRows().get(position));
                break;
        }
    }

    void bindEpg(TextCardViewHolder h, Object row) {
        // Section rows and programme rows share one holder type, so this instance check picks the
        // binding.
        if (row instanceof EpgSection) {
            // The logo section: the channel the panel is about, when it was given.
            EpgSection section = (EpgSection) row;
            ImageView icon = Rows.icon(h.itemView);
            // The section's first entry must be a StreamItem to name the channel; an empty
            // section, or one holding something else, shows an empty title.
            if (!section.items.isEmpty() && section.items.get(0) instanceof StreamItem) {
                StreamItem channel = (StreamItem) section.items.get(0);
                h.title.setText(channel.name);
                if (channel.icon != null && !channel.icon.isEmpty()) {
                    xe.x_2.d().e(channel.icon).e(icon, null);
                }
            } else {
                h.title.setText("");
            }
            h.subtitle.setVisibility(View.GONE);
            return;
        }
        EpgItem item = (EpgItem) row;
        Rows.icon(h.itemView).setVisibility(View.GONE);
        h.title.setText(EncrypterUtils.decodeBase64(item.title));
        String start = clock(item.startTimestamp);
        String end = clock(item.stopTimestamp);
        // Without a parsable start, the time line is blank; otherwise the start and end are
        // joined, as in 20:00 - 21:30.
        h.subtitle.setText(start.isEmpty() ? "" : start + " - " + end);
        boolean now = isNow(item);
        // The programme running now is bold and others are normal; this is set on every bind so
        // that a reused row does not keep its old weight.
        h.title.setTypeface(null, now ? Typeface.BOLD : Typeface.NORMAL);
    }

    String clock(String unixSeconds) {
        try {
            // Seconds become milliseconds for Date; a null or non-numeric value fails to parse and
            // gives an empty string.
            long t = Long.parseLong(unixSeconds) * 1000L;
            // With use24h off, 13:05 shows as 01:05 PM in an English locale; a new formatter is
            // made on each call, so calls share nothing.
            return new SimpleDateFormat(use24h ? "HH:mm" : "hh:mm a", Locale.getDefault()).format(new Date(t));
        } catch (Exception e) {
            return "";
        }
    }

    static boolean isNow(EpgItem item) {
        try {
            long now = System.currentTimeMillis() / 1000L;
            // The interval is half-open: with start 100 and stop 200, a now of 100 counts as
            // running and a now of 200 does not; unparsable times give false.
            return Long.parseLong(item.startTimestamp) <= now && now < Long.parseLong(item.stopTimestamp);
        } catch (Exception e) {
            return false;
        }
    }
}
