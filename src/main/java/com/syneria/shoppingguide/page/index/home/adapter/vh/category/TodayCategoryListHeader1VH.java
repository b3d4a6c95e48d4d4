/*
 * A RecyclerView holder for a category header that shows an optional banner image and a grid of
 * subcategories. The subcategory list arrives as a JSON string and is parsed with Gson. bindItem
 * sizes the grid from the item count and restyles the divider below it: thick when there are
 * items, thin when there are none. A tap on a grid item routes through GlobalIntentRouter with a
 * source string built from the category title and id, then records two tracking events.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.category;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.model.db.Today_Classify;
import com.syneria.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.syneria.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.syneria.shoppingguide.page.index.home.adapter.SubCategoryGridAdapter;
import com.syneria.shoppingguide.ui.widget.NoScrollGridView;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.intent.global.IntentRouter;
import com.syneria.shoppingguide.util.picload.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {

    //  分类banner
    @Bind(R.id.ft)
    ImageView ivCategoryBanner;

    @Bind(R.id.f1)
    NoScrollGridView gridCategoryLevel2;

    @Bind(R.id.a9i)
    View vDivide;

    private Context context;
    private Activity activity;

    private SubCategoryGridAdapter categoryAdapter;

    /**
     * categoryTitle and categoryId are set by bindItem and read later by onCategoryLevel2Click, so
     * a click reports the category most recently bound to this holder.
     */
    private String categoryTitle;
    private String categoryId;

    /**
     * The application context is used for image loading, colors and tracking. The activity is kept
     * because routing needs it.
     */
    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

    /**
     * The source string passed to IntentRouter.joinWithUnderscore is made of three parts in this
     * order: the fixed tag "home_sub_cat", the bound category title and the category id.
     */
    private void onCategoryLevel2Click(CategoryLevel2 category) {
        IntentDataBean intentDataBean = new IntentDataBean();
        intentDataBean.setTitle(category.getTitle());
        intentDataBean.setType(category.getJump_type());
        intentDataBean.setUrl(category.getJump_value());
        List<String> fromParts = new ArrayList<>();
        fromParts.add("home_sub_cat");
        fromParts.add(categoryTitle);
        fromParts.add(categoryId);
        intentDataBean.setFromStr(IntentRouter.joinWithUnderscore(fromParts));
        LogUtil.debug("TodayCategoryListHeader1VH--onCategoryLevel2Click-->" + category.getJump_type());
        //  统一跳转
        GlobalIntentRouter.route(intentDataBean, activity);
    }

    public void bindItem(Today_Classify category) {
        categoryTitle = category.getTitle();
        // Concatenating with an empty string turns the numeric cid into the text that is later
        // used in the source string.
        categoryId = category.getCid() + "";
        String circlePic = category.getApp_pic();
        // TextUtils.isEmpty is true for both null and "", so the banner is hidden whenever there
        // is no picture URL.
        if (!TextUtils.isEmpty(circlePic)) {
            ivCategoryBanner.setVisibility(View.VISIBLE);
            ImageLoader.load(context, circlePic, ivCategoryBanner);
        } else {
            ivCategoryBanner.setVisibility(View.GONE);
        }
        Gson gson = new Gson();
        List<ResponseCategoryPro.DataBean.SubClassBean> subClassDatas = new ArrayList<>();
        // Gson returns null for a null or empty JSON string. In that case neither branch below
        // runs, and the grid and divider keep the state they had from the previous bind.
        subClassDatas = gson.fromJson(category.getSubclass(),
                new TypeToken<List<ResponseCategoryPro.DataBean.SubClassBean>>() {
                }.getType());

        // The divider is assumed to sit in a LinearLayout. Its width is always reset to match the
        // parent, and its height is chosen in the branch below.
        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) vDivide.getLayoutParams();
        lps.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (subClassDatas != null) {
            LogUtil.debug("TodayCategoryListHeader1VH-bindItem---->" + subClassDatas.size());
            // When there are subcategories, the divider becomes a 5dp band in color ck. When there
            // are none, the grid is hidden and the divider becomes a 1dp line in color f0.
            if (subClassDatas.size() > 0) {
                gridCategoryLevel2.setVisibility(View.VISIBLE);
                vDivide.setBackgroundColor(context.getResources().getColor(R.color.ck));
                lps.height = DensityUtil.dp2px(5.0);
                vDivide.setLayoutParams(lps);
                //  最多4列,获取实际行数(考虑double类型精度问题(向上取整))
                double rowNum = PriceFormatter.roundUp(subClassDatas.size() / 4.0);
                //  每行高度(包含边距)85dp  顶部10+底部10
                int gridHeight = DensityUtil.dp2px(rowNum * 85 + 10 + 10);
                // The grid height is set explicitly from the row count. For example, 6 items give
                // 6 / 4.0 = 1.5, which rounds up to 2 rows, so the height is 2 * 85 + 20 = 190dp
                // converted to pixels.
                gridCategoryLevel2.getLayoutParams().height = gridHeight;
                // A new adapter is created on every bind. The click listener reads categoryAdapter
                // at tap time, so it always resolves positions against the latest list.
                categoryAdapter = new SubCategoryGridAdapter(context, subClassDatas);
                gridCategoryLevel2.setAdapter(categoryAdapter);
                gridCategoryLevel2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        ResponseCategoryPro.DataBean.SubClassBean subCategory = categoryAdapter.getSubClass(i);
                        CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                        categoryLevel2.setTitle(subCategory.getName());
                        categoryLevel2.setJump_type(subCategory.getJump_type());
                        categoryLevel2.setJump_value(subCategory.getJump_value());
                        // Routing runs before the tracking calls. The module item click is
                        // reported with a 1-based position, so the first cell is sent as "1".
                        onCategoryLevel2Click(categoryLevel2);
                        //  同步统计
                        TrackUtil.trackModuleItemClick(context, (i + 1) + "", "home_sub_cat",
                                subCategory.getName(), subCategory.getJump_type() + "",
                                subCategory.getJump_value());
                        TrackUtil.trackSubCategory(context, subCategory.getName());
                    }
                });
            } else {
                gridCategoryLevel2.setVisibility(View.GONE);
                vDivide.setBackgroundColor(context.getResources().getColor(R.color.f0));
                lps.height = DensityUtil.dp2px(1.0);
                vDivide.setLayoutParams(lps);
            }
        }
    }


}
