/*
 * Lists HTML file entries, each with an icon, a name, details, a size and a checkbox. The checked
 * state is stored on each HTMLFileInfo in the shared list, not in the adapter. selectAll,
 * cancelSelectAll and getCheckedFileInfos work on those models, and the views reflect them on
 * refresh.
 */
package com.mc.tas.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mc.tas.base.R;
import com.mc.tas.base.utils.html.HTMLDirType;
import com.mc.tas.base.utils.html.HTMLFileInfo;

import java.util.ArrayList;
import java.util.List;

public class HtmlFileAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<HTMLFileInfo> models;

    public HtmlFileAdapter(Context context, List<HTMLFileInfo> models) {
        this.mInflater = LayoutInflater.from(context);
        this.models = models;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.item_html_file, null);
            holder.ic_icon = convertView.findViewById(R.id.ic_icon);
            holder.fileName = convertView.findViewById(R.id.fileName);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
            holder.fileInfo = convertView.findViewById(R.id.fileInfo);
            holder.fileSize = convertView.findViewById(R.id.fileSize);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HTMLFileInfo fileInfo = models.get(position);
        // Entries that report isShowDir hide the checkbox but keep its space.
        holder.checkBox.setVisibility(fileInfo.isShowDir() ? View.INVISIBLE : View.VISIBLE);
        // A listener bound to this position is attached before setChecked, so restoring a recycled
        // view's state writes this entry's own value back instead of changing the entry the view
        // showed before.
        holder.checkBox.setOnCheckedChangeListener(new CheckFileListener(position));
        holder.fileName.setText(fileInfo.getName());
        holder.fileInfo.setText(fileInfo.getAboutFile());
        holder.ic_icon.setBackgroundResource(fileInfo.getImgId());
        holder.fileSize.setText(fileInfo.getFileSize());
        holder.checkBox.setChecked(fileInfo.isChecked());
        return convertView;
    }

    static class ViewHolder {
        ImageView ic_icon;
        TextView fileName, fileInfo, fileSize;
        CheckBox checkBox;
    }

    /**
     * 检查文件checkbox
     */
    private class CheckFileListener implements CompoundButton.OnCheckedChangeListener {
        private int pos;

        public CheckFileListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            models.get(pos).setChecked(isChecked);
        }
    }

    /**
     * True as soon as one entry is not a directory of type ALL; an empty list gives false.
     */
    public boolean existFileInList() {
        for (HTMLFileInfo fileInfo : models) {
            if (!fileInfo.isDir(HTMLDirType.ALL)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only non-directory entries are changed, so directories keep their current state.
     */
    public void selectAll() {
        for (HTMLFileInfo fileInfo : models) {
            if (!fileInfo.isDir(HTMLDirType.ALL)) {
                fileInfo.setChecked(true);
            }
        }
        notifyDataSetChanged();
    }

    public void cancelSelectAll() {
        for (HTMLFileInfo fileInfo : models) {
            if (!fileInfo.isDir(HTMLDirType.ALL)) {
                fileInfo.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Collects checked entries of any type into a new list in list order; an empty result means
     * nothing is checked.
     */
    public List<HTMLFileInfo> getCheckedFileInfos() {
        List<HTMLFileInfo> checkFileInfos = new ArrayList<>();
        for (HTMLFileInfo fileInfo : models) {
            if (fileInfo.isChecked()) {
                checkFileInfos.add(fileInfo);
            }
        }
        return checkFileInfos;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
