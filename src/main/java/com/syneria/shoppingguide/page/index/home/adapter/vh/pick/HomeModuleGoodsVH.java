/*
 * Shows one goods card in the home list: a RecyclerView holder that binds its views once in the
 * constructor and fills them from a NormGoodsBean on each bindGoods call. The constructor captures
 * the application context and the screen width. bindGoods then loads the rounded picture, toggles
 * the video badge, and sets the title, the Tmall or Taobao price label, the original price, the
 * sales count, the saving tag, the coupon price and the coupon value. The coupon-base block,
 * coupon tag and name tag views are bound but bindGoods does not change them, so they keep
 * whatever state the layout gives them.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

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
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.format.TextFormatUtil;
import com.syneria.shoppingguide.util.picload.ImageLoader;
import com.syneria.shoppingguide.util.picload.glide.GlideCorner;

/**
 * 商品列表
 */
public class HomeModuleGoodsVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_recycler_goods_pic)                         //商品图片
    ImageView item_recycler_goods_pic;

    @Bind(R.id.item_normal_recycler_linear_video_tag)           //视频标签
    LinearLayout item_normal_recycler_linear_video_tag;

    @Bind(R.id.item_normal_recycler_name_tag)                   //商品名称左标签
    LinearLayout item_normal_recycler_name_tag;

    @Bind(R.id.item_recycler_goods_name)                        //商品名称
    TextView item_recycler_goods_name;

    @Bind(R.id.linear_recycler_goods_coupon_base)               //优惠券标签基类
    LinearLayout linear_recycler_goods_coupon_base;

    @Bind(R.id.tv_recycler_goods_coupon_value)                   //优惠券面值
    TextView tv_recycler_goods_coupon_value;

    @Bind(R.id.tv_recycler_coupon)                               //优惠券 标签
    TextView tv_recycler_coupon;

    @Bind(R.id.item_normal_recycler_tv_goods_price_tag)          //商品价格 省
    TextView item_normal_recycler_tv_goods_price_tag;

    @Bind(R.id.tv_recycler_goods_price_1)                        //应用优惠券价格
    TextView tv_recycler_goods_price_1;

    @Bind(R.id.tv_recycler_goods_price_original_remind)          //原价、天猫价提醒
    TextView tv_recycler_goods_price_original_remind;

    @Bind(R.id.tv_recycler_goods_price_original)                 //原价
    TextView tv_recycler_goods_price_original;

    @Bind(R.id.item_normal_recycler_tv_sale_num)                  //销量
    TextView item_normal_recycler_tv_sale_num;

    private Context context;
    private Activity activity;
    private View rootView;
    int screenWidth;                //整套系统等比的依据
    int itemWidth;

    /**
     * activity must be non-null because its application context is read at once. ButterKnife.bind
     * runs first since it fills all twelve view fields.
     */
    public HomeModuleGoodsVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Half of the screen width after subtracting dp2px(0.0). On a 1080-pixel-wide screen where
        // that subtraction is zero, this gives 540 pixels.
        this.itemWidth = (screenWidth - DensityUtil.dp2px(0.0)) / 2;

    }

    /**
     * bean must be non-null. Each view touched here is written on every call, so a recycled holder
     * does not show those values from the previous goods.
     */
    public void bindGoods(NormGoodsBean bean) {
        //商品图片
        ImageLoader.loadCornerImage(context, bean.getImage(), 0, DensityUtil.dp2px(4),
                GlideCorner.CornerType.ALL, item_recycler_goods_pic);

        //视频标签
        if (bean.getIs_video() == 1) {
            // Both branches set visibility because holders are reused. Only is_video equal to 1
            // shows the badge; any other value hides it.
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }

        String title = TextFormatUtil.formatTitle(bean.getTitle());
        item_recycler_goods_name.setText(title);

        int nameSize = 14;                  //商品名称文字大小
        int tagWidth = DensityUtil.dp2px(20);
        int tagPadding = DensityUtil.dp2px(6);
        int tagWidth2 = DensityUtil.dp2px(0);
        int tagPadding2 = DensityUtil.dp2px(0);

        // offsetVal depends on the screen width and the name text size of 14; in this method it is
        // only written to the debug log.
        int offsetVal = PriceFormatter.calcOffset(screenWidth, nameSize);

        LogUtil.debug("HomeModuleGoodsVH-bindItem---offsetVal->" + offsetVal);

        //天猫标识
        if (bean.getIs_tmall() == 1) {
            // Any is_tmall value other than 1 is labelled as the Taobao price.
            tv_recycler_goods_price_original_remind.setText("天猫价");
        } else {
            tv_recycler_goods_price_original_remind.setText("淘宝价");
        }

        //原价
        String textOriginal = PriceFormatter.format(bean.getOriginal_price());
        tv_recycler_goods_price_original.setText(textOriginal);

        //销量
        String textSellNum = PriceFormatter.format(PriceFormatter.toSalesNum(bean.getSell_num()));
        // The raw sell_num is first converted by PriceFormatter.toSalesNum and then formatted like
        // the prices.
        item_normal_recycler_tv_sale_num.setText(textSellNum);

        //省
        item_normal_recycler_tv_goods_price_tag.setText(bean.getPrice_tag());

        //应用优惠券价格
        String textPrice = PriceFormatter.format(bean.getPrice());
        tv_recycler_goods_price_1.setText(textPrice);

        //优惠券面值
        String couponVal = PriceFormatter.format(bean.getCoupon_value());
        tv_recycler_goods_coupon_value.setText(couponVal);

    }

}
