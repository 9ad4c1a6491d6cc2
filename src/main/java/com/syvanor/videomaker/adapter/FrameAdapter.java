/*
 * Supplies one ImageView per drawable id from the list it was given, which it keeps by reference,
 * so a change to that list shows after the next notifyDataSetChanged.
 */
package com.syvanor.videomaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The overlay thumbnails of the editor's list, one drawable id an item.
 */
public class FrameAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> drawableIds;

    public FrameAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView; null or any other kind gets a new
        // one, and its image is then replaced.
        ImageView thumb = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        thumb.setImageResource(drawableIds.get(position));
        return thumb;
    }
}
