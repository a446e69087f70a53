/*
 * Lists local PDF files with an optional selection mode that shows a checkbox on each row. Checked
 * state is kept in selectedFiles rather than in the views, so every getView restores a recycled
 * row from that set. changeSelectMode, selectAll and deleteSelFiles change the set and refresh the
 * list.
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
import com.mc.tas.base.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地文件列表适配器
 */
public class PdfFileAdapter extends BaseAdapter {

    /**
     * Held by reference, so deleteSelFiles also removes entries from the caller's own list.
     */
    private List<File> models;
    private LayoutInflater mInflater;

    /**
     * 是否是编辑模式
     */
    public boolean isSelectMode = false;
    /**
     * 被选中的文件
     */
    public Set<File> selectedFiles = new HashSet<>();

    public PdfFileAdapter(Context context, List<File> models) {
        mInflater = LayoutInflater.from(context);
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    /**
     * getItem and getItemId do not identify rows: they return null and 0 for every position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_html_file, null);
            holder.ic_icon = convertView.findViewById(R.id.ic_icon);
            holder.fileName = convertView.findViewById(R.id.fileName);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final File file = models.get(position);
        holder.ic_icon.setImageResource(R.mipmap.pdf);
        holder.fileName.setText(file.getName());
        // INVISIBLE rather than GONE keeps the checkbox's space, so rows keep the same layout in
        // both modes.
        holder.checkBox.setVisibility(isSelectMode ? View.VISIBLE : View.INVISIBLE);
        // 先清除监听,防止因为复用导致状态错乱,再设置改变监听
        holder.checkBox.setOnCheckedChangeListener(null);
        // 设置状态
        holder.checkBox.setChecked(selectedFiles.contains(file));
        // 设置状态改变监听
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A HashSet already ignores duplicate adds and removals of absent files, so the
            // contains checks change no outcome.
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

    /**
     * Clears the selection on every toggle, so entering or leaving the mode starts with nothing
     * selected.
     */
    public void changeSelectMode() {
        isSelectMode = !isSelectMode;
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    /**
     * Deletes each selected file from storage through FileUtils and drops it from models, then
     * empties the selection. It iterates selectedFiles, not models, so removing from models during
     * the loop does not disturb the iteration.
     */
    public void deleteSelFiles() {
        for (File file : selectedFiles) {
            FileUtils.delete(file);
            models.remove(file);
        }
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll(boolean isAdd) {
        for (File file : models) {
            if (isAdd) {
                selectedFiles.add(file);
            } else {
                selectedFiles.remove(file);
            }
        }
        notifyDataSetChanged();
    }


    private class ViewHolder {
        ImageView ic_icon;
        TextView fileName;
        CheckBox checkBox;
    }

    private class CheckFileListener {

        private int pos;

        public CheckFileListener(int pos) {
            this.pos = pos;
        }
    }

}
