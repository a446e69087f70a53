/*
 * Backs a view of media files, each row showing a thumbnail, the file name, a video marker and a
 * selection checkbox. Selection lives in the public selectedFiles set, filled by the checkboxes
 * and by selectAll. changeSelectMode shows or hides the boxes and empties the set. deleteSelFiles
 * removes each selected file and its companion files from disk and from the list given to the
 * constructor.
 */
package com.mc.tas.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mc.tas.base.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private List<File> models;
    private boolean isSelectMode = false;
    private boolean onlyRefreshCheckBox = false;
    public Set<File> selectedFiles = new HashSet<>();

    public GalleryAdapter(Context context, List<File> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public File getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        File file = models.get(position);
        // The last piece of the split is the file name, e.g. "/a/b/x-IR.jpg" gives "x-IR.jpg".
        String[] split = file.getPath().split("\\/");

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            holder.imageView = convertView.findViewById(R.id.imageView);
            holder.videoIcon = convertView.findViewById(R.id.video_icon);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.checkBox.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // While only selection mode changes, the image and name are not reloaded for a row that
        // already shows this file. changeSelectMode sets this flag and deleteSelFiles clears it.
        if (!onlyRefreshCheckBox || holder.boundFile != file) {
            holder.boundFile = file;
            // Both Glide caches are skipped, so a file rewritten at the same path shows its
            // current content.
            Glide.with(context).load("file://" + file).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop().into(holder.imageView);
            if (split.length > 0) {
                holder.tv_name.setText(split[split.length - 1]);
            }
            if (split[split.length - 1].endsWith("mp4")) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.INVISIBLE);
            }
        }

        holder.checkBox.setVisibility(isSelectMode ? View.VISIBLE : View.INVISIBLE);
        // The old listener is removed before the checked state is restored, because a recycled row
        // still holds the listener of the file it showed before, and setChecked would otherwise
        // add or remove that other file.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedFiles.contains(file));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!selectedFiles.contains(file)) {
                    selectedFiles.add(file);
                }
            } else {
                if (selectedFiles.contains(file)) {
                    selectedFiles.remove(file);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        ImageView videoIcon;
        CheckBox checkBox;
        TextView tv_name;
        File boundFile;
    }

    public void changeSelectMode(boolean isSelectMode) {
        this.isSelectMode = isSelectMode;
        selectedFiles.clear();
        onlyRefreshCheckBox = true;
        notifyDataSetChanged();
    }

    public void deleteSelFiles() {
        for (File file : selectedFiles) {
            // Each replace gives a companion path: "p-IR.jpg" also deletes "p-DC.jpg" and
            // "p-IR.irg", and "v.mp4" also deletes "v.h264". When a pattern does not match, the
            // path is unchanged and that call deletes the file itself.
            FileUtils.delete(file.getPath().replace("-IR.jpg", "-DC.jpg"));
            FileUtils.delete(file.getPath().replace(".jpg", ".irg"));
            FileUtils.delete(file.getPath().replace(".mp4", ".h264"));
            FileUtils.delete(file);
            models.remove(file);
        }
        selectedFiles.clear();
        onlyRefreshCheckBox = false;
        notifyDataSetChanged();
    }

    /**
     * Adds or removes every listed file; the checkboxes follow on the refresh.
     */
    public void selectAll(boolean isSelectAll) {
        for (File model : models) {
            if (isSelectAll) {
                selectedFiles.add(model);
            } else {
                selectedFiles.remove(model);
            }
        }
        notifyDataSetChanged();
    }
}
