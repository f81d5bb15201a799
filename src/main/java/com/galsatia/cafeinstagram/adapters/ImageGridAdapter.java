/*
 * An adapter whose cells are plain ImageViews, each showing one URI string from the list through
 * the shared ImageLoader.
 */
package com.galsatia.cafeinstagram.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** A grid cell per image URI (http, assets:// or drawable://), shown through the image loader. */
public class ImageGridAdapter extends ArrayAdapter<String> {
    public ImageGridAdapter(Context context, List<String> imageUris) {
        super(context, 0, imageUris);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        // A recycled convertView is cast and reused as is, so it must be an ImageView from this
        // adapter. New cells get a fixed height of 200 pixels and center-crop scaling.
        if (image == null) {
            image = new ImageView(getContext());
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 200));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Points the cell at this position's URI, replacing whatever a reused cell showed.
        ImageLoader.getInstance().displayImage(getItem(position), image);
        return image;
    }
}
