/*
 * Loads one detail picture at full screen width, with its height scaled to keep the picture's
 * aspect ratio. The screen width is read once in the constructor. bindPic then sizes the ImageView
 * through its RelativeLayout parameters before starting the load, so the row has its final height
 * before the image arrives.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.detail.bean.DetailPicBean;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.picload.ImageLoader;

/**
 * Function: 图文详情图片加载
 */
public class GoodsDetailModule5Graphic2 extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    @Bind(R.id.ir)
    ImageView item_graphic_pic;

    public GoodsDetailModule5Graphic2(View rootView, Activity activity) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        this.activity = activity;
        this.context = activity.getApplicationContext();
        // widthPixels is the display width in pixels, and it serves as the target width for every
        // picture bound through this holder.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    private boolean flag = false;
    int screenWidth;

    public void bindPic(DetailPicBean picBean) {
        // The cast requires the ImageView's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_graphic_pic.getLayoutParams();
        int picWidth = picBean.getWidth();
        int picHeight = picBean.getHeight();
        // 指定宽度，按照比例设置高度
        int width = screenWidth;
        // Example: a screen width of 1080 and a picture of 750 by 1500 give a ratio of 1.44 and a
        // height of 2160. The int cast drops any fraction.
        float ratio = screenWidth / (1.0f * picWidth);
        LogUtil.log("RecGoodsDetailPicListAdapter-picWidth-->" + picWidth);
        LogUtil.log("RecGoodsDetailPicListAdapter-screenWidth-->" + screenWidth);
        LogUtil.log("RecGoodsDetailPicListAdapter-ratio-->" + ratio);
        int height = (int) (picHeight * ratio);
        String picUrl = picBean.getUrl();
        LogUtil.log("RecGoodsDetailPicListAdapter-picUrl-->" + picUrl);
        // When the URL matches this one value, the view gets zero height and no load starts, so
        // that entry takes no space in the list.
        if (picUrl.equals("https://assets.alicdn.com/kissy/1.0.0/build/imglazyload/spaceball.gif")) {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = 0;
            item_graphic_pic.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            item_graphic_pic.setLayoutParams(layoutParams);
            ImageLoader.loadImage(context, picUrl, width, height, Priority.LOW, item_graphic_pic);
        }
    }
}
