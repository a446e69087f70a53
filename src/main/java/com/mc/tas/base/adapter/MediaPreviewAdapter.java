package com.mc.tas.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mc.tas.base.bean.MediaItemData;
import com.mc.tas.base.video.VideoView;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

/**
 * One full-screen page per media item: images are drawn by Glide, videos get a {@link VideoView}
 * (poster frame plus its play button) that plays the item's path or URL when tapped.
 * <p>
 * The list is kept by reference, so the owner may change it and call notifyDataSetChanged();
 * every page is then rebuilt, which also reloads files rewritten in place (caches are skipped).
 */
public class MediaPreviewAdapter extends PagerAdapter {
    private final Context context;
    private List<MediaItemData> dataList = new ArrayList<>();

    public MediaPreviewAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<MediaItemData> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MediaItemData item = dataList.get(position);
        View page;
        if (item.getType() != null && item.getType() == 1) {
            VideoView videoView = new VideoView(context);
            videoView.setUrl(item.getPath());
            page = videoView;
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context)
                    .load(item.getPath())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
            page = imageView;
        }
        container.addView(page, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View page = (View) object;
        // A video that is playing (or paused) on a page going away is stopped with it.
        if (page instanceof Jzvd && page == Jzvd.CURRENT_JZVD) {
            Jzvd.releaseAllVideos();
        }
        container.removeView(page);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Items may be removed or rewritten, so no page is reused after a data change.
        return POSITION_NONE;
    }
}
