/*
 * Fills one goods row from a NormGoodsBean, in a layout with a platform badge, an activity tag and
 * two alternative price rows. The constructor binds the view fields through ButterKnife and caches
 * the activity, its application context and the screen width. bindGoods loads the image, toggles
 * the video badge, indents the title's first line, picks the activity-tag drawable, sets the Tmall
 * or Taobao badge and caption, and writes prices and sales. Last, it chooses between the coupon
 * layout and the sales-only layout based on the coupon value. Every visibility it toggles is set
 * in each branch, so a recycled holder keeps none of those states from its previous row.
 */
package com.syneria.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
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

public class NormGoodsListLinearVH1 extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;
    private View itemView;

    int screenWidth;

    // 标题
    @Bind(R.id.item_recycler_goods_name)
    TextView item_recycler_goods_name;

    String title;

    // 商品图片
    @Bind(R.id.item_recycler_goods_pic)
    ImageView item_recycler_goods_pic;

    // 视频标签
    @Bind(R.id.item_normal_recycler_linear_video_tag)
    LinearLayout item_normal_recycler_linear_video_tag;

    // 名称标签
    @Bind(R.id.item_normal_recycler_name_tag)
    LinearLayout item_normal_recycler_name_tag;

    // 天猫/淘宝标识
    @Bind(R.id.img_search_new_is_tb)
    ImageView img_search_new_is_tb;

    // 活动标签
    @Bind(R.id.img_recycler_goods_ac_tag)
    ImageView img_recycler_goods_ac_tag;

    // 活动标签基类
    @Bind(R.id.linear_recycler_goods_ac_tag_base)
    LinearLayout linear_recycler_goods_ac_tag_base;

    // 副标题基类
    @Bind(R.id.linear_recycler_subtitle_base)
    LinearLayout linear_recycler_subtitle_base;

    // 副标题
    @Bind(R.id.tv_recycler_subtitle)
    TextView tv_recycler_subtitle;


    // 商品Base
    @Bind(R.id.linear_original_sale_base)
    LinearLayout linear_original_sale_base;

    // 商品原始Base
    @Bind(R.id.linear_search_new_original_base)
    LinearLayout linear_search_new_original_base;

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

    // 价格
    @Bind(R.id.tv_recycler_goods_price_1)
    TextView tv_recycler_goods_price_1;


    // 只有销量的内容
    @Bind(R.id.linear_search_new_sale_base1)
    LinearLayout linear_search_new_sale_base1;

    // 销量
    @Bind(R.id.item_normal_recycler_tv_sale_num1)
    TextView item_normal_recycler_tv_sale_num1;


    // 优惠券
    @Bind(R.id.linear_recycler_goods_coupon_base)
    LinearLayout linear_recycler_goods_coupon_base;

    // 券面值
    @Bind(R.id.tv_recycler_goods_coupon_value)
    TextView tv_recycler_goods_coupon_value;

    // 券
    @Bind(R.id.tv_recycler_coupon)
    TextView tv_recycler_coupon;


    public NormGoodsListLinearVH1(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // 获取屏幕宽度
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Call after construction, once for each bean. Order matters at the end: the no-coupon branch
     * overwrites the price-tag text that is set earlier.
     */
    public void bindGoods(NormGoodsBean bean) {
        // 加载图片
        ImageLoader.load(context, bean.getImage(), 0, DensityUtil.dp2px(0.0), GlideCorner.CornerType.ALL, item_recycler_goods_pic);


        // 视频标签
        if (bean.getIs_video() == 1) {
            // 有视频
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);

        } else {
            // 无视频
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }

        // 标题

        title = bean.getTitle();
        SpannableString ss = new SpannableString(title);
        // LeadingMarginSpan.Standard(first, rest) indents only the title's first line by 14.5dp
        // and lets wrapped lines start at the left edge. The span covers the whole text, from 0 to
        // length.
        ss.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(14.5), 0), 0, ss.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        item_recycler_goods_name.setText(ss);

        // 商品活动标签
        final int type = bean.getHuodong_type();
        // Only types 3 and 2 show the tag, each with its own drawable, and any other value,
        // including 0, hides the container. The tag branches set the container VISIBLE again
        // because a recycled row may have hidden it.
        if (type == 3) {
            linear_recycler_goods_ac_tag_base.setVisibility(View.VISIBLE);
            img_recycler_goods_ac_tag.setBackgroundResource(R.drawable.icon_goods_ac_tag_type3);
        } else if (type == 2) {
            linear_recycler_goods_ac_tag_base.setVisibility(View.VISIBLE);
            img_recycler_goods_ac_tag.setBackgroundResource(R.drawable.icon_goods_ac_tag_type2);
        } else {
            // 无活动标签
            linear_recycler_goods_ac_tag_base.setVisibility(View.GONE);
        }

        // 天猫标识
        String put_price = null;
        if (bean.getIs_tmall() == 1) {
            // 是天猫 天猫价
            img_search_new_is_tb.setBackgroundResource(R.drawable.icon_goods_tmall);
            put_price = "天猫价";
        } else {
            // 淘宝价
            img_search_new_is_tb.setBackgroundResource(R.drawable.icon_goods_taobao);
            put_price = "淘宝价";
        }

        tv_recycler_goods_price_original_remind.setText(put_price);

        tv_recycler_goods_price_original.setText(PriceFormatter.format(bean.getOriginal_price()));

        // item_normal_recycler_tv_sale_num
        String str_Sale_num = PriceFormatter.format(PriceFormatter.formatNum(bean.getSell_num() + ""));

        item_normal_recycler_tv_sale_num.setText(str_Sale_num);

        // item_normal_recycler_tv_goods_price_tag
        item_normal_recycler_tv_goods_price_tag.setText(bean.getPrice_tag());

        // tv_recycler_goods_price_1
        tv_recycler_goods_price_1.setText(PriceFormatter.format(bean.getPrice() + ""));

        //券面值为空或0时隐藏券
        String coupon_value = bean.getCoupon_value();
        // TextUtils.isEmpty covers both null and "", while equals("0") matches only the exact text
        // "0", so a value such as "0.00" still shows the coupon layout. A value such as "5" goes
        // to the else branch and is displayed through PriceFormatter.format.
        if (TextUtils.isEmpty(coupon_value) || coupon_value.equals("0")) {
            // INVISIBLE keeps the space of the price-and-sales row while the sales-only row is
            // shown and the coupon block is removed with GONE. The price tag then shows the
            // platform label instead of bean.getPrice_tag().
            linear_original_sale_base.setVisibility(View.INVISIBLE);
            item_normal_recycler_tv_goods_price_tag.setText(put_price);

            linear_search_new_sale_base1.setVisibility(View.VISIBLE);
            item_normal_recycler_tv_sale_num1.setText(str_Sale_num);

            linear_recycler_goods_coupon_base.setVisibility(View.GONE);
        }else {
            // Reverses all three visibilities of the no-coupon case. This is needed because a
            // recycled holder may come from a row that had no coupon.
            linear_original_sale_base.setVisibility(View.VISIBLE);
            linear_search_new_sale_base1.setVisibility(View.GONE);

            //券显示面值
            linear_recycler_goods_coupon_base.setVisibility(View.VISIBLE);
            tv_recycler_goods_coupon_value.setText(PriceFormatter.format(coupon_value));
        }

    }
}
