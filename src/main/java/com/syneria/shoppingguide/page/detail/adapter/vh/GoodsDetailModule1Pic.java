/*
 * Holds the picture carousel on a detail page and fills it from a PicSection's picture list.
 * bindItem resets the banner pages only when it receives a different list object from the one last
 * shown. Rebinding the same section while scrolling therefore does not rebuild the carousel.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.detail.section.PicSection;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * Function: 商品轮播图
 */
public class GoodsDetailModule1Pic extends RecyclerView.ViewHolder {

    /**
     * Typed with String because each page is one picture URL.
     */
    private ConvenientBanner<String> banner;

    /**
     * The last list handed to the banner, compared by reference rather than content.
     */
    private List<String> shownPics;

    public GoodsDetailModule1Pic(View rootView) {
        super(rootView);
        banner = (ConvenientBanner<String>) rootView.findViewById(R.id.detail_pic_banner);
    }

    public void bindItem(PicSection picSection) {
        List<String> pics = picSection.getPicList();
        // A null list leaves the current pages in place. A new list with equal contents still
        // triggers a reset, because != compares identity.
        if (pics != null && pics != shownPics) {
            shownPics = pics;
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    // UpdateUI loads into the ImageView built in createView, so it relies on
                    // createView having run first for this holder.
                    return new Holder<String>() {
                        private ImageView imageView;

                        @Override
                        public View createView(Context context) {
                            imageView = new ImageView(context);
                            // CENTER_CROP fills the page while keeping the aspect ratio, trimming
                            // whatever overflows.
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return imageView;
                        }

                        @Override
                        public void UpdateUI(Context context, int position, String url) {
                            ImageLoader.load(context, url, imageView);
                        }
                    };
                }
            }, pics);
        }
    }
}
