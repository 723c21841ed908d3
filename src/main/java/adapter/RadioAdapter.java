/*
 * Binds StreamItem stations into row_list_live through RadioViewHolder, showing each name and logo
 * with a placeholder. Every row gets a kind-23 ClickListener holding this adapter and the holder,
 * and callback gives that click a way to the screen. The list is held by reference, so the owner
 * updates it and rebinds.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.ui.click.ClickListener;
import callbacks.ActivityCallback;
import e5.c0_2;
import e5.c1_2;
import lantevik.binge4k.R;
import model.StreamItem;
import utils.DisplayUtils;

/**
 * The radio stations: logo and name of each StreamItem. A click (kind 23) plays the station
 * through the screen held by callback.
 */
public final class RadioAdapter extends c0_2 {

    public final Context context;
    public final List items;
    public final ActivityCallback callback;

    public RadioAdapter(Context context, List items, ActivityCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses row_list_live, whose ids RadioViewHolder looks up.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_live, parent, false);
        return new RadioViewHolder(v);
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        RadioViewHolder h = (RadioViewHolder) holder;
        StreamItem item = (StreamItem) items.get(position);
        h.name.setText(item.name);
        DisplayUtils.loadImage(item.icon, h.logo, R.drawable.placeholder_live);
        // A new listener is set on every bind, so a recycled row never keeps the previous
        // station's listener.
        h.itemView.setOnClickListener(new ClickListener(23, this, h));
    }
}
