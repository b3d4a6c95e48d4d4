/*
 * Fills one product row: picture, video marker, title, intro, coupon, tag label, sales count and
 * price. It then styles the row as either not yet started or already on sale, by comparing the
 * product's start time with ServerTimeUtil's current time. The constructor binds the view fields
 * and reads the screen width once. bind can then run many times on the same holder as rows are
 * recycled. Most choices set the same properties in each branch, so a reused row does not carry
 * over the look of the product it showed before.
 */
package com.syneria.shoppingguide.page.index.ddq.adapter.vh;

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
import com.syneria.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.syneria.shoppingguide.util.ServerTimeUtil;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.picload.ImageLoader;

/**
 * Keeps no product state of its own; each bind call reads everything from the bean it is given.
 */
public class ModuleGoodsVH extends RecyclerView.ViewHolder {

    /**
     * Application context taken from the activity, used for image loading and for resource
     * colours.
     */
    private Context context;
    private Activity activity;

    @Bind(R.id.jy)
    ImageView item_recycler_goods_pic;
    @Bind(R.id.jk)
    LinearLayout item_normal_recycler_linear_video_tag;

    /**
     * Screen width in pixels, read once in the constructor and passed to
     * PriceFormatter.calcTitleIndent on every bind.
     */
    int screenWidth;
    @Bind(R.id.s2)
    LinearLayout linear_recycler_tag1_base;
    @Bind(R.id.a70)
    TextView tv_recycler_tag1;
    @Bind(R.id.jx)
    TextView item_recycler_goods_name;
    @Bind(R.id.rr)
    LinearLayout linear_recycler_goods_coupon_base;
    @Bind(R.id.a5l)
    TextView tv_recycler_goods_coupon_value;
    @Bind(R.id.a5i)
    TextView tv_recycler_coupon;
    @Bind(R.id.s0)
    LinearLayout linear_recycler_sold_volume_base;
    @Bind(R.id.a6y)
    TextView tv_recycler_sold_volume;
    @Bind(R.id.a6o)
    TextView tv_recycler_money_flag;
    @Bind(R.id.a5o)
    TextView tv_recycler_goods_price_1;
    @Bind(R.id.a5u)
    TextView tv_recycler_goods_price_tag;
    @Bind(R.id.rt)
    LinearLayout linear_recycler_goods_status;
    @Bind(R.id.a5v)
    TextView tv_recycler_goods_status;
    @Bind(R.id.hh)
    ImageView img_recycler_goods_status_ing;
    @Bind(R.id.kv)
    TextView item_tv_recycler_goods_intro;


    public ModuleGoodsVH(View itemView, Activity activity) {
        super(itemView);
        // Must run before any field is read, since it fills the @Bind fields through
        // ModuleGoodsVH$$ViewBinder.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // activity must be non-null here, because its application context is read at once.
        this.context = this.activity.getApplicationContext();

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void bind(DdqNewListBean bean) {

        // 商品主图
        ImageLoader.loadImage(context, bean.getImage(), item_recycler_goods_pic);

        // 文章视频标识
        if (bean.getIs_video() == 1) {
            // Only the value 1 shows the video marker. Any other value, including 0, hides it with
            // GONE so it takes no space.
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }

        // 商品名称
        final String title = bean.getTitle();
        // title must not be null, since startsWith is called on it next.
        item_recycler_goods_name.setText(title);

        // The indent depends only on screenWidth and the 14.0F argument, so it is the same for
        // every row. It is applied only when the title opens with the full-width bracket.
        double titleStartMargin = PriceFormatter.calcTitleIndent(screenWidth, 14.0F);
        if (title.startsWith("【")) {
            // Copying the current layout params keeps the width and height, and setMargins sets
            // top, right and bottom to 0, so only the left margin varies.
            RelativeLayout.LayoutParams titleMarginPra = new RelativeLayout.LayoutParams(item_recycler_goods_name.getLayoutParams());
            // The bracket shifts the title left by the computed indent. If calcTitleIndent
            // returned 6.0, the margin would be dpToPx(14.0); without the bracket it is
            // dpToPx(20.0).
            titleMarginPra.setMargins(DensityUtil.dpToPx(20.0 - titleStartMargin), 0, 0, 0);
            item_recycler_goods_name.setLayoutParams(titleMarginPra);
        } else {
            RelativeLayout.LayoutParams titleMarginPra = new RelativeLayout.LayoutParams(item_recycler_goods_name.getLayoutParams());
            titleMarginPra.setMargins(DensityUtil.dpToPx(20.0), 0, 0, 0);
            item_recycler_goods_name.setLayoutParams(titleMarginPra);
        }

        // 商品介绍
        String newWord = bean.getNew_words().replaceAll(" ", "");
        // getNew_words must not be null. Ordinary spaces are stripped first, so a leading space
        // cannot hide the bracket from this check. A bracketed intro gets an 18 dp left margin
        // instead of 20 dp, and its horizontal text scale is set to 1.0f.
        if (newWord.startsWith("【")) {
            LinearLayout.LayoutParams titleMarginPra = new LinearLayout.LayoutParams(item_tv_recycler_goods_intro.getLayoutParams());
            titleMarginPra.setMargins(DensityUtil.dpToPx(18.0), 0, 0, 0);
            item_tv_recycler_goods_intro.setLayoutParams(titleMarginPra);
            item_tv_recycler_goods_intro.setText(newWord);
            item_tv_recycler_goods_intro.setTextScaleX(1.0f);
        } else {
            LinearLayout.LayoutParams titleMarginPra = new LinearLayout.LayoutParams(item_tv_recycler_goods_intro.getLayoutParams());
            titleMarginPra.setMargins(DensityUtil.dpToPx(20.0), 0, 0, 0);
            item_tv_recycler_goods_intro.setLayoutParams(titleMarginPra);
            item_tv_recycler_goods_intro.setText(newWord);
        }

        // 优惠券金额
        tv_recycler_goods_coupon_value.setText(PriceFormatter.formatPrice(bean.getCoupon_value()));

        // tag
        if (bean.getTag() == 1) {
            // Tags 1, 2 and 4 share one background and tag 3 uses another, and each sets its own
            // label text. Any other value, such as 0 or a negative number, hides the label with
            // GONE; its old text and background stay in place but are not seen.
            linear_recycler_tag1_base.setBackgroundResource(R.drawable.ez);
            linear_recycler_tag1_base.setVisibility(View.VISIBLE);
            tv_recycler_tag1.setText("折上折");
        } else if (bean.getTag() == 2) {
            linear_recycler_tag1_base.setBackgroundResource(R.drawable.ez);
            linear_recycler_tag1_base.setVisibility(View.VISIBLE);
            tv_recycler_tag1.setText("精选年货");
        } else if (bean.getTag() == 3) {
            linear_recycler_tag1_base.setBackgroundResource(R.drawable.ey);
            linear_recycler_tag1_base.setVisibility(View.VISIBLE);
            tv_recycler_tag1.setText("品牌抢购");
        } else if (bean.getTag() == 4) {
            linear_recycler_tag1_base.setBackgroundResource(R.drawable.ez);
            linear_recycler_tag1_base.setVisibility(View.VISIBLE);
            tv_recycler_tag1.setText("本场爆款");
        } else {
            linear_recycler_tag1_base.setVisibility(View.GONE);
        }

        // 销量
        tv_recycler_sold_volume.setText(bean.getSell_num());

        // 券后价格
        tv_recycler_goods_price_1.setText(PriceFormatter.formatPrice(bean.getPrice()));

        // 未开始
        if (bean.getStart_time() > ServerTimeUtil.getCurrentTime()) {
            // Only a strictly later start time takes this branch, so a start time equal to the
            // current time counts as started. The coupon and price texts share one colour here,
            // and the intro uses another.
            item_tv_recycler_goods_intro.setTextColor(context.getResources().getColor(R.color.ba));
            linear_recycler_goods_coupon_base.setBackgroundResource(R.drawable.le);
            tv_recycler_goods_coupon_value.setTextColor(context.getResources().getColor(R.color.bx));
            tv_recycler_coupon.setTextColor(context.getResources().getColor(R.color.bx));
            // INVISIBLE, unlike GONE, keeps the sales block's space, so the row's layout does not
            // shift between the two states.
            linear_recycler_sold_volume_base.setVisibility(View.INVISIBLE);
            tv_recycler_goods_price_tag.setTextColor(context.getResources().getColor(R.color.bx));
            tv_recycler_money_flag.setTextColor(context.getResources().getColor(R.color.bx));
            tv_recycler_goods_price_1.setTextColor(context.getResources().getColor(R.color.bx));

            linear_recycler_goods_status.setBackgroundResource(R.drawable.ew);
            tv_recycler_goods_status.setText("即将开始");
        } else {
            // 优惠券金额

            item_tv_recycler_goods_intro.setTextColor(context.getResources().getColor(R.color.b2));
            // Sets the same ten properties as the not-started branch, so whichever branch runs
            // last fully decides how the row looks.
            linear_recycler_goods_coupon_base.setBackgroundResource(R.drawable.by);
            tv_recycler_goods_coupon_value.setTextColor(context.getResources().getColor(R.color.e0));
            tv_recycler_coupon.setTextColor(context.getResources().getColor(R.color.e0));

            // 销量
            linear_recycler_sold_volume_base.setVisibility(View.VISIBLE);

            tv_recycler_goods_price_tag.setTextColor(context.getResources().getColor(R.color.bw));
            tv_recycler_money_flag.setTextColor(context.getResources().getColor(R.color.bw));
            tv_recycler_goods_price_1.setTextColor(context.getResources().getColor(R.color.bw));

            // 已开始
            linear_recycler_goods_status.setBackgroundResource(R.drawable.nu);
            tv_recycler_goods_status.setText("马上抢");
        }

    }
}
