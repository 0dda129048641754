/*
 * Supplies one image view per drawable id in the given array for a list view. The item and id for
 * a row are both simply its position, so callers turn a click position back into a drawable
 * through their own copy of the array.
 */
package com.calbetra.gesture.screen.locker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class HLVBackgrounds_BaseAdapter extends BaseAdapter {
    Context context;
    int layoutResource;
    int [] Images;

    public HLVBackgrounds_BaseAdapter(Context c, int r, int [] Imgs) {
        layoutResource = r;
        context = c;
        Images = Imgs;
    }

    @Override
    public int getCount() {
        // The row count is the array length; ChangeCustomBackground passes its 11-entry bgimages.
        return Images.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the drawable id.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Each call inflates a fresh row from R.layout.horizontal_listview_adapter; the recycled
        // view argument is not reused.
        Holder holder = new Holder();
        View rowView;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.horizontal_listview_adapter, null);

        holder.img=rowView.findViewById(R.id.ivhorizontal_listitems);
        // Every thumbnail gets a fixed 200 by 400 pixel size, and the params are RelativeLayout
        // params.
        holder.img.setLayoutParams(new RelativeLayout.LayoutParams(200, 400));
        holder.img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        System.gc();
        holder.img.setImageResource(Images[position]);

        return rowView;
    }
    public class Holder
    {
        ImageView img;
    }
}
