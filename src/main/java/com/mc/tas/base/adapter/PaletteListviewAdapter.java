/*
 * Feeds a ListView of palette images, drawing the row at clickIndex on a gray background and every
 * other row on black.
 */
package com.mc.tas.base.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mc.tas.base.R;

public class PaletteListviewAdapter extends BaseAdapter {
    private Activity mContext;  //上下文

    /**
     * A value of -1 means no row is highlighted.
     */
    private int clickIndex = -1;
    /**
     * Holds one image resource id per row. It starts empty, so getCount returns zero until another
     * class in the package assigns it.
     */
    int[] image = new int[0];


    public PaletteListviewAdapter(Activity context) {
        this.mContext = context;
    }

    public int getCount() {
        return image.length;   //listview  一共几项,
    }

    public Object getItem(int position) {  //每一行的信息
        return image[position];
    }

    public long getItemId(int position) {
        return position;  //行id
    }


    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // Reuses a recycled row and its cached view references when one is passed in, and inflates
        // only when convertView is null.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout
                    .palettelist_item, null);
            holder.imageView = convertView.findViewById(R.id.image_view);
            holder.imageViewSide = convertView.findViewById(R.id.image_view_side);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.imageView.setImageResource(image[position]);

        if (clickIndex == position) {
            convertView.setBackgroundColor(Color.GRAY);
        } else {
            convertView.setBackgroundColor(Color.BLACK);
        }

        return convertView;
    }

    /**
     * Stores the index only. Rows pick up the new background the next time getView runs for them.
     */
    public void setSelection(int i) {
        clickIndex = i;
    }

    private class ViewHolder {
        ImageView imageView, imageViewSide;
    }
}
