/*
 * Feeds a home-page RecyclerView with a block of module rows, then goods rows, then footer rows.
 * Modules take the first positions, and each one's view type comes from its module_type. Goods
 * follow, shifted by modules.size(). When modules has an odd, non-zero size, an "empty_hold"
 * placeholder module is appended so the module count is even. The parity of goods plus modules
 * decides whether one trailing row (the footer) or two are added. getItemViewType sets footerCount
 * and goodsOffset as side effects that binding and getGoodsAt rely on, and banner modules play
 * only while their views are attached.
 */
package com.syneria.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.syneria.shoppingguide.adapter.holder.FooterViewHolder;
import com.syneria.shoppingguide.model.NormGoodsBean;
import com.syneria.shoppingguide.page.index.home.presenter.PickEventDispatcher;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleBannerVH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleCabinet3VH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleCabinet4VH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleGoodsVH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleGuidanceVH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleNewsFlashVH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModulePosterVH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperCouponVH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleWebViewVH;
import com.syneria.shoppingguide.page.index.home.adapter.vh.pick.HomeModulesEmptyVH;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.syneria.shoppingguide.util.common.LogUtil;

import java.util.List;

/**
 * 首页精选适配器：模块 + 商品列表
 */
public class RecHomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both listeners are called without a null check, so register them before goods rows or an
     * active footer can be clicked.
     */
    private OnItemClickListener itemListener;
    private OnFooterClickListener footerListener;

    // 模块数偏移量
    private int goodsOffset = 0;
    /**
     * 1 when goods.size() + modules.size() is even, 2 when odd; written by getItemViewType.
     */
    private int footerCount = 0;

    private Activity activity;
    private Context context;
    /**
     * Starts at 5 and is passed to FooterViewHolder.bind; only the value 12 lets a footer click
     * reach footerListener.
     */
    private int loadState = 5;
    /**
     * Handed to the recommend-title module when it binds; replaced by appendGoods and setGoods.
     */
    private String saving;// 累计节省金额
    private List<HomePageModulesListBean> modules;
    private List<NormGoodsBean> goods;// 分类下商品list
    /**
     * The most recently appended placeholder that made an odd module list even.
     */
    private HomePageModulesListBean emptyModule;

    // 事件分发
    private PickEventDispatcher pickDispatcher;// 事件分发

    /**
     * Leaves modules and goods null, so setModules and setGoods must both run before the item
     * count is requested.
     */
    public RecHomePickAdapter() {
    }

    public RecHomePickAdapter(Activity activity, PickEventDispatcher pickDispatcher,
                              List<HomePageModulesListBean> homePageModulesListBeans, List<NormGoodsBean> goods, String saving) {
        this.activity = activity;
        // activity must be non-null here, since its application context is read at once.
        this.context = activity.getApplicationContext();

        // Passed on only to the 3- and 4-image cabinet holders when they are created.
        this.pickDispatcher = pickDispatcher;
        this.saving = saving;
        this.modules = homePageModulesListBeans;
        this.goods = goods;

        // Pads the caller's list in place: 3 modules become 4, the last of type "empty_hold"; an
        // empty list is left empty.
        if (modules.size() > 0 && modules.size() % 2 != 0) {
            emptyModule = new HomePageModulesListBean();
            emptyModule.setModule_type("empty_hold");
            modules.add(emptyModule);
        }
    }


    /**
     * ******************************** 事件回调区域 ********************************************************
     */
    /**
     * item点击事件回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * footer点击事件回调
     */
    public interface OnFooterClickListener {
        void onFooterClick(View view, int position);
    }

    /**
     * item点击事件注册
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * footer点击事件注册
     */
    public void setOnFooterClickListener(OnFooterClickListener listener) {
        this.footerListener = listener;
    }

    /**
     * ******************************** 功能区域 used ******************************************************
     */
    /**
     * 1、更新模块数据
     */
    public void setModules(List<HomePageModulesListBean> modules) {
        this.modules = modules;

        // Same padding as the constructor; a list that is already even is not padded, so passing
        // the same list again adds no second placeholder.
        if (modules.size() > 0 && modules.size() % 2 != 0) {
            emptyModule = new HomePageModulesListBean();
            emptyModule.setModule_type("empty_hold");
            this.modules.add(emptyModule);
        }
        notifyDataSetChanged();
    }

    /**
     * 2、更新下一页商品
     */
    public void appendGoods(List<NormGoodsBean> addFeedList, String saving) {
        // The loop refreshes the whole list once per appended item; an empty list only updates
        // saving and triggers no refresh.
        this.saving = saving;
        for (NormGoodsBean addFeed : addFeedList) {
            goods.add(addFeed);
            notifyDataSetChanged();
        }
    }

    /**
     * 3、设置精选类目商品数据
     */
    public void setGoods(List<NormGoodsBean> goods, String saving) {
        this.saving = saving;
        // Replaces the goods reference and refreshes everything, including the footer, whose
        // position depends on the new size.
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * 4、设置显示footer的pageSize
     */
    public void setLoadState(int newLoadState) {
        loadState = newLoadState;
        // A full refresh is used because the footer's position and the number of trailing rows
        // depend on the parity of the combined size.
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * 5、获取指定位置的商品
     */
    public NormGoodsBean getGoodsAt(int position) {
        // goodsOffset is 0 until getItemViewType has classified a goods row, then modules.size();
        // with 4 modules, position 6 maps to goods index 2.
        return goods.get(position - goodsOffset);
    }

    /**
     * ******************************** 功能区域  for module ******************************************************
     */
    private int getModuleViewType(int position) {
        int itemViewType = 0;

        // Compares module_type against each name in turn, so module_type must be non-null at
        // module positions. "broadcast" gives the recommend-title type and "img_cabinet" the
        // poster type. "empty_hold" and any unrecognised name both fall to the placeholder type
        // 1044773.
        itemViewType = modules.get(position).getModule_type().equals("banner") ? 65282
                : modules.get(position).getModule_type().equals("guidance") ? 65283
                : modules.get(position).getModule_type().equals("newsflash") ? 65297
                : modules.get(position).getModule_type().equals("big_brand") ? 65298
                : modules.get(position).getModule_type().equals("get_coupon") ? 65299
                : modules.get(position).getModule_type().equals("broadcast") ? 65285
                : modules.get(position).getModule_type().equals("cabinet") ? 65287
                : modules.get(position).getModule_type().equals("cabinet_three") ? 65289
                : modules.get(position).getModule_type().equals("img_cabinet") ? 65288
                : modules.get(position).getModule_type().equals("web_view") ? 65300
                : modules.get(position).getModule_type().equals("empty_hold") ? 1044773
                : 1044773;

        return itemViewType;
    }


    @Override
    public int getItemViewType(int position) {
        // 未匹配的位置沿用position作为类型
        int itemViewType = position;

        // Even example, 4 modules and 6 goods: the sum is 10, the count is 11, positions 0 to 3
        // are modules, 4 to 9 goods and 10 the footer.
        if ((goods.size() + modules.size()) % 2 == 0) {// 商品+模块=偶数
            footerCount = 1;
            // The footer check comes first, so the position equal to goods plus modules is the
            // footer even though it also falls inside the goods range below.
            if ((position + footerCount) == getItemCount()) {// footer
                itemViewType = 65281;
            } else if (position >= 0 && position < modules.size()) {// 模块
                itemViewType = getModuleViewType(position);
            } else if (position >= modules.size() && position <= goods.size() + modules.size()) {// 商品
                itemViewType = 65286;
                // Records modules.size() so goods rows map to list indices by subtracting it.
                goodsOffset = modules.size();
            }
        } else {// 商品+模块=奇数
            // Odd example, 4 modules and 5 goods: the sum is 9, the count is 11, positions 0 to 3
            // are modules, 4 to 8 goods and 9 the footer. Position 10 matches no branch and keeps
            // its own position as its type, which sends it to the FixFooterViewHolder branch of
            // onCreateViewHolder.
            footerCount = 2;
            if ((position + footerCount) == getItemCount()) {// footer
                itemViewType = 65281;
            } else if (position >= 0 && position < modules.size()) {// 模块
                itemViewType = getModuleViewType(position);
            } else if (position >= modules.size() && position <= goods.size() + modules.size()) {// 商品
                itemViewType = 65286;
                goodsOffset = modules.size();
            }
        }

        return itemViewType;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if ((goods.size() + modules.size()) % 2 == 0) {// 商品+模块=偶数
            // One extra row, the footer, when the sum is even.
            itemCount = goods.size() + modules.size() + 1;
        } else {// 商品+模块=奇数
            // Two extra rows when the sum is odd: the footer plus one trailing row.
            itemCount = goods.size() + modules.size() + 2;
        }
        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View inflate;
        // Each type constant from getItemViewType maps to one layout and holder; any other type,
        // such as a position used as its own type, gets a FixFooterViewHolder.
        if (viewType == 65281) {// footer
            inflate = View.inflate(parent.getContext(), R.layout.hv, null);
            viewHolder = new FooterViewHolder(inflate, activity);

        } else if (viewType == 65282) {// 模块顶部banner图
            inflate = View.inflate(parent.getContext(), R.layout.g1, null);
            viewHolder = new HomeModuleBannerVH(inflate, activity);

        } else if (viewType == 65283) {// 模块导航推荐位
            inflate = View.inflate(parent.getContext(), R.layout.g6, null);
            viewHolder = new HomeModuleGuidanceVH(inflate, activity);

        } else if (viewType == 65297) {// 模块快报推荐位
            inflate = View.inflate(parent.getContext(), R.layout.g8, null);
            viewHolder = new HomeModuleNewsFlashVH(inflate, activity);

        } else if (viewType == 65298) {// 模块超级大牌推荐位
            inflate = View.inflate(parent.getContext(), R.layout.gc, null);
            viewHolder = new HomeModuleSuperBrandVH(inflate, activity);

        } else if (viewType == 65299) {// 模块超级券推荐位
            inflate = View.inflate(parent.getContext(), R.layout.ge, null);
            viewHolder = new HomeModuleSuperCouponVH(inflate, activity);

        } else if (viewType == 65287) {// 4模块多图推荐位
            inflate = View.inflate(parent.getContext(), R.layout.g3, null);
            // Only the cabinet holders receive pickDispatcher.
            viewHolder = new HomeModuleCabinet4VH(inflate, activity, pickDispatcher);

        } else if (viewType == 65289) {//  3模块多图推荐位
            inflate = View.inflate(parent.getContext(), R.layout.g2, null);
            viewHolder = new HomeModuleCabinet3VH(inflate, activity, pickDispatcher);

        } else if (viewType == 65288) {// 海报模块
            inflate = View.inflate(parent.getContext(), R.layout.ga, null);
            viewHolder = new HomeModulePosterVH(inflate, activity);

        } else if (viewType == 65300) {// 自定义web-view
            inflate = View.inflate(parent.getContext(), R.layout.gh, null);
            viewHolder = new HomeModuleWebViewVH(inflate, activity);

        } else if (viewType == 65285) {// 推荐标题模块
            inflate = View.inflate(parent.getContext(), R.layout.gb, null);
            viewHolder = new HomeModuleRecommendTitleNewVH(inflate, activity);

        } else if (viewType == 1044773) {// 模块占位
            inflate = View.inflate(parent.getContext(), R.layout.g5, null);
            viewHolder = new HomeModulesEmptyVH(inflate, activity);

        } else if (viewType == 65286) {// 普通商品item
            inflate = View.inflate(parent.getContext(), R.layout.ec, null);
            viewHolder = new HomeModuleGoodsVH(inflate, activity);

        } else {
            inflate = View.inflate(parent.getContext(), R.layout.hv, null);
            viewHolder = new FixFooterViewHolder(inflate, activity);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeModuleGoodsVH) {// 普通商品vh
            // With an empty goods list the holder is left unbound.
            if (goods.size() > 0) {
                NormGoodsBean goodsBean;

                LogUtil.debug("RecTodayNewsArrivalAdapter_onBindViewHolder--feedPosition-->" + goodsOffset);
                // Subtracts modules.size(): with 4 modules, position 4 binds goods index 0.
                goodsBean = goods.get(position - goodsOffset);
                ((HomeModuleGoodsVH) holder).bindGoods(goodsBean);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the live adapter position at click time, not the one captured at
                        // bind.
                        int adapterPosition = holder.getAdapterPosition();
                        itemListener.onItemClick(v, adapterPosition);
                    }
                });
            }
        } else if (holder instanceof HomeModuleBannerVH) {// banner模块
            HomePageModulesListBean bannerModule = modules.get(position);
            ((HomeModuleBannerVH) holder).bind(bannerModule, position);
        } else if (holder instanceof HomeModuleGuidanceVH) {// 导航推荐位模块
            HomePageModulesListBean guidanceModule = modules.get(position);
            ((HomeModuleGuidanceVH) holder).bind(guidanceModule, position);
        } else if (holder instanceof HomeModuleNewsFlashVH) {// 快报推荐位模块
            HomePageModulesListBean newsFlashModule = modules.get(position);
            ((HomeModuleNewsFlashVH) holder).bind(newsFlashModule, position);
        } else if (holder instanceof HomeModuleSuperBrandVH) {// 超级大牌推荐位模块
            HomePageModulesListBean superBrandModule = modules.get(position);
            ((HomeModuleSuperBrandVH) holder).setModule(superBrandModule, position);
        } else if (holder instanceof HomeModuleSuperCouponVH) {// 超级券推荐位模块
            HomePageModulesListBean superCouponModule = modules.get(position);
            ((HomeModuleSuperCouponVH) holder).bindModule(superCouponModule, position);
        } else if (holder instanceof HomeModuleCabinet4VH) {// 4图推荐位模块
            // setAnimating(false) is called on each cabinet holder before it is bound again.
            HomePageModulesListBean cabinetModule = modules.get(position);
            ((HomeModuleCabinet4VH) holder).setAnimating(false);
            ((HomeModuleCabinet4VH) holder).bind(cabinetModule, position);
        } else if (holder instanceof HomeModuleCabinet3VH) {// 3图推荐位模块
            HomePageModulesListBean cabinetModule = modules.get(position);
            ((HomeModuleCabinet3VH) holder).setAnimating(false);
            ((HomeModuleCabinet3VH) holder).bind(cabinetModule, position);
        } else if (holder instanceof HomeModulePosterVH) {// 海报推荐位模块
            HomePageModulesListBean posterModule = modules.get(position);
            ((HomeModulePosterVH) holder).bindModule(posterModule, position);
        } else if (holder instanceof HomeModuleWebViewVH) {// 自定义web-view推荐位模块
            HomePageModulesListBean webViewModule = modules.get(position);
            ((HomeModuleWebViewVH) holder).bindModule(webViewModule, position);
        } else if (holder instanceof HomeModuleRecommendTitleNewVH) {// 推荐标题模块
            // The recommend-title module also receives the current saving string, so it reflects
            // each appendGoods or setGoods call after the refresh.
            HomePageModulesListBean recommendTitleModule = modules.get(position);
            ((HomeModuleRecommendTitleNewVH) holder).bindModule(recommendTitleModule, saving);
        } else if (holder instanceof HomeModulesEmptyVH) {// 空白模块填充位
            ((HomeModulesEmptyVH) holder).bindEmpty();
        } else if (holder instanceof FooterViewHolder) {// 列表底部footer
            ((FooterViewHolder) holder).bind(loadState, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadState == 12) {
                        // Passes the position captured at bind time, and only while loadState is
                        // 12.
                        footerListener.onFooterClick(v, position);
                    }
                }
            });
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Calling getItemViewType here also rewrites footerCount and goodsOffset; both
                    // switch branches return 2, so every row gets span size 2.
                    int itemViewType = getItemViewType(position);
                    switch (itemViewType) {
                        case 65281: {
                            return 2;
                        }
                        default: {
                            return 2;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Banner playback starts when its view attaches and stops in onViewDetachedFromWindow, so
        // banners play only while attached.
        if (holder instanceof HomeModuleBannerVH) {
            ((HomeModuleBannerVH) holder).setBannerPlaying(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops the banner started in onViewAttachedToWindow.
        if (holder instanceof HomeModuleBannerVH) {
            ((HomeModuleBannerVH) holder).setBannerPlaying(false);
        }
    }
}
