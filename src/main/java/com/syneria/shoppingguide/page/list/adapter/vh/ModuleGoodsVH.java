/*
 * Goods row holder. The constructor derives a square picture size from the screen width once, and
 * bindData fills each text and image it sets from one GoodsItem. bindData loads the picture
 * through ImageLoader, toggles the video badge, and shifts the name tag's left padding when the
 * formatted name opens with a 【 bracket. It writes the prices, sales count and coupon value
 * through PriceFormatter.
 */
package com.syneria.shoppingguide.page.list.adapter.vh;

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
import com.syneria.shoppingguide.page.list.bean.GoodsItem;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.format.TextFormatUtil;
import com.syneria.shoppingguide.util.picload.ImageLoader;

public class ModuleGoodsVH extends RecyclerView.ViewHolder {

    @Bind(R.id.jj)
    ImageView item_recycler_goods_pic;                   /** 商品封面图 **/

    @Bind(R.id.jk)
    LinearLayout item_normal_recycler_linear_video_tag;  /** 有视频标识 **/

    @Bind(R.id.jl)
    LinearLayout item_normal_recycler_name_tag;

    @Bind(R.id.jm)
    TextView item_recycler_goods_name;                   /** 商品标题 **/

    @Bind(R.id.a5t)
    TextView tv_recycler_goods_price_original_remind;    /** 类型：淘宝价、天猫价 **/

    @Bind(R.id.a5s)
    TextView tv_recycler_goods_price_original;           /** 原价 **/

    @Bind(R.id.jp)
    TextView item_normal_recycler_tv_sale_num;           /** 付款人数 **/

    @Bind(R.id.jo)
    TextView item_normal_recycler_tv_goods_price_tag;

    @Bind(R.id.a6o)
    TextView tv_recycler_money_flag;                     /** 货币符号 **/

    @Bind(R.id.jn)
    TextView tv_recycler_goods_price_1;

    @Bind(R.id.rr)
    LinearLayout linear_recycler_goods_coupon_base;

    @Bind(R.id.a5l)
    TextView tv_recycler_goods_coupon_value;

    @Bind(R.id.a5i)
    TextView tv_recycler_coupon;

    private Activity activity;

    private Context context;

    private View itemView;

    /**
     * activity must be non-null; its application context, which is also used for image loading, is
     * read here.
     */
    public ModuleGoodsVH(View itemView, Activity activity) {
        super(itemView);
        //将创建的View注册至ButterKnife
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;// 屏幕宽度 px
        // The picture side is half of the screen width less dp2px(0); e.g. if that offset is 0 on
        // a 1080 px wide screen, imageSize = 540 px.
        imageSize = (screenWidth - DensityUtil.dp2px(0)); // 列表中商品图片尺寸
        imageSize /= 2;
    }

    /**
     * Both values are set once in the constructor and reused by every bindData call.
     */
    int screenWidth;
    int imageSize;

    public void bindData(final GoodsItem item) {

        // The cast needs the picture's parent to be a RelativeLayout; width and height both get
        // imageSize, which keeps the image square.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item_recycler_goods_pic.getLayoutParams();
        params.height = imageSize;
        params.width = imageSize;
        item_recycler_goods_pic.setLayoutParams(params);

        ImageLoader.load(context, item.getImageUrl(),
                item_recycler_goods_pic);

        //是否有视频
        if (item.getVideoFlag() == 1) {
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }

        String goodsName = item.getTitle();
        goodsName = TextFormatUtil.formatGoodsName(goodsName);
        item_recycler_goods_name.setText(goodsName);
        int dp10 = DensityUtil.dp2px(10);
        int dp8 = DensityUtil.dp2px(8);
        // w is an indent in dp that PriceFormatter returns for this screen width and 12; the
        // padding below is then dp2px(10 - w), e.g. 7 dp when w is 3.
        double w = PriceFormatter.getBracketIndent(screenWidth, 12);
        // a leading bracket gets a smaller left padding
        if (goodsName.startsWith("【")) {
            int indent = DensityUtil.dp2px(10 - w);
            item_normal_recycler_name_tag.setPadding(indent, dp8, dp10, dp8);
        } else {
            item_normal_recycler_name_tag.setPadding(dp10, dp8, dp10, dp8);
        }

        // Type 1 selects the first label and any other type selects the second.
        if (item.getPlatformType() == 1) {
            tv_recycler_goods_price_original_remind.setText("天猫价");
        } else {
            tv_recycler_goods_price_original_remind.setText("淘宝价");
        }
        tv_recycler_goods_price_original.setText(PriceFormatter.format(item.getOriginalPrice()));

        // The sales number is first converted by toSalesCount and then formatted like the prices.
        item_normal_recycler_tv_sale_num.setText(PriceFormatter.format(PriceFormatter.toSalesCount(item.getSalesNum())));

        item_normal_recycler_tv_goods_price_tag.setText(item.getPriceTag());

        tv_recycler_goods_price_1.setText(PriceFormatter.format(item.getAfterCouponPrice()));

        tv_recycler_goods_coupon_value.setText(PriceFormatter.format(item.getCouponValue()));

    }


}
