/*
 * Holds the views of one goods row in a RecyclerView list and fills them from a NormGoodsBean. The
 * constructor binds the widget fields through ButterKnife, keeps the activity's application
 * context and works out a half-screen width. bindData then loads the picture and writes the name,
 * prices, sale count and flags into the bound views. Holders are reused, so bindData has to run
 * for each row a holder shows.
 */
package com.syneria.shoppingguide.page.footprint.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.NormGoodsBean;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.picload.ImageLoader;
import com.syneria.shoppingguide.util.picload.glide.GlideCorner;

public class SameGoodsVH extends RecyclerView.ViewHolder {


    @Bind (R.id.jy)
    ImageView item_recycler_goods_pic;// 主图
    @Bind (R.id.jk)
    LinearLayout item_normal_recycler_linear_video_tag;// 视频标识
    @Bind (R.id.jx)
    TextView item_recycler_goods_name;// 商品名称
    @Bind (R.id.rr)
    LinearLayout linear_recycler_goods_coupon_base;// 优惠券背景
    @Bind (R.id.a5l)
    TextView tv_recycler_goods_coupon_value;// 优惠券面额（元）
    @Bind (R.id.a5i)
    TextView tv_recycler_coupon;// 优惠券
    @Bind (R.id.jo)
    TextView item_normal_recycler_tv_goods_price_tag;// 价格标签
    @Bind (R.id.a5n)
    TextView tv_recycler_goods_price_1;// 券后价
    @Bind (R.id.a5t)
    TextView tv_recycler_goods_price_original_remind;// 原价标签
    @Bind (R.id.a5s)
    TextView tv_recycler_goods_price_original;// 原价
    @Bind (R.id.a6w)
    TextView item_normal_recycler_tv_sale_num;// 销量
    private Context context;
    private View rootView;
    private Activity activity;

    /**
     * Set once in the constructor as (screen width in pixels minus dp2px(0.0)) / 2, using integer
     * division. If dp2px(0.0) yields 0, a 1080-pixel screen gives 540, and a 1081-pixel screen
     * also gives 540 because the remainder is dropped.
     */
    int itemWidth;// 一半屏幕宽度

    public SameGoodsVH(View itemView, Activity activity) {
        super(itemView);
        // Binding must come first, since every field that bindData writes is filled here from
        // itemView.
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // 屏幕宽度
        itemWidth = (context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(0.0)) / 2;
    }

    /**
     * 绑定数据
     * @param info
     */
    public void bindData(NormGoodsBean info) {
        // 商品主图
        ImageLoader.load(context, info.getImage(), 0, DensityUtil.dp2px(4.0), GlideCorner.CornerType.ALL, item_recycler_goods_pic);
        // 视频标签
        if(info.getIs_video()==1) {
            // is_video must equal 1 exactly for the tag to show. Both branches set visibility
            // because a recycled holder would otherwise keep the tag state of the row it showed
            // before.
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden tag takes no room in the row.
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }
            // 商品名称
            String goodsTitle=info.getTitle();
        item_recycler_goods_name.setText(goodsTitle);
        //原价标签
        if(info.getIs_tmall()==1) {
            // Only is_tmall == 1 selects this label; 0 or any other value falls to the else
            // branch.
            tv_recycler_goods_price_original_remind.setText("天猫价");
        } else {
            tv_recycler_goods_price_original_remind.setText("淘宝价");
        }
        // 商品原价
        tv_recycler_goods_price_original.setText(PriceFormatter.format(info.getOriginal_price()));
        // 销量
        String sellNum = PriceFormatter.formatSaleCount(info.getSell_num());
        // The count passes through formatSaleCount first and then through format, so the text
        // shown is the result of both steps in that order.
        sellNum = PriceFormatter.format(sellNum);
        item_normal_recycler_tv_sale_num.setText(sellNum);
        //  价格标签
        item_normal_recycler_tv_goods_price_tag.setText(info.getPrice_tag());
        // 券后价
        tv_recycler_goods_price_1.setText(PriceFormatter.format(info.getPrice()));
        // 优惠券面额
        tv_recycler_goods_coupon_value.setText(PriceFormatter.format(info.getCoupon_value()));
    }
}
