/*
 * Fills one row of a goods list from a NormGoodsBean. The constructor lets ButterKnife assign the
 * view fields and caches the screen width. bindGoods then loads the picture, toggles the video
 * badge, sets the title and shifts the name tag's left padding by a bracket offset derived from
 * the screen width. It also writes the Tmall/Taobao caption, original price, sales count, price
 * tag, price and coupon value. Because holders are reused across rows, the video badge, the
 * padding and the caption are each set in both branches of their checks.
 */
package com.syneria.shoppingguide.adapter.holder;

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
import com.syneria.shoppingguide.util.picload.ImageLoader;
import com.syneria.shoppingguide.util.picload.glide.GlideCorner;

public class NormGoodsListLinearVH extends RecyclerView.ViewHolder {

    private Context context;

    /**
     * Display width in pixels, read once per holder; bindGoods uses it only to compute the bracket
     * offset.
     */
    int screenWidth;

    // 标题
    @Bind(R.id.item_recycler_goods_name)
    TextView item_recycler_goods_name;

    // 商品图片
    @Bind(R.id.item_recycler_goods_pic)
    ImageView item_recycler_goods_pic;

    // 视频标签
    @Bind(R.id.item_normal_recycler_linear_video_tag)
    LinearLayout item_normal_recycler_linear_video_tag;

    // 名称标签
    @Bind(R.id.item_normal_recycler_name_tag)
    LinearLayout item_normal_recycler_name_tag;

    @Bind(R.id.tv_recycler_goods_price_original_remind)
    TextView tv_recycler_goods_price_original_remind;

    // 原价
    @Bind(R.id.tv_recycler_goods_price_original)
    TextView tv_recycler_goods_price_original;

    // 销量
    @Bind(R.id.item_normal_recycler_tv_sale_num)
    TextView item_normal_recycler_tv_sale_num;

    // 价格标签
    @Bind(R.id.item_normal_recycler_tv_goods_price_tag)
    TextView item_normal_recycler_tv_goods_price_tag;

    // 优惠券
    @Bind(R.id.linear_recycler_goods_coupon_base)
    LinearLayout linear_recycler_goods_coupon_base;

    // 券面值
    @Bind(R.id.tv_recycler_goods_coupon_value)
    TextView tv_recycler_goods_coupon_value;

    // 价格
    @Bind(R.id.tv_recycler_goods_price_1)
    TextView tv_recycler_goods_price_1;

    // 券
    @Bind(R.id.tv_recycler_coupon)
    TextView tv_recycler_coupon;

    // 副标题
    @Bind(R.id.linear_recycler_subtitle_base)
    LinearLayout linear_recycler_subtitle_base;

    // 副标题
    @Bind(R.id.tv_recycler_subtitle)
    TextView tv_recycler_subtitle;

    /**
     * ButterKnife.bind runs first so the fields are set before any use, and the holder keeps the
     * activity's application context rather than the activity itself.
     */
    protected NormGoodsListLinearVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = activity.getApplicationContext();
        // 获取屏幕宽度
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Call after construction, once for each bean shown in this row. The title must be non-null,
     * because startsWith is called on it further down.
     */
    public void bindGoods(NormGoodsBean bean) {
        // 加载图片
        ImageLoader.load(context, bean.getImage(), 0, DensityUtil.dp2px(4.0), GlideCorner.CornerType.ALL, item_recycler_goods_pic);


        // 视频标签
        if (bean.getIs_video() == 1) {
            // 有视频
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);

        } else {
            // 无视频
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }

        // 标题

        String title = bean.getTitle();
        item_recycler_goods_name.setText(title);

        // 默认值
        int intLeftPadding = DensityUtil.dp2px(20.0);
        int intRightPadding = DensityUtil.dp2px(6.0);
        int intTopPadding = DensityUtil.dp2px(0.0);
        int intBottomPadding = DensityUtil.dp2px(0.0);

        //获取【】的宽
        double offsetVal = PriceFormatter.offset(screenWidth, 14.0F);
        LogUtil.debug("NormGoodsListLinearVH-bindItem---offsetVal->" + offsetVal);

        // Only a leading full-width 【 changes the padding. In that case the left padding shrinks
        // by offsetVal dp; for example, an offset of 6.0 gives dp2px(14.0) instead of dp2px(20.0).
        // A bracket elsewhere in the title has no effect.
        if (title.startsWith("【")) {

            int bracketLeftPadding = DensityUtil.dp2px((20.0 - offsetVal));

            item_normal_recycler_name_tag.setPadding(bracketLeftPadding, intTopPadding, intRightPadding, intBottomPadding);

        } else {

            item_normal_recycler_name_tag.setPadding(intLeftPadding, intTopPadding, intRightPadding, intBottomPadding);

        }

        // Any value other than 1, including 0, falls to the Taobao caption.
        if (bean.getIs_tmall() == 1) {
            // 如果是天猫的商品，则为天猫的价格
            tv_recycler_goods_price_original_remind.setText("天猫价");
        } else {
            // 如果不是天猫的商品，则为淘宝的商品
            tv_recycler_goods_price_original_remind.setText("淘宝价");
        }

        tv_recycler_goods_price_original.setText(PriceFormatter.format(bean.getOriginal_price()));

        // 销量
        String str_Sale_num = PriceFormatter.format(PriceFormatter.formatNum(bean.getSell_num()));

        item_normal_recycler_tv_sale_num.setText(str_Sale_num);

        // 所销售的价格标签
        item_normal_recycler_tv_goods_price_tag.setText(bean.getPrice_tag());

        // 价格
        tv_recycler_goods_price_1.setText(PriceFormatter.format(bean.getPrice()));

        // 券显示面值
        tv_recycler_goods_coupon_value.setText(PriceFormatter.format(bean.getCoupon_value()));

    }
}
