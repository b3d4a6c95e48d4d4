/*
 * A sort-and-filter bar for a goods list. It has sort tabs (average, latest, sell, and price,
 * which toggles between ascending and descending) plus a filter button that opens a side drawer. A
 * tab click recolours the tabs, tells OrderTabListener only when the sort key actually changes,
 * and stores the key in orderTag. The price tab's view tag records which direction its next tap
 * will pick. The filter button loads a price range, a source list and a property list from
 * FilterDataSource into grids, and grid clicks write 0/1 selections back through the same data
 * source. setOrderBy and setTabFilterChanged let the host restore the visual state.
 */
package com.syneria.shoppingguide.ui.widget;

import android.content.ContentValues;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.adapter.PropertyFilterAdapter;
import com.syneria.shoppingguide.adapter.SourceFilterAdapter;
import com.syneria.shoppingguide.biz.api.FilterDataSource;
import com.syneria.shoppingguide.model.db.Filter_Goods_Property;
import com.syneria.shoppingguide.model.db.Filter_Goods_Source;
import com.syneria.shoppingguide.model.db.Filter_Price_Rang;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class GoodsListOrderByFilterView extends LinearLayout {
    private Context context;
    private LinearLayout tabAverage, tabLatest, tabSell, tabPrice, filterButton;
    private GridView sourceGrid, propertyGrid;
    private TextView averageText, latestText, sellText, priceText, filterText;
    private ImageView priceArrow, filterArrow;
    private LinearLayout sourceContainer, propertyContainer;
    private DrawerLayout drawer;
    private EditText priceLowInput, priceHighInput;
    private ActionBarDrawerToggle drawerToggle = null;
    private SourceFilterAdapter sourceAdapter;

    private PropertyFilterAdapter propertyAdapter;
    private FilterDataSource dataSource;
    private Filter_Price_Rang priceRange = new Filter_Price_Rang();
    private List<Filter_Goods_Source> sourceList = new ArrayList<>();
    private List<Filter_Goods_Property> propertyList = new ArrayList<>();
    /**
     * Current sort key: one of "average", "latest", "sell", "price" or "price-down". Tab clicks
     * compare against it to decide whether to notify.
     */
    private String orderTag = "average";
    private String filterValue = "";
    private String unusedTag = "";
    /**
     * The filter value that counts as no filter; setTabFilterChanged compares incoming tags
     * against it to choose the highlighted or plain look.
     */
    private String defaultFilter = "";
    /*
    *　排序选择接口　*/
    private OrderTabListener orderTabListener;

    public GoodsListOrderByFilterView(Context context) {
        super(context);
        this.context = context;
        bindViews(context);

    }

    public GoodsListOrderByFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindViews(context);
    }

    public GoodsListOrderByFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews(context);
    }

    /*
    * 绑定控件*/
    private void bindViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so the lookups below search inside it.
        View rootView = inflater.inflate(R.layout.hj, this);
        tabAverage = (LinearLayout) rootView.findViewById(R.id.ql);
        tabLatest = (LinearLayout) rootView.findViewById(R.id.qn);
        tabSell = (LinearLayout) rootView.findViewById(R.id.qp);
        tabPrice = (LinearLayout) rootView.findViewById(R.id.qo);
        filterButton = (LinearLayout) rootView.findViewById(R.id.qm);
        averageText = (TextView) rootView.findViewById(R.id.a4m);
        latestText = (TextView) rootView.findViewById(R.id.a4o);
        sellText = (TextView) rootView.findViewById(R.id.a4q);
        priceText = (TextView) rootView.findViewById(R.id.a4p);
        filterText = (TextView) rootView.findViewById(R.id.a4n);
        priceArrow = (ImageView) rootView.findViewById(R.id.h_);
        filterArrow = (ImageView) rootView.findViewById(R.id.h9);

        // This must come after the lookups, because bindPriceTab sets a tag on tabPrice
        // immediately, not only inside a click handler.
        bindAllListeners();

    }

    /*
    * 初始化数据 */
    private void applyFilterData() {
        // Refreshes the drawer contents on every call. The price range fills the two inputs, and
        // each non-null list gets a new adapter on its grid, a container height sized to its item
        // count, and item-click handlers. The three fields are replaced here, and getFilterPara
        // and the click handlers read these new lists.
        LinearLayout.LayoutParams sourceLp = (LinearLayout.LayoutParams) sourceContainer.getLayoutParams();
        LinearLayout.LayoutParams proLp = (LinearLayout.LayoutParams) propertyContainer.getLayoutParams();
        priceRange = dataSource.getFilterPriceRange();
        sourceList = dataSource.findFilterGoodsSource();
        propertyList = dataSource.findFilterGoodsProperty();
        if (priceRange != null) {
            LogUtil.debug("GoodsListOrderByFilterView_setFilterData--filterPriceRang-->"
                    + priceRange.getPrice_low() + "-" + priceRange.getPrice_high());
            priceLowInput.setText(priceRange.getPrice_low());
            priceHighInput.setText(priceRange.getPrice_high());
        }
        if (sourceList != null) {
            LogUtil.debug("GoodsListOrderByFilterView_setFilterData--sourceList-size->"
                    + sourceList.size());
            sourceAdapter = new SourceFilterAdapter(context, sourceList);
            sourceGrid.setAdapter(sourceAdapter);
            sourceAdapter.notifyDataSetChanged();
            // The height grows by 47 dp per pair of items. For example, 5 sources give 5/2 = 2.5,
            // which goes through PriceFormatter.roundUp before being multiplied by 47 dp.
            double rowCount = PriceFormatter.roundUp((double) sourceList.size() / 2);
            sourceLp.height = DensityUtil.dp2px(rowCount * 47);
            sourceLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            sourceContainer.setLayoutParams(sourceLp);
            // bindItemClicks sets the listeners on both grids, so calling it once per list simply
            // replaces the earlier listeners.
            bindItemClicks();

        }
        if (propertyList != null) {
            LogUtil.debug("GoodsListOrderByFilterView_setFilterData--propertyList-size->");
            propertyAdapter = new PropertyFilterAdapter(context, propertyList);
            propertyGrid.setAdapter(propertyAdapter);
            propertyAdapter.notifyDataSetChanged();
            double rowCount = PriceFormatter.roundUp((double) propertyList.size() / 2);
            proLp.height = DensityUtil.dp2px(rowCount * 47);
            proLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            propertyContainer.setLayoutParams(proLp);

            bindItemClicks();
        }
    }

    /*
    * 给具体条目绑定事件---数据集合改变---保存数据库*/
    private void bindItemClicks() {
        // Source items behave as a single choice. The clicked item toggles between 0 and 1, and
        // every other item is then forced to 0. Each change is written to storage, using the row's
        // name as the selector.
        sourceGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (sourceList.get(position).getSrc_value() == 0) {
                    sourceList.get(position).setSrc_value(1);
                    String sourceNameWhere = "src_name='" + sourceList.get(position).getSrc_name() + "'";
                    ContentValues cv = new ContentValues();
                    cv.put("src_value", 1);
                    dataSource.updateFilterSource(cv, sourceNameWhere);
                } else {
                    sourceList.get(position).setSrc_value(0);
                    String sourceNameWhere = "src_name='" + sourceList.get(position).getSrc_name() + "'";
                    ContentValues cv = new ContentValues();
                    cv.put("src_value", 0);
                    dataSource.updateFilterSource(cv, sourceNameWhere);
                }

                // For example, values [1,0,0] become [0,0,1] after clicking index 2, and clicking
                // index 2 again gives [0,0,0].
                for (int j = 0; j < sourceList.size(); j++) {
                    if (j != position) {
                        sourceList.get(j).setSrc_value(0);
                        String sourceNameWhere = "src_name='" + sourceList.get(j).getSrc_name() + "'";
                        ContentValues cv = new ContentValues();
                        cv.put("src_value", 0);
                        dataSource.updateFilterSource(cv, sourceNameWhere);
                    }
                }
                // The adapter is handed the list after all changes, so the grid redraws once with
                // the final 0/1 values.
                sourceAdapter.refreshData(sourceList);
            }
        });

        propertyGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Unlike sources, property items toggle independently, so any number of them can
                // be 1 at once.
                if (propertyList.get(position).getPro_value() == 0) {
                    propertyList.get(position).setPro_value(1);
                    String propertyNameWhere = "pro_name='" + propertyList.get(position).getPro_name() + "'";
                    ContentValues cv = new ContentValues();
                    cv.put("pro_value", 1);
                    dataSource.updateFilterProperty(cv, propertyNameWhere);
                } else {
                    propertyList.get(position).setPro_value(0);
                    String propertyNameWhere = "pro_name='" + propertyList.get(position).getPro_name() + "'";
                    ContentValues cv = new ContentValues();
                    cv.put("pro_value", 0);
                    dataSource.updateFilterProperty(cv, propertyNameWhere);
                }
                propertyAdapter.refreshData(propertyList);
            }
        });

    }

    /*
    * 参与排序---综合排序 */
    private void bindAverageTab() {
        tabAverage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //change arrow
                setTabAverageSelected(false);
                // The listener fires only when the key actually changes, but orderTag is updated
                // either way, so repeated taps on the same tab stay silent. The same pattern is
                // used for the latest and sell tabs.
                if (!orderTag.equals("average") && orderTabListener != null) {
                    orderTabListener.onTabChanged("average");
                }
                orderTag = "average";
            }
        });
    }

    /*
    * 排序选项卡--最新*/
    private void bindLatestTab() {
        tabLatest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //change arrow
                setTabLatestSelected(false);
                if (!orderTag.equals("latest") && orderTabListener != null) {
                    orderTabListener.onTabChanged("latest");
                }
                orderTag = "latest";
            }
        });
    }

    /*
    * 排序选项卡--销量 */
    private void bindSellTab() {
        tabSell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //change arrow
                setTabSellSelected(false);
                if (!orderTag.equals("sell") && orderTabListener != null) {
                    orderTabListener.onTabChanged("sell");
                }
                orderTag = "sell";
            }
        });
    }

    /*
    * 价格选项卡关联的图标 */
    private void bindPriceTab() {
        // The initial tag "price" means the first tap on this tab selects ascending price.
        tabPrice.setTag("price");
        tabPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //change arrow
                String tag = tabPrice.getTag() != null ? (String) tabPrice.getTag() : "price";
                LogUtil.debug("GoodsListOrderByFilterView_setOnTabPriceClick_onClick--tabTag-->" + tabPrice.getTag().toString());
                // The tag flips on each tap. First tap: orderTag becomes "price" and the tag
                // becomes "price-down". Second tap: "price-down", and the tag returns to "price".
                // Third tap: "price" again. Any other tab resets the tag to "price".
                if (tag.equals("price")) {//如果价格箭头初始化或者没有选中的状态下—选中后-设置为价格从低到高
                    //change color
                    setTabPriceUpSelected(false);
                    if (!orderTag.equals("price") && orderTabListener != null) {
                        orderTabListener.onTabChanged("price");
                    }
                    orderTag = "price";
                } else {//倒序的箭头
                    //change color
                    setTabPriceDownSelected(false);
                    if (!orderTag.equals("price-down") && orderTabListener != null) {
                        orderTabListener.onTabChanged("price-down");
                    }
                    orderTag = "price-down";
                }
            }
        });
    }

    /*
    * 获取筛选参数 */
    private String getFilterPara() {
        // Serialises the current price range plus one member per source name and per property
        // name, each holding its 0/1 value. A later entry with the same name replaces an earlier
        // one in the JsonObject.
        String jsonStr = "";
        JsonObject json = new JsonObject();
        /*
        *添加最低价和最高价*/
        json.addProperty("price_low", priceRange.getPrice_low());
        json.addProperty("price_high", priceRange.getPrice_high());
        /*
        *添加source值*/
        for (int i = 0; i < sourceList.size(); i++) {
            json.addProperty(sourceList.get(i).getSrc_name(), sourceList.get(i).getSrc_value());
            if (sourceList.get(i).getSrc_value() == 1) {
            }
        }
        /*
        *添加源数据集合property值*/
        for (int j = 0; j < propertyList.size(); j++) {
            json.addProperty(propertyList.get(j).getPro_name(), propertyList.get(j).getPro_value());
            if (propertyList.get(j).getPro_value() == 1) {
            }
        }
        Gson gson = new Gson();
        jsonStr = gson.toJson(json);
        return jsonStr;
    }

    /*
    * 重置价格选中时候的颜色 */
    private void resetPriceTabColors() {
        // Highlights the price text with colour cc and returns the other three sort texts to cb.
        // The filter text is left alone.
        averageText.setTextColor(context.getResources().getColor(R.color.cb));
        latestText.setTextColor(context.getResources().getColor(R.color.cb));
        sellText.setTextColor(context.getResources().getColor(R.color.cb));
        priceText.setTextColor(context.getResources().getColor(R.color.cc));
    }

    /*
    *绑定筛选按钮*/
    private void bindFilterButton() {
        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is unlocked and its contents are reloaded before opening, so it shows
                // the latest stored selections each time it appears.
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                applyFilterData();
                drawer.openDrawer(Gravity.END | Gravity.RIGHT);
            }
        });
    }

    /*
    * 综合排序时-状态选中 */
    private void setTabAverageSelected(boolean needOrderNotify) {
        // Colour cc marks the active tab and cb the rest. Choosing a non-price tab also resets the
        // price arrow and sets the price tag back to "price", so the next price tap is ascending.
        averageText.setTextColor(context.getResources().getColor(R.color.cc));
        latestText.setTextColor(context.getResources().getColor(R.color.cb));
        sellText.setTextColor(context.getResources().getColor(R.color.cb));
        priceText.setTextColor(context.getResources().getColor(R.color.cb));
        priceArrow.setBackgroundResource(R.drawable.q3);
        tabPrice.setTag("price");
    }

    /*
    * 最新选项卡-状态选中 */
    private void setTabLatestSelected(boolean needOrderNotify) {
        averageText.setTextColor(context.getResources().getColor(R.color.cb));
        latestText.setTextColor(context.getResources().getColor(R.color.cc));
        sellText.setTextColor(context.getResources().getColor(R.color.cb));
        priceText.setTextColor(context.getResources().getColor(R.color.cb));
        priceArrow.setBackgroundResource(R.drawable.q3);
        tabPrice.setTag("price");

    }

    /*
    * 价格选项-倒序 */
    private void setTabPriceDownSelected(boolean needOrderNotify) {
        resetPriceTabColors();
        // Descending state: arrow q0, and the tag goes back to "price" so the next tap returns to
        // ascending.
        priceArrow.setBackgroundResource(R.drawable.q0);
        tabPrice.setTag("price");

    }

    private void setTabPriceUpSelected(boolean needOrderNotify) {
        resetPriceTabColors();
        // Ascending state: arrow q4, and the tag becomes "price-down" so the next tap selects
        // descending.
        priceArrow.setBackgroundResource(R.drawable.q4);
        tabPrice.setTag("price-down");

    }

    private void setTabSellSelected(boolean needOrderNotify) {
        averageText.setTextColor(context.getResources().getColor(R.color.cb));
        latestText.setTextColor(context.getResources().getColor(R.color.cb));
        sellText.setTextColor(context.getResources().getColor(R.color.cc));
        priceText.setTextColor(context.getResources().getColor(R.color.cb));
        priceArrow.setBackgroundResource(R.drawable.q3);
        tabPrice.setTag("price");

    }

    /*
    * 设置全部监听信息*/
    public void bindAllListeners() {
        // Attaches handlers to the four sort tabs and the filter button; calling it again replaces
        // the earlier handlers.
        bindAverageTab();
        bindLatestTab();
        bindSellTab();
        bindPriceTab();
        bindFilterButton();

    }

    public String getOrderTag() {
        return orderTag;
    }

    public void setOrderTabListener(OrderTabListener orderTabListener) {
        this.orderTabListener = orderTabListener;
    }

    /*
    * 恢复排序选项卡状态 */
    public void setOrderBy(boolean needOrderNotify, String tag) {
        // Restores the visuals for a stored key without notifying the listener. Any unrecognised
        // key gets the average look, but orderTag still stores the key as given. tag must not be
        // null, since equals is called on it.
        if (tag.equals("latest")) {
            setTabLatestSelected(needOrderNotify);
        } else if (tag.equals("sell")) {
            setTabSellSelected(needOrderNotify);
        } else if (tag.equals("price")) {
            setTabPriceUpSelected(needOrderNotify);
        } else if (tag.equals("price-down")) {
            setTabPriceDownSelected(needOrderNotify);
        } else {
            setTabAverageSelected(needOrderNotify);
        }
        orderTag = tag;
    }

    public void setTabFilterChanged(String tag) {
        // A null tag or one equal to defaultFilter resets to the plain look (cb text, arrow q1).
        // Any other tag is stored and shown highlighted (cc text, arrow q2).
        if (tag != null && !tag.equals(defaultFilter)) {
            filterValue = tag;
            filterText.setTextColor(context.getResources().getColor(R.color.cc));
            filterArrow.setBackgroundResource(R.drawable.q2);
        } else {
            filterValue = defaultFilter;
            filterText.setTextColor(context.getResources().getColor(R.color.cb));
            filterArrow.setBackgroundResource(R.drawable.q1);
        }
    }

    /**
     * Receives the new sort key after a tab click that changed it; setOrderBy never triggers it.
     */
    public interface OrderTabListener {
        void onTabChanged(String orderTag);
    }
}
