/*
 * Shows a row of palette swatches in a RecyclerView and lets the user pick one. A PtBase subclass
 * supplies three parallel arrays: keys, swatch images and name string resources. The constructor
 * copies all of them, and initData can later narrow the shown set using a list of on/off flags.
 * Each bind highlights the item whose key equals selectKey. A tap stores the new key, redraws
 * every row and reports the key and resolved name to onItemClickListener.
 */
package com.mc.tas.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.mc.tas.base.R;

import java.util.ArrayList;
import java.util.List;

public class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.VH> {

    private PtBase pt;
    /**
     * Parallel arrays: index i of dataKey, dataImage and dataText describe the same shown item,
     * and dataKey.length is the item count.
     */
    private int[] dataKey;
    private int[] dataImage;
    private String[] dataText;

    /**
     * Copies the whole palette from pt, resolving each name resource to text through the
     * application context, so every entry shows until initData narrows it.
     */
    public PaletteAdapter(PtBase pt){
        this.pt=pt;
         dataKey=pt.getKey();
         dataImage=pt.getImage();
         dataText=new String[pt.getPaletteName().length];
         for(int i=0;i<pt.getPaletteName().length;i++){
             dataText[i]= Utils.getApp().getString(pt.getPaletteName()[i]);
         }
    }

    /**
     * Holds the key of the highlighted palette, not its position. It starts at 0, so the entry
     * with key 0 is highlighted before any tap.
     */
    public int selectKey = 0;

    public interface OnItemClickListener {
        void onItemClick(int key, String text);
    }

    public OnItemClickListener onItemClickListener;


    /**
     * Rebuilds the shown arrays from flags indexed like pt.getKey(). A flag of 1 keeps that
     * palette; any other value, including null, drops it. For example, flags [1, 0, 1] keep keys 0
     * and 2, giving two items. A null list leaves the data unchanged, while a list with no 1
     * leaves zero items.
     */
    public void initData(List<Integer> newData) {
        if (newData == null)
            return;
        List<Integer> keys = new ArrayList<>();
        for (int i = 0; i < newData.size(); i++)
            if (newData.get(i) != null && newData.get(i) == 1) {
                // Flags past the palette's key count are skipped rather than read past the end.
                if(i<pt.getKey().length){
                    keys.add(pt.getKey()[i]);
                }

            }
        dataKey = new int[keys.size()];
        dataImage = new int[keys.size()];
        dataText = new String[keys.size()];
        for (int i = 0; i < keys.size(); i++){
            int key=keys.get(i);
            dataKey[i] = key;
            // The key is used as an index into the image and name arrays. In both subclasses, keys
            // run 0, 1, 2 and so on, matching array positions.
            dataImage[i] = pt.getImage()[key];
            dataText[i] = Utils.getApp().getString(pt.getPaletteName()[key]);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_palette, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.image.setImageResource(dataImage[position]);
        // Matches by key, so the highlight stays on the same palette even after initData has
        // removed earlier entries.
        if (selectKey == dataKey[position]) {
            holder.bg.setVisibility(View.VISIBLE);
        } else {
            holder.bg.setVisibility(View.GONE);
        }
        holder.image.setOnClickListener(view -> {
            int key=dataKey[position];
            // Redraws the whole list so the previously highlighted row also hides its background.
            // The listener runs after the new key is stored.
            selectKey = key;
            notifyDataSetChanged();
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(key,dataText[position]);
        });
    }

    @Override
    public int getItemCount() {
        return dataKey.length;
    }

    static class VH extends RecyclerView.ViewHolder {

        View bg;
        ImageView image;

        public VH(@NonNull View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            image = itemView.findViewById(R.id.image);
        }
    }


    /**
     * A ten-entry palette set with keys 0 to 9, aligned by position with its image and name
     * arrays.
     */
    public static class PtAnalysis extends PtBase {

        @Override
        public int[] getKey() {
            return new int[] {0, 1,  2, 3,  4, 5, 6, 7, 8, 9};
        }

        @Override
        public int[] getImage() {

            return new int[]{
                    R.mipmap.pt_whitehot_0, R.mipmap.pt_blackhot_1, R.mipmap.pt_iron_4,
                    R.mipmap.pt_lava_5,
                    R.mipmap.pt_rainbow_2, R.mipmap.pt_rainbowhc_3,
                    R.mipmap.pt_rdgy_8,
                    R.mipmap.pt_puor_9, R.mipmap.pt_special_10, R.mipmap.pt_special2_14
            };
        }

        @Override
        public int[] getPaletteName() {
            return new int[]{
                    R.string.white_hot, R.string.black_hot, R.string.iron, R.string.lava,
                    R.string.rainbow, R.string.rainbow_hc, R.string.rdgy,
                    R.string.puor, R.string.special, R.string.special2
            };
        }
    }

    /**
     * A twenty-entry palette set with keys 0 to 19, aligned by position with its image and name
     * arrays.
     */
    public static class PtIX extends PtBase {

        @Override
        public int[] getKey() {
            return new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,19};
        }

        @Override
        public int[] getImage() {
            return new int[]{
                    R.mipmap.pt_whitehot_0, R.mipmap.pt_blackhot_1,R.mipmap.pt_rainbow_2,
                    R.mipmap.pt_rainbowhc_3,  R.mipmap.pt_iron_4,
                    R.mipmap.pt_lava_5,
                    R.mipmap.pt_sky_6, R.mipmap.pt_midgrey_7,
                    R.mipmap.pt_rdgy_8, R.mipmap.pt_puor_9, R.mipmap.pt_special_10,
                    R.mipmap.pt_red_11, R.mipmap.pt_icefire_12, R.mipmap.pt_greenred_13,
                    R.mipmap.pt_special2_14,R.mipmap.pt_redgot_15,
                    R.mipmap.pt_greenhot_16, R.mipmap.pt_bluehot_17, R.mipmap.pt_green_18,
                    R.mipmap.pt_blue_19
            };
        }

        @Override
        public int[] getPaletteName() {
            return new int[]{
                    R.string.white_hot, R.string.black_hot, R.string.rainbow, R.string.rainbow_hc,
                    R.string.iron, R.string.lava, R.string.sky, R.string.midgrey, R.string.rdgy, R.string.puor,
                    R.string.special, R.string.red, R.string.icefire, R.string.greenred,
                    R.string.special2, R.string.redhot, R.string.greenhot, R.string.bluehot,
                    R.string.green, R.string.blue
            };
        }
    }

    /**
     * The three arrays must have equal length and aligned order, because the adapter reads them
     * with the same index.
     */
    public static abstract class PtBase {
        /**
         * 取出当前的key
         */
        abstract public int[] getKey();

        /**
         * 取出当前的图片
         */
        abstract public int[] getImage();

        /**
         * 取出当前的图片名称
         */
        abstract public int[] getPaletteName();
    }


}
