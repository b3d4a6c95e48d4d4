/*
 * Builds one page of the first category screen: a three-column grid of one top-level category's
 * sub-categories. The items arrive as a JSON string in the fragment arguments and are parsed in
 * onCreateView. They are then fed to the shared level-two adapter. A tap copies the item's title
 * and jump fields into an intent bean and hands it to the global router. The RecyclerView is
 * created in code, so no layout file is involved.
 */
package com.syneria.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.page.index.category.adapter.CategoryLevel2Adapter;
import com.syneria.shoppingguide.page.index.category.base.OnCategoryItemClickListener;
import com.syneria.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.syneria.shoppingguide.page.index.category.decoration.CategoryIndexDecoration;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;

import java.util.List;

/**
 * 分类纵向翻页的一页：一个一级分类的标题、banner 与子分类（3 列），点击按跳转类型打开
 */
public class CategoryPageFragment extends Fragment {

    /**
     * The list travels as JSON inside the arguments Bundle, so the framework restores it when it
     * recreates the fragment. Create pages only through newInstance, because onCreateView reads
     * the items argument without a check.
     */
    public static CategoryPageFragment newInstance(String itemsJson) {
        Bundle args = new Bundle();
        args.putString("items", itemsJson);
        CategoryPageFragment fragment = new CategoryPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<CategoryLevel2> items = new Gson().fromJson(getArguments().getString("items"),
                new TypeToken<List<CategoryLevel2>>() {
                }.getType());
        final CategoryLevel2Adapter adapter = new CategoryLevel2Adapter();
        adapter.setData(items);
        adapter.setOnItemClickListener(new OnCategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CategoryLevel2 item = items.get(position);
                IntentDataBean intentDataBean = new IntentDataBean();
                intentDataBean.setTitle(item.getTitle());
                intentDataBean.setType(item.getJump_type());
                intentDataBean.setUrl(item.getJump_value());
                GlobalIntentRouter.route(intentDataBean, getActivity());
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows of view type 1 take one of the three spans, so three of them share a row;
                // every other type fills the whole width.
                return adapter.getItemViewType(position) == 1 ? 1 : 3;
            }
        });
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CategoryIndexDecoration(1));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
