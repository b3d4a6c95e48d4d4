/*
 * Carousel page holder. createView builds one centre-cropped ImageView, and UpdateUI loads the
 * first image of the page's data item into it and sends taps to an optional listener with the page
 * position. createView must run before UpdateUI, since UpdateUI uses the view that createView
 * stores.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.syneria.shoppingguide.util.picload.ImageLoader;

/**
 * banner / 海报模块的轮播页：显示该项的第一张图，点击回调其位置
 */
public class HomeBannerHolder implements Holder<HomePageModulesDataBean> {
    /**
     * Created in createView and reused by every later UpdateUI call on this holder.
     */
    private ImageView imageView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, HomePageModulesDataBean data) {
        // Reads only the first image, so each data item needs at least one.
        ImageLoader.load(context, data.getImg_arr().get(0).getUrl(), imageView);
        // The listener is replaced on each update so that taps report the position currently
        // shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }
}
