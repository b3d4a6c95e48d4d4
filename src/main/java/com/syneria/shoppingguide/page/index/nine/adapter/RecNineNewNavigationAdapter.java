/*
 * Navigation strip adapter. Each item shows an icon and title from its data bean. A tap builds an
 * IntentDataBean with type 100, the item's id as url and its title, then passes it to
 * GlobalIntentRouter.route. Holders are plain anonymous ViewHolders, so child views are looked up
 * again on every bind.
 */
package com.syneria.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 9块9导航：图标与标题，点击打开该合集（导航器跳转，url 为合集 id，"-1" 为抢购合集）
 */
public class RecNineNewNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<NineNewListDataBean> list;

    public RecNineNewNavigationAdapter(Activity activity, List<NineNewListDataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tabs_nine_nav, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured final so that the click handler routes the item bound here.
        final NineNewListDataBean bean = list.get(position);
        // findViewById runs on every bind because the holder caches no children.
        ImageLoader.loadImage(activity, bean.getImage(), (ImageView) holder.itemView.findViewById(R.id.tabs_nav_icon));
        ((TextView) holder.itemView.findViewById(R.id.tabs_nav_title)).setText(bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentDataBean intentBean = new IntentDataBean();
                // The item id goes in the url field, paired with type 100, for the router to act
                // on.
                intentBean.setType(100);
                intentBean.setUrl(bean.getId());
                intentBean.setTitle(bean.getTitle());
                GlobalIntentRouter.route(intentBean, activity);
            }
        });
    }
}
