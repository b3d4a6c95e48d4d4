/*
 * Shows one goods card. The constructor binds the views, reads the screen width once and works out
 * the side of a square picture. bindData sizes and loads the picture and shows or hides the video
 * tag. It also sets the processed title, with a smaller left padding when the title opens with a
 * bracket. Last, it picks one of two price labels and fills the price, sales and coupon text
 * through PriceFormatter.
 */
package com.syneria.shoppingguide.page.index.nine.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.format.TextFormatUtil;
import com.syneria.shoppingguide.util.picload.ImageLoader;

public class ModuleGoodsVH extends RecyclerView.ViewHolder {
    @Bind(R.id.jj)
    ImageView item_recycler_goods_pic;
    @Bind(R.id.jk)
    LinearLayout item_normal_recycler_linear_video_tag;
    @Bind(R.id.jl)
    LinearLayout item_normal_recycler_name_tag;
    @Bind(R.id.jm)
    TextView item_recycler_goods_name;
    @Bind(R.id.a5t)
    TextView tv_recycler_goods_price_original_remind;
    @Bind(R.id.a5s)
    TextView tv_recycler_goods_price_original;
    @Bind(R.id.jp)
    TextView item_normal_recycler_tv_sale_num;
    @Bind(R.id.jo)
    TextView item_normal_recycler_tv_goods_price_tag;
    @Bind(R.id.a6o)
    TextView tv_recycler_money_flag;
    @Bind(R.id.jn)
    TextView tv_recycler_goods_price_1;
    @Bind(R.id.rr)
    LinearLayout linear_recycler_goods_coupon_base;
    @Bind(R.id.a5l)
    TextView tv_recycler_goods_coupon_value;
    @Bind(R.id.a5i)
    TextView tv_recycler_coupon;

    /**
     * Holds the screen width in pixels from the application's display metrics, read once for each
     * holder.
     */
    int screenWidth;
    /**
     * Holds the side length, in pixels, of the square picture, worked out in the constructor.
     */
    int imageSize;

    private Context appContext;
    private Activity activity;
    private View itemView;

    /**
     * Returns the view passed to the constructor, the same view that RecyclerView.ViewHolder keeps
     * in its public itemView field.
     */
    public View getItemView(){
        return itemView;
    }

    public ModuleGoodsVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView=itemView;
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
        screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        // This is half of the screen width less dpToPx(0), using integer division. For example, if
        // the subtraction is zero, a 1081 px screen gives 540, because the remainder is dropped.
        imageSize = (screenWidth - DensityUtil.dpToPx(0)) / 2;
    }

    public void bindData(NineNewListDataBean dataBean) {
        // The cast needs the picture's parent to be a RelativeLayout. Width and height are set
        // again on every bind, so a recycled card always has the square size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_recycler_goods_pic.getLayoutParams();
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        item_recycler_goods_pic.setLayoutParams(layoutParams);

        ImageLoader.displayImage(appContext, dataBean.getImage(), item_recycler_goods_pic);
        // The tag is shown only when is_video is exactly 1. Both branches set the visibility, so a
        // recycled card does not keep the tag state of the item it showed before.
        if (dataBean.getIs_video() == 1) {
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }

        // The processed title is tested with startsWith below, so it must be non-null.
        String title = TextFormatUtil.processTitle(dataBean.getTitle());
        item_recycler_goods_name.setText(title);

        int paddingLeft_tag = DensityUtil.dpToPx(10);
        int paddingRight_tag = DensityUtil.dpToPx(10);
        int paddingTop_tag = DensityUtil.dpToPx(8);
        int paddingBottom_tag = DensityUtil.dpToPx(8);
        // The offset depends on the screen width and 12f. It is subtracted, in dp, from the 10 dp
        // left padding. For example, an offset of 3 gives dpToPx(7).
        double offset = PriceFormatter.calcOffset(screenWidth, 12f);
        // Both branches call setPadding, so a recycled card whose new title has no leading bracket
        // gets the full left padding back.
        if (title.startsWith("【")) {
            paddingLeft_tag = DensityUtil.dpToPx(10 - offset);
            item_normal_recycler_name_tag.setPadding(paddingLeft_tag, paddingTop_tag, paddingRight_tag, paddingBottom_tag);
        } else {
            item_normal_recycler_name_tag.setPadding(paddingLeft_tag, paddingTop_tag, paddingRight_tag, paddingBottom_tag);
        }

        // An is_tmall value of 1 picks the first label, and any other value picks the second.
        if (dataBean.getIs_tmall() == 1) {
            tv_recycler_goods_price_original_remind.setText("天猫价");
        } else {
            tv_recycler_goods_price_original_remind.setText("淘宝价");
        }

        tv_recycler_goods_price_original.setText(PriceFormatter.formatPrice(dataBean.getOriginal_price()));
        // The sales count goes through formatSellNum first, and that result then goes through
        // formatPrice.
        item_normal_recycler_tv_sale_num.setText(PriceFormatter.formatPrice(PriceFormatter.formatSellNum(dataBean.getSell_num())));
        item_normal_recycler_tv_goods_price_tag.setText(dataBean.getPrice_tag());
        tv_recycler_goods_price_1.setText(PriceFormatter.formatPrice(dataBean.getPrice()));

        tv_recycler_goods_coupon_value.setText(PriceFormatter.formatPrice(dataBean.getCoupon_value()));
    }
}
