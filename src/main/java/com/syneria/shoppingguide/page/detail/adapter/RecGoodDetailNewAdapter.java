/*
 * Builds the goods detail list from seven section objects. It has six fixed rows up to the picture
 * title, one row per detail picture, then the hot sale title, the hot sale list and a blank row.
 * getItemViewType turns a position into an index into LAYOUTS, onCreateViewHolder inflates that
 * layout and picks the holder class, and onBindViewHolder gives each holder its section by
 * checking the holder's class. The setters swap a section, then refresh either its single fixed
 * row or, when the row count or later positions can change, the whole list.
 */
package com.syneria.shoppingguide.page.detail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.detail.adapter.vh.GoodsDetailModule1Pic;
import com.syneria.shoppingguide.page.detail.adapter.vh.GoodsDetailModule2Label;
import com.syneria.shoppingguide.page.detail.adapter.vh.GoodsDetailModule3Store;
import com.syneria.shoppingguide.page.detail.adapter.vh.GoodsDetailModule3Title;
import com.syneria.shoppingguide.page.detail.adapter.vh.GoodsDetailModule4Recommend;
import com.syneria.shoppingguide.page.detail.adapter.vh.GoodsDetailModule5Graphic1Title;
import com.syneria.shoppingguide.page.detail.adapter.vh.GoodsDetailModule5Graphic2;
import com.syneria.shoppingguide.page.detail.adapter.vh.GoodsDetailModule6HotSale1Title;
import com.syneria.shoppingguide.page.detail.adapter.vh.GoodsDetailModule6HotSale2;
import com.syneria.shoppingguide.page.detail.adapter.vh.GoodsDetailModuleEmptyVH;
import com.syneria.shoppingguide.page.detail.section.HotSaleSection;
import com.syneria.shoppingguide.page.detail.section.LabelSection;
import com.syneria.shoppingguide.page.detail.section.PicListSection;
import com.syneria.shoppingguide.page.detail.section.PicSection;
import com.syneria.shoppingguide.page.detail.section.RecommendSection;
import com.syneria.shoppingguide.page.detail.section.StoreSection;
import com.syneria.shoppingguide.page.detail.section.TitleSection;

/**
 * 商品详情 New 版列表适配器
 * 0 轮播图，1 标签，2 商品信息，3 店铺，4 同类推荐，5 图文详情标题，6..5+n 详情图片，n+6 热销标题，n+7 热销列表，n+8 底部空白
 */
public class RecGoodDetailNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /* 各类型条目的布局，下标即 viewType */
    private static final int[] LAYOUTS = {R.layout.detail_module_pic, R.layout.detail_module_label,
            R.layout.detail_module_title, R.layout.detail_module_store, R.layout.detail_module_recommend,
            R.layout.detail_module_graphic_title, R.layout.detail_module_graphic_pic, R.layout.detail_module_hot_title,
            R.layout.detail_module_hot_sale, R.layout.detail_module_empty};

    /**
     * Used both to inflate rows and as the context passed to most holders.
     */
    private Activity activity;
    private PicSection picSection;
    private LabelSection labelSection;
    private TitleSection titleSection;
    private StoreSection storeSection;
    private RecommendSection recommendSection;
    /**
     * Must not be null: getItemCount reads it through picCount, so a null here fails on the first
     * count.
     */
    private PicListSection picListSection;
    private HotSaleSection hotSaleSection;

    public RecGoodDetailNewAdapter(Activity activity, PicSection picSection, LabelSection labelSection,
                                   TitleSection titleSection, StoreSection storeSection,
                                   RecommendSection recommendSection, PicListSection picListSection,
                                   HotSaleSection hotSaleSection) {
        this.activity = activity;
        this.picSection = picSection;
        this.labelSection = labelSection;
        this.titleSection = titleSection;
        this.storeSection = storeSection;
        this.recommendSection = recommendSection;
        this.picListSection = picListSection;
        this.hotSaleSection = hotSaleSection;
    }

    public void setPicSection(PicSection picSection) {
        this.picSection = picSection;
        // Position 0 never moves, so refreshing that one row is enough; the same holds for
        // positions 1 to 3 in the next three setters.
        notifyItemChanged(0);
    }

    public void setLabelSection(LabelSection labelSection) {
        this.labelSection = labelSection;
        notifyItemChanged(1);
    }

    public void setTitleSection(TitleSection titleSection) {
        this.titleSection = titleSection;
        notifyItemChanged(2);
    }

    public void setStoreSection(StoreSection storeSection) {
        this.storeSection = storeSection;
        notifyItemChanged(3);
    }

    public void setPicListSection(PicListSection picListSection) {
        this.picListSection = picListSection;
        // The number of picture rows follows this list and shifts the hot sale rows after them, so
        // every row is refreshed.
        notifyDataSetChanged();
    }

    public void setRecommendSections(RecommendSection recommendSection, HotSaleSection hotSaleSection) {
        this.recommendSection = recommendSection;
        this.hotSaleSection = hotSaleSection;
        // With n pictures the hot sale list sits at position n+7, which depends on the picture
        // list, so the whole list is refreshed rather than one item.
        notifyDataSetChanged();
    }

    private int picCount() {
        // A null picture list counts as zero pictures, which leaves nine rows: six fixed ones plus
        // the hot sale title, the hot sale list and the blank row.
        return picListSection.getPics() == null ? 0 : picListSection.getPics().size();
    }

    @Override
    public int getItemCount() {
        // Nine rows besides the pictures; with 3 pictures the list has 12 rows, at positions 0 to
        // 11.
        return picCount() + 9;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 6) {
            return position;
        }
        // Worked example with 3 pictures: positions 6 to 8 are below 9 and get type 6; position 9
        // gives 9-3+1=7, 10 gives 8 and 11 gives 9, the last LAYOUTS index, so every type stays
        // within 0 to 9.
        return position < picCount() + 6 ? 6 : position - picCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType indexes LAYOUTS directly, so the array order must match the case order below.
        View itemView = LayoutInflater.from(activity).inflate(LAYOUTS[viewType], parent, false);
        switch (viewType) {
            case 0:
                return new GoodsDetailModule1Pic(itemView);
            case 1:
                return new GoodsDetailModule2Label(itemView);
            case 2:
                return new GoodsDetailModule3Title(itemView);
            case 3:
                return new GoodsDetailModule3Store(itemView, activity);
            case 4:
                return new GoodsDetailModule4Recommend(itemView, activity);
            case 5:
                return new GoodsDetailModule5Graphic1Title(itemView, activity);
            case 6:
                return new GoodsDetailModule5Graphic2(itemView, activity);
            case 7:
                return new GoodsDetailModule6HotSale1Title(itemView, activity);
            case 8:
                return new GoodsDetailModule6HotSale2(itemView, activity);
            default:
                // Reached only by type 9, the blank trailing row.
                return new GoodsDetailModuleEmptyVH(itemView, activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Matches by holder class, not by position; the hot sale title and blank holders match no
        // branch and stay unbound. Picture holders read the pics list at position minus 6, which
        // is in range because type 6 is produced only for positions 6 to n+5.
        if (holder instanceof GoodsDetailModule1Pic) {
            ((GoodsDetailModule1Pic) holder).bindItem(picSection);
        } else if (holder instanceof GoodsDetailModule2Label) {
            ((GoodsDetailModule2Label) holder).bindItem(labelSection);
        } else if (holder instanceof GoodsDetailModule3Title) {
            ((GoodsDetailModule3Title) holder).bindItem(titleSection);
        } else if (holder instanceof GoodsDetailModule3Store) {
            ((GoodsDetailModule3Store) holder).bindItem(storeSection);
        } else if (holder instanceof GoodsDetailModule4Recommend) {
            ((GoodsDetailModule4Recommend) holder).bindItem(recommendSection, true);
        } else if (holder instanceof GoodsDetailModule5Graphic1Title) {
            ((GoodsDetailModule5Graphic1Title) holder).setPicList(picListSection.getPics());
        } else if (holder instanceof GoodsDetailModule5Graphic2) {
            ((GoodsDetailModule5Graphic2) holder).bindPic(picListSection.getPics().get(position - 6));
        } else if (holder instanceof GoodsDetailModule6HotSale2) {
            ((GoodsDetailModule6HotSale2) holder).bindItem(hotSaleSection);
        }
    }
}
