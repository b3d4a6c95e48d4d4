/*
 * Shows a home-page news-flash module: a logo plus a flash view of entries. bind stores the
 * position, module name, style info and data list, then calls bindModuleInfo. That method sets
 * margins and turns each data entry that carries a newsflash into a NewsFlashItem with its jump,
 * main label, main text and sub-labels. It hands the list to the flash view together with an
 * interval in milliseconds. The logo comes from the first entry that has a newsflash, while
 * display type and interval come from the first data entry. Module display is recorded after each
 * bind.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.syneria.shoppingguide.ui.widget.newsflash.view.HomeModuleNewsFlashView;
import com.syneria.shoppingguide.ui.widget.newsflash.view.NewsFlashItem;
import com.syneria.shoppingguide.ui.widget.newsflash.view.NewsFlashItem.NewsFlashLabel;
import com.syneria.shoppingguide.ui.widget.newsflash.view.NewsFlashItem.NewsFlashSubLabel;
import com.syneria.shoppingguide.ui.widget.newsflash.view.NewsFlashItem.NewsFlashText;
import com.syneria.shoppingguide.util.stat.record.ClickRecorder;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 快报  ViewHolder
 */
public class HomeModuleNewsFlashVH extends RecyclerView.ViewHolder {

    @Bind(R.id.relative_home_modules_news_flash_base)                                                  //base
    RelativeLayout relative_home_modules_news_flash_base;

    @Bind(R.id.image_news_flash_logo)
    ImageView image_news_flash_logo;

    @Bind(R.id.vfp_home_modules_news_flash)
    HomeModuleNewsFlashView vfp_home_modules_news_flash;

    private Context context;
    private Activity activity;
    private int position;
    private HomePageModulesInfoBean moduleInfo;
    private List<HomePageModulesDataBean> moduleData;
    /**
     * Non-null newsflash payloads collected in data order; this list is rebuilt on each bind that
     * has data.
     */
    private List<HomePageModulesDataBean.NewsFlashBean> newsFlashBeans
            = new ArrayList<>();


    //根据请求数据构造好的快报条目
    List<NewsFlashItem> newsFlashViews;

    private int showImgType = 0;                //图片切换方式
    /**
     * Interval in seconds; it is multiplied by 1000 before reaching the flash view.
     */
    private int showImgInterval = 0;            //图片切换时间（秒）

    private int screenWidth;                            //整套系统等比的依据

    private String moduleName;

    public HomeModuleNewsFlashVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * moduleInfo must be non-null because its margins are read without a check.
     */
    private void bindModuleInfo(HomePageModulesInfoBean moduleInfo, List<HomePageModulesDataBean> moduleData) {
        // 属性设置
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams)
                relative_home_modules_news_flash_base.getLayoutParams();

        // The params cast above needs a LinearLayout parent. The base wraps its content in height
        // and fills the width.
        llParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        int marginTop = DensityUtil.dp2px(moduleInfo.getMargin_top());
        int marginBottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
        int marginLeft = moduleInfo.getMargin_left();
        int marginRight = moduleInfo.getMargin_right();

        // Only the top and bottom margins apply, converted from dp; the horizontal margins are 0.
        llParams.setMargins(0, marginTop, 0, marginBottom);

        relative_home_modules_news_flash_base.setLayoutParams(llParams);

        // Null or empty data returns right after the margins, so the flash view keeps whatever
        // items it had from an earlier bind.
        if (moduleData != null && moduleData.size() > 0) {
            //处理点击事件数据 以及 显示 新闻消息
            newsFlashBeans = new ArrayList<>();
            // Fresh lists on every bind stop a recycled holder from piling up entries from earlier
            // modules.
            newsFlashViews = new ArrayList<>();

            for (HomePageModulesDataBean dataBean : moduleData) {
                HomePageModulesDataBean.NewsFlashBean newsFlash = new HomePageModulesDataBean.NewsFlashBean();

                newsFlash = dataBean.getNewsflash();

                // Entries without a newsflash are skipped, so there can be fewer items than data
                // entries.
                if (newsFlash != null) {
                    this.newsFlashBeans.add(newsFlash);

                    NewsFlashItem view = new NewsFlashItem();

                    // bind stores moduleName before calling this method, so each item carries the
                    // current module's name.
                    view.setModuleName(moduleName);

                    view.setJumpType(dataBean.getJump_type());
                    view.setJumpValue(dataBean.getJump_value());
                    view.setBgImg(newsFlash.getBg_img());
                    view.setBgType(newsFlash.getBg_type());

                    NewsFlashLabel label = new NewsFlashLabel();
                    // main_label, main_text and sub_label must be present in every non-null
                    // newsflash, because each is dereferenced directly.
                    label.setText(newsFlash.getMain_label().getText());
                    label.setColorStart(newsFlash.getMain_label().getColor_start());
                    label.setColorEnd(newsFlash.getMain_label().getColor_end());
                    label.setBgStart(newsFlash.getMain_label().getBg_start());
                    label.setBgEnd(newsFlash.getMain_label().getBg_end());
                    view.setMainLabel(label);

                    NewsFlashText text = new NewsFlashText();
                    text.setText(newsFlash.getMain_text().getText());
                    text.setColorStart(newsFlash.getMain_text().getColor_start());
                    text.setColorEnd(newsFlash.getMain_text().getColor_end());
                    text.setBgStart(newsFlash.getMain_text().getBg_start());
                    text.setBgEnd(newsFlash.getMain_text().getBg_end());
                    view.setMainText(text);

                    List<NewsFlashSubLabel> subLabels = new ArrayList<>();
                    NewsFlashSubLabel subLabel;
                    // Sub-labels keep their source order; an empty list gives an item with no
                    // sub-labels.
                    for (HomePageModulesDataBean.NewsFlashBean.SubLabelBean slb : newsFlash.getSub_label()) {
                        subLabel = new NewsFlashSubLabel();
                        subLabel.setText(slb.getText());
                        subLabel.setColorStart(slb.getColor_start());
                        subLabel.setColorEnd(slb.getColor_end());
                        subLabel.setBgStart(slb.getBg_start());
                        subLabel.setBgEnd(slb.getBg_end());

                        subLabels.add(subLabel);
                    }

                    view.setSubLabels(subLabels);

                    view.setJump(dataBean.getJump());

                    this.newsFlashViews.add(view);
                }
            }

        } else {
            return;
        }

        // If no data entry had a newsflash, the logo and flash view are left as they were.
        if (newsFlashBeans == null || newsFlashBeans.size() <= 0) {
            return;
        }

        HomePageModulesDataBean.NewsFlashBean flashBean = newsFlashBeans.get(0);
        if (flashBean == null) {
            return;
        }

        String logo = flashBean.getLogo();

        // The logo comes from the first collected newsflash, which need not belong to the first
        // data entry.
        ImageLoader.loadImage(context, logo, image_news_flash_logo, 1);

        // Display type and interval are read from the first data entry, whether or not that entry
        // had a newsflash.
        showImgType = moduleData.get(0).getShow_img_type();

        showImgInterval = moduleData.get(0).getShow_img_interval();

        // init receives milliseconds, so an interval of 3 seconds becomes 3000 and an interval of
        // 0 passes 0.
        vfp_home_modules_news_flash.init(activity, showImgInterval * 1000);

        vfp_home_modules_news_flash.setData(newsFlashViews, position);

        vfp_home_modules_news_flash.setOnItemClickListener(new HomeModuleNewsFlashView.NewsFlashItemClickListener() {});

    }

    /**
     * 数据绑定
     */
    public void bind(HomePageModulesListBean listBean, int position) {
        // listBean must be non-null. The name is stored before bindModuleInfo runs so that the
        // items built there get it.
        this.position = position;
        this.moduleName = listBean.getModule_name();
        this.moduleInfo = listBean.getModule_info();
        this.moduleData = listBean.getModule_data();
        bindModuleInfo(moduleInfo, moduleData);
        // Recorded on every bind, whether or not any flash item was built.
        ClickRecorder.onModuleShow(context, moduleName);
    }

}
