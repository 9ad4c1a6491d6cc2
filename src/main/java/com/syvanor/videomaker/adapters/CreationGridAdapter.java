/*
 * Shows each creation path as a square, centre-cropped ImageView, reusing recycled cells and
 * loading each file through ImageLoader with the create drawable as placeholder. The adapter reads
 * the caller's list directly, so adding or removing paths there changes getCount and getItem.
 */
package com.syvanor.videomaker.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvanor.videomaker.R;
import com.syvanor.videomaker.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * The grid of saved creations, over the very list of file paths that it is given.
 */
public class CreationGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> paths;

    public CreationGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are taken to be ImageViews built in the branch below; only a null
        // convertView gets a new one.
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(context);
            // Half the screen width, so 1080 px gives 540 by 540 cells; only new cells are sized
            // here.
            int size = context.getResources().getDisplayMetrics().widthPixels / 2;
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.with(context).load(paths.get(position)).placeholder(R.drawable.create).into(cell);
        return cell;
    }
}
