/*
 * Fills one ranked goods row from a NineNewListDataBean: picture, rank badge, video tag, title,
 * sales count, and current and original prices with a label. The constructor binds the views
 * through ButterKnife and stores the screen width in pixels, which bind later uses to scale the
 * title's left margin. bind derives the rank from the position passed in and, for each visual
 * toggle, sets both states explicitly so a recycled holder never keeps a badge, tag or margin from
 * the row it showed before.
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
import com.syneria.shoppingguide.util.picload.ImageLoader;

/**
 * 列表布局
 */
public class NineGatherGoodsListVH extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;
    /**
     * Pixel width of the display at construction time; read only by the title margin calculation.
     */
    int screenWidth;

    @Bind(R.id.jy)
    ImageView item_recycler_goods_pic;
    @Bind(R.id.jk)
    LinearLayout item_normal_recycler_linear_video_tag;

    @Bind(R.id.rz)
    LinearLayout linear_recycler_rank_base;
    @Bind(R.id.hm)
    ImageView img_recycler_rank_no1;
    @Bind(R.id.a6v)
    TextView tv_recycler_rank;

    @Bind(R.id.jx)
    TextView item_recycler_goods_name;

    @Bind(R.id.a6x)
    TextView tv_recycler_sale_num_remind;
    @Bind(R.id.a6w)
    TextView tv_recycler_sale_num;

    @Bind(R.id.a5t)
    TextView tv_recycler_goods_price_original_remind;
    @Bind(R.id.a5s)
    TextView tv_recycler_goods_price_original;
    @Bind(R.id.a5n)
    TextView tv_recycler_goods_price;

    @Bind(R.id.rt)
    LinearLayout linear_recycler_goods_status;
    @Bind(R.id.a5v)
    TextView tv_recycler_goods_status;
    @Bind(R.id.hh)
    ImageView img_recycler_goods_status_ing;

    public NineGatherGoodsListVH(View itemView, Context context, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.activity = activity;
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * listBean's title must be non-null because startsWith is called on it.
     */
    public void bind(int position, NineNewListDataBean listBean) {
        //==========================================================================================   商品图
        String picUrlStr = listBean.getImage();
        ImageLoader.loadImage(context, picUrlStr, item_recycler_goods_pic);

        //==========================================================================================   排名
        int rank = position + 1;
        // rank is position plus one: position 0 gives rank 1, which shows the first-place image on
        // the s9 background; positions 1 and 2 use s_ and sa; position 3 and beyond use sb, all
        // with the image hidden.
        switch (rank) {
            case 1:
                img_recycler_rank_no1.setVisibility(View.VISIBLE);
                linear_recycler_rank_base.setBackgroundResource(R.drawable.s9);
                break;
            case 2:
                img_recycler_rank_no1.setVisibility(View.GONE);
                linear_recycler_rank_base.setBackgroundResource(R.drawable.s_);
                break;
            case 3:
                img_recycler_rank_no1.setVisibility(View.GONE);
                linear_recycler_rank_base.setBackgroundResource(R.drawable.sa);
                break;
            default:
                img_recycler_rank_no1.setVisibility(View.GONE);
                linear_recycler_rank_base.setBackgroundResource(R.drawable.sb);
                break;
        }
        String rankStr = "" + rank;
        tv_recycler_rank.setText(rankStr);
        linear_recycler_rank_base.setVisibility(View.VISIBLE);

        //==========================================================================================   标题
        if (listBean.getIs_video() == 1) {
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }
        String goodsTitle = listBean.getTitle();
        item_recycler_goods_name.setText(goodsTitle);
        // Titles starting with the 【 bracket get a left margin of 20dp minus this screen-scaled
        // amount, other titles a full 20dp; both branches copy the current layout params into new
        // RelativeLayout.LayoutParams and set the other three margins to zero.
        double goodsTitlePaddingSize = PriceFormatter.getScaledSize(screenWidth, 14.0F);

        if (goodsTitle.startsWith("【")) {
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(item_recycler_goods_name.getLayoutParams());
            titleLayoutParams.setMargins(DensityUtil.dpToPx(20.0 - goodsTitlePaddingSize), 0, 0, 0);
            item_recycler_goods_name.setLayoutParams(titleLayoutParams);
        } else {
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(item_recycler_goods_name.getLayoutParams());
            titleLayoutParams.setMargins(DensityUtil.dpToPx(20.0), 0, 0, 0);
            item_recycler_goods_name.setLayoutParams(titleLayoutParams);
        }

        //==========================================================================================   历史销量
        String saleNumTotalStr = "";
        String saleNumTotalRemind = "";
        tv_recycler_sale_num_remind.setText(saleNumTotalRemind);
        saleNumTotalStr = listBean.getSell_num();
        // The sales count arrives as a string and is parsed to a double so
        // PriceFormatter.formatNumber can reformat it.
        double saleNumTotal = PriceFormatter.toDouble(saleNumTotalStr);
        saleNumTotalStr = PriceFormatter.formatNumber(saleNumTotal);
        tv_recycler_sale_num.setText(saleNumTotalStr);

        //==========================================================================================   各种价格
        tv_recycler_goods_price.setText(PriceFormatter.formatNumber(listBean.getPrice()));
        tv_recycler_goods_price_original.setText(PriceFormatter.formatNumber(listBean.getOriginal_price()));
        // Only the value 1 picks the first label for the original price; every other value,
        // including 0, picks the second.
        if (listBean.getIs_tmall() == 1) {
            tv_recycler_goods_price_original_remind.setText("天猫价");
        } else {
            tv_recycler_goods_price_original_remind.setText("淘宝价");
        }
    }


}
