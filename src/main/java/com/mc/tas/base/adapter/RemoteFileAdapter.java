/*
 * Lists remote HTMLFileInfo entries in a RecyclerView: back entries leading to the parent folder,
 * directories, and files. Each bind chooses a fixed icon or a Glide-loaded thumbnail from the
 * entry kind and file extension. A checkbox appears only on files while select mode is on. Taps on
 * back entries or directories go to dataCallBack.clickCallBack. Taps on files either toggle their
 * entry in selectedMap or, outside select mode, go to checkCallBack with false.
 */
package com.mc.tas.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mc.tas.base.R;
import com.mc.tas.base.listener.InfoCallBack;
import com.mc.tas.base.utils.html.HTMLDirType;
import com.mc.tas.base.utils.html.HTMLFileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册资源列表适配
 * 1)如果是选择模式，每一项会显示一个复选框，点击文件项时切换其选中状态。
 * 2）如果不是选择模式，则不显示复选框，点击事件就是正常的浏览回显。
 *
 * 退出选择模式时，会清空所有选中状态。
 */
public class RemoteFileAdapter extends RecyclerView.Adapter<RemoteFileAdapter.FileHolder> {
    /**
     * 数据结合
     */
    private List<HTMLFileInfo> mList = new ArrayList<>();
    /**
     * 状态字段， 是否选择模式
     */
    private boolean isSelectMode = false;

    /**
     * Selected files, keyed by entry. The value is always true, so presence in the map is what
     * marks an entry as selected; lookups depend on HTMLFileInfo equality and hashing.
     */
    private Map<HTMLFileInfo, Boolean> selectedMap = new HashMap<>();


    /**
     * 注册点击事件回调接口
     */
    public InfoCallBack dataCallBack;
    /**
     * Used as the Glide request context for icons and thumbnails.
     */
    private Context context;


    public RemoteFileAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference, so later changes to it appear after a refresh.
     */
    public RemoteFileAdapter(Context context, List<HTMLFileInfo> info) {
        this.context = context;
        mList = info;
    }


    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remote, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        // A back entry gets the fixed back icon and never a checkbox. Its label is the
        // second-to-last path segment.
        if (mList.get(position).isLastDirIdx()) {
            Glide.with(context)
                    .load(R.mipmap.icon_back_secondary)
                    .centerInside()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.img_icon);
            holder.checkBox.setVisibility(View.GONE);

            // split drops trailing empty strings, so "/root/dir/" gives ["", "root", "dir"] and
            // the label is "root". A path with two or fewer parts gives an empty label.
            String[] split = mList.get(position).getFilePath().split("/");
            String fileName = "";
            if (split.length > 2) {
                fileName = split[split.length - 2];
            }
            holder.tv_filename.setText(fileName);
        } else {

            // Directories get a folder icon and cannot be selected.
            if (mList.get(position).isDir(HTMLDirType.ALL)) {
                Glide.with(context)
                        .load(R.mipmap.ic_pdf_1)
                        .fitCenter()
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.ic_pdf_1)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.img_icon);
                holder.checkBox.setVisibility(View.GONE);
            } else {
                if (isSelectMode) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    // The tick is set from the map on every bind, so a recycled holder never keeps
                    // another row's state.
                    if (selectedMap != null) {
                        if (selectedMap.containsKey(mList.get(position))) {
                            holder.checkBox.setChecked(true);
                        } else {
                            holder.checkBox.setChecked(false);
                        }
                    }
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }


                /********************************展示大缩略图********************************/
                if (mList.get(position).getName().endsWith(".mp4") || mList.get(position).getName().endsWith(".avi") || mList.get(position).getName().endsWith(".h264")) {
                    Glide.with(context)
                            .load(mList.get(position).getFilePath())
                            .fitCenter()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.ic_video)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.img_icon);
                } else if (mList.get(position).getName().endsWith(".jpg") || mList.get(position).getName().endsWith(".bmp") || mList.get(position).getName().endsWith(".png")) {
                    Glide.with(context)
                            .load(mList.get(position).getFilePath())
                            .fitCenter()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.ic_pdf_2)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.img_icon);
                } else if (mList.get(position).getName().endsWith(".pdf")) {
                    Glide.with(context)
                            .load(R.mipmap.ic_pdf)
                            .fitCenter()
                            .placeholder(R.mipmap.ic_pdf)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.img_icon);
                } else {
                    Glide.with(context)
                            .load(R.mipmap.ic_pdf_1)
                            .fitCenter()
                            .placeholder(R.mipmap.ic_pdf_1)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.img_icon);
                }

            }

            // Strips one trailing slash, so "photos/" is shown as "photos".
            String name = mList.get(position).getName();
            if (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            holder.tv_filename.setText(name);

        }


        // The listener captures the bound position and reads whatever entry sits at that index
        // when tapped. Exceptions thrown by the callbacks are caught and printed rather than
        // passed on.
        holder.itemView.setOnClickListener(v -> {
            try {
                if (mList.get(position).isLastDirIdx() || mList.get(position).isDir(HTMLDirType.ALL)) {
                    if (dataCallBack != null) {
                        dataCallBack.clickCallBack(mList.get(position));

                    }
                } else {
                    HTMLFileInfo fileInfo = mList.get(position);
                    if (isSelectMode) {
                        // 如果是选择模式,就只进行选择操作
                        boolean contains = selectedMap.containsKey(fileInfo);
                        // Flips the checkbox directly instead of rebinding the row. The callback
                        // receives the new state, which is true when the entry was just added.
                        if (contains) {
                            selectedMap.remove(fileInfo);
                            holder.checkBox.setChecked(false);
                        } else {
                            selectedMap.put(fileInfo, true);
                            holder.checkBox.setChecked(true);
                        }

                        if (dataCallBack != null) {
                            dataCallBack.checkCallBack(mList.get(position), contains ? false : true);
                        }
                    } else {
                        // 非选择模式就行点击默认行为
                        if (dataCallBack != null) {
                            // A file tap outside select mode is still reported through
                            // checkCallBack, always with false.
                            dataCallBack.checkCallBack(mList.get(position), false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Counts only selectable entries, meaning those that are neither back entries nor directories.
     * This is the same set that allEdit(true) selects, so comparing it with getSelectCount tells
     * whether everything is selected.
     */
    public int getAllCount(){
        int count = 0;
        for (int i = 0;i < mList.size();i ++){
            if (!mList.get(i).isLastDirIdx() && !mList.get(i).isDir(HTMLDirType.ALL)){
                count ++;
            }
        }
        return count;
    }

    /**
     * 设置每一个checkbox的监听事件
     */
    private void setCheck(FileHolder vh, final HTMLFileInfo item) {
        // Keeps selectedMap in step with the checkbox state and forwards each change to
        // checkCallBack, printing any exception that call throws.
        vh.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                if (!selectedMap.containsKey(item)) {
                    selectedMap.put(item, true);
                }
            } else {
                if (selectedMap.containsKey(item)) {
                    selectedMap.remove(item);
                }
            }

            try {
                if (dataCallBack != null) {
                    dataCallBack.checkCallBack(item, isChecked);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        });
    }

    class FileHolder extends RecyclerView.ViewHolder {
        TextView tv_filename;
        CheckBox checkBox;
        ImageView img_icon;

        public FileHolder(@NonNull View itemView) {
            super(itemView);
            tv_filename = itemView.findViewById(R.id.tv_filename);
            checkBox = itemView.findViewById(R.id.cb_select);
            img_icon = itemView.findViewById(R.id.img_icon);
        }
    }

    /**
     * 返回已选择的总数
     */
    public int getSelectCount() {
        return selectedMap.size();
    }

    /**
     * 返回当前Adapter的模式
     */
    public boolean isSelectMode() {
        return isSelectMode;
    }

    /**
     * Unlike changeCheckboxStatus, this neither clears the selection nor refreshes the list, so
     * rows show the new mode only when they are next bound.
     */
    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    /**
     * 切换模式
     */
    public void changeCheckboxStatus(boolean flag) {
        // Leaving select mode clears the selection; entering it keeps whatever was selected.
        isSelectMode = flag;

        if (!flag) {
            selectedMap.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * 获取选中的所有文件
     */
    public Map<HTMLFileInfo, Boolean> getSelectedMap() {
        // Returns the live map, so any change the caller makes alters the adapter's selection
        // directly.
        return selectedMap;
    }

    /**
     * 清空选中的所有文件集合
     */
    public void clearSelectedMap() {
        selectedMap.clear();
        notifyDataSetChanged();
    }


    /**
     * With true, the selection is replaced by every file entry, skipping back entries and
     * directories; with false, it is emptied.
     */
    public void allEdit(Boolean b) {
        if (b) {
            selectedMap.clear();
            for (HTMLFileInfo fileInfo : mList) {
                if (!fileInfo.isLastDirIdx() && !fileInfo.isDir(HTMLDirType.ALL)) {
                    selectedMap.put(fileInfo, true);
                }

            }
        } else {
            selectedMap.clear();
        }

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Replaces the list by reference and leaves selectedMap untouched, so entries selected in the
     * previous list still count in getSelectCount.
     */
    public void setData(List<HTMLFileInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.getLayoutManager();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
