/*
 * Adapter for a list of DdqNewListBean rows. getItemViewType maps each item's type string to a row
 * kind, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills hot and goods
 * rows. Goods rows also open the goods detail screen on tap, passing the item's id, image and
 * title and the page-origin string given at construction.
 */
package com.syneria.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.index.ddq.adapter.vh.ModuleGoodsVH;
import com.syneria.shoppingguide.page.index.ddq.adapter.vh.ModuleHotVH;
import com.syneria.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.syneria.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.List;

/**
 * 咚咚抢一场的列表，行类型取自 type：hot 热销榜，empty 空白行，其余为商品（点击进详情）
 */
public class RecDdqListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<DdqNewListBean> list;
    private String pageFrom;

    public RecDdqListAdapter(Activity activity, List<DdqNewListBean> list, String pageFrom) {
        this.activity = activity;
        this.list = list;
        this.pageFrom = pageFrom;
    }

    /**
     * Replaces the list and redraws all rows; the list must not be null, because getItemCount
     * reads its size.
     */
    public void setData(List<DdqNewListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        String type = list.get(position).getType();
        // The comparison is exact and case-sensitive, and a null or unknown type becomes 0, a
        // goods row: "hot" gives 1, "empty" gives 2 and "Hot" gives 0.
        return "hot".equals(type) ? 1 : "empty".equals(type) ? 2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new ModuleHotVH(inflater.inflate(R.layout.tabs_ddq_hot, parent, false), activity);
        } else if (viewType == 2) {
            return new ModulesEmptyVH(inflater.inflate(R.layout.tabs_module_empty, parent, false), activity);
        }
        return new ModuleGoodsVH(inflater.inflate(R.layout.tabs_ddq_goods, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DdqNewListBean bean = list.get(position);
        // Empty rows get no binding; only hot and goods holders are filled.
        if (holder instanceof ModuleHotVH) {
            ((ModuleHotVH) holder).setData(bean);
        } else if (holder instanceof ModuleGoodsVH) {
            ((ModuleGoodsVH) holder).bind(bean);
            // A new listener is set on each bind and captures this position's bean, so a recycled
            // view opens the item it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                    intentBean.setId(bean.getId());
                    intentBean.setImage(bean.getImage());
                    intentBean.setGoodsName(bean.getTitle());
                    intentBean.setFromType(20011);
                    intentBean.setIntentFromStr(pageFrom);
                    GoodsDetailLauncher.openGoodsDetail(activity, intentBean);
                }
            });
        }
    }
}
