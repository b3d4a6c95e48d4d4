/*
 * Hosts the app's main screen: a view pager of five tab pages with a bottom bar, a floating ad and
 * a user popup, all handled by an IndexPresenterImpl created in initViews. initData hands startup
 * work to the presenter and starts statistics. onCreate queues handling of the launch intent, and
 * onNewIntent handles later intents at once. handleIntent maps a push type and page name to a tab
 * index and, for some types, passes the intent on to that tab's fragment. Back presses go first to
 * the current tab's fragment; otherwise they return to tab 0, or on tab 0 need a second press to
 * exit.
 */
package com.syneria.shoppingguide.page.index.aindex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.aapush.manager.PushAliasManager;
import com.syneria.shoppingguide.config.AppConfig;
import com.syneria.shoppingguide.helper.push.PushLogHelper;
import com.syneria.shoppingguide.page.index.aindex.presenter.IndexPresenter;
import com.syneria.shoppingguide.page.index.aindex.presenter.IndexPresenterImpl;
import com.syneria.shoppingguide.page.index.category2.IndexCategoryPro2Fg;
import com.syneria.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.syneria.shoppingguide.page.index.home.IndexHomeFragment;
import com.syneria.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.syneria.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.syneria.shoppingguide.ui.activity.base.ActivityCollector;
import com.syneria.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.syneria.shoppingguide.ui.widget.NoScrollViewPager;
import com.syneria.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.update.UpdateFileUtil;
import com.prisavio.stat.core.StatManager;

public final class IndexActivity extends BaseIndexActivity implements IndexView {
    /**
     * Static, so other code can reach the most recent IndexActivity; onCreate overwrites it with
     * each new instance.
     */
    public static Activity currentActivity;// 当前activity
    /**
     * handleIntent sets this to false when an intent arrives without a from-type or an intent
     * bean.
     */
    public static boolean pushPending = false;
    /**
     * Both statics are filled in initData from resources and the layout. They are therefore shared
     * by every instance and hold the values of the latest one.
     */
    private static int statusBarColor;
    private static RelativeLayout topBar;
    /**
     * Time of the last back press on tab 0 that showed the exit hint. It starts at 0, so the first
     * press always gets the hint.
     */
    private long lastBackPressTime;
    @Bind (R.id.b3)
    Button btnRemoveTest;
    @Bind (R.id.b2)
    Button btnAddTest;
    @Bind (R.id.ie)
    NoScrollViewPager indexViewPager;// index——viewpage
    @Bind (R.id.es)
    FrameLayout frameTabBac;// index菜单background
    @Bind (R.id.wq)
    RecyclerIndicatorView recIndicator;// 底部切换tab——header
    // 悬浮广告 -------
    @Bind (R.id.x9)
    LinearLayout relativeIndexAdBase; // 悬浮广告——base
    @Bind (R.id.g1)
    ImageView imageIndexAdReminder;// 悬浮广告——提醒标志
    @Bind (R.id.pj)
    LinearLayout linearIndexAdClose;// 悬浮广告——关闭——linear
    @Bind (R.id.g0)
    ImageView imageIndexAdClose;// 悬浮广告——关闭——图片
    // 用户弹窗 -------
    @Bind (R.id.xv)
    LinearLayout relative_tools_user_dialog_base;// 用户弹窗——base
    @Bind (R.id.gg)
    ImageView image_tools_user_dialog_content;// 用户弹窗——弹窗图标
    @Bind (R.id.ud)
    LinearLayout linear_tools_user_dialog_close;//用户弹窗——关闭linear
    @Bind (R.id.gf)
    ImageView image_tools_user_dialog_close;// 用户弹窗——关闭按钮
    private IndexPresenter presenter;

    /**
     * Both extras must be present. Otherwise the push state is reset, -1 is recorded and no tab
     * changes. When both are present, the bean's type picks the branch and its url carries the
     * page name that type 3 uses. Cases 6, 12 and 13 switch tabs before forwarding the intent, so
     * the fragment that receives it is the one now shown. Types not listed fall back to tab 0.
     * from only appears in the log.
     */
    private void handleIntent(Intent intent, String from) {
        LogUtil.debug("IndexActivity--fromPush--from-->" + from);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexActivity--fromPush--intent--from--type-->" + intentFromType);
        if (intentFromType != null && intentBean != null) {
            String intentParam = intentBean.getUrl();
            LogUtil.debug("IndexActivity--fromPush--intentParam-->" + intentParam);
            int intentType = intentBean.getType();
            LogUtil.debug("IndexActivity--fromPush--intent--intentType->" + intentType);
            switch (intentType) {
                case -1:
                    indexViewPager.setCurrentItem(0, false);// 切换至首页
                    break;
                case 3:
                    // Type 3 matches the url against fixed page names. Collection and Ddq both
                    // select index 3, and any unknown name lands on tab 0.
                    if (intentParam.equals("HomePage")) {
                        indexViewPager.setCurrentItem(0, false);// 切换至首页
                    } else if (intentParam.equals("HomePage")) {
                        indexViewPager.setCurrentItem(0, false);// 切换至首页
                    } else if (intentParam.equals("Nine")) {
                        indexViewPager.setCurrentItem(1, false);// 切换至9块9包邮页
                    } else if (intentParam.equals("CategoryPage")) {
                        indexViewPager.setCurrentItem(2, false);// 切换至全部分类页
                    } else if (intentParam.equals("Collection")) {
                        indexViewPager.setCurrentItem(3, false);// 切换至收藏页
                    } else if (intentParam.equals("Ddq")) {
                        indexViewPager.setCurrentItem(3, false);// 切换至DDQ页
                    } else if (intentParam.equals("OwnPage")) {
                        indexViewPager.setCurrentItem(4, false);// 切换至我的页面
                    } else {
                        indexViewPager.setCurrentItem(0, false);// 切换至首页
                    }
                    break;
                case 6:
                    indexViewPager.setCurrentItem(0, false);// 切换至首页
                    presenter.getFragment(0).handlePushIntent(intent);
                    break;
                case 12:
                    indexViewPager.setCurrentItem(1, false);// 切换至9块9包邮页
                    presenter.getFragment(1).handlePushIntent(intent);
                    break;
                case 13:
                    indexViewPager.setCurrentItem(0, false);// 切换至首页
                    presenter.getFragment(0).handlePushIntent(intent);
                    break;
                default:
                    indexViewPager.setCurrentItem(0, false);// 切换至首页
                    break;
            }
        } else {
            pushPending = false;
            PushLogHelper.record("-1");
        }
    }

    @Override
    public BaseIndexActivity getIndexActivity() {
        return this;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter calls below need the presenter field, which only initViews assigns.
        statusBarColor = getResources().getColor(R.color.status_bar);
        topBar = (RelativeLayout) findViewById(R.id.d6);
        // Looks the pager up again by the id already bound to this field, replacing the bound
        // reference.
        indexViewPager = (NoScrollViewPager) findViewById(R.id.ie);
        presenter.initView();
        presenter.handleLaunchIntent();
        presenter.loadAdPopularize();
        presenter.loadUserPopups();
        presenter.checkAppUpdate();
        // 百度统计开启
        if (AppConfig.isDebug) {
            LogUtil.debug("IndexActivity--initViews--BaiduMobStat-testDeviceId->" + StatService.getTestDeviceId(getApplicationContext()));
            StatService.setDebugOn(AppConfig.isDebug);
            LogUtil.debug("IndexActivity--initViews--BaiduMobStat-baiduStatKey->" + StatService.getAppKey(getApplicationContext()));
        }
        StatService.start(getApplicationContext());
    }

    @Override
    public Intent getLaunchIntent() {
        // Returns the inherited intent field. onDestroy and exitApp set it to null, and
        // onNewIntent leaves it unchanged.
        return intent;
    }

    @Override
    public NoScrollViewPager getViewPager() {
        return indexViewPager;
    }

    /**
     * The accessors from here down expose bound views through IndexView; the presenter is
     * constructed with this activity as its view.
     */
    @Override
    public FrameLayout getBottomBar() {
        return frameTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getAdPopLayout() {
        return relativeIndexAdBase;
    }

    @Override
    public ImageView getAdPopImage() {
        return imageIndexAdReminder;
    }

    @Override
    public LinearLayout getAdPopClose() {
        return linearIndexAdClose;
    }

    @Override
    public LinearLayout getUserPopLayout() {
        return relative_tools_user_dialog_base;
    }

    @Override
    public LinearLayout getUserPopClose() {
        return linear_tools_user_dialog_close;
    }

    /**
     * Reached from a second back press within two seconds on tab 0. Push state is released and the
     * intent dropped before any activity is finished, and this activity is finished last.
     */
    public void exitApp() {
        PushAliasManager.release(getApplicationContext());
        PushLogHelper.record("-1");
        intent = null;
        ActivityCollector.getInstance().finishAll();
        finish();
    }

    public void refreshData() {
        presenter.refreshData();
    }

    public void requestIndexData() {
        LogUtil.debug("IndexActivity--getIndexData->11");
    }

    @Override
    protected void initAfterData() {

    }

    @Override
    public ImageView getUserPopImage() {
        return image_tools_user_dialog_content;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        UpdateFileUtil.prepare(4096);
        // 启动处理
        indexViewPager.post(() -> handleIntent(intent, "onCreate"));// 各 tab 页建好后再处理
        // handleIntent was only queued above, so it runs after this report call and after onCreate
        // returns. The lambda reads the intent field at that later time, not when it was posted.
        presenter.reportUserVisit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.debug("IndexActivity-onDestroy---->");
        StatManager.stop();
        presenter.cancelPopupTimer();
        intent = null;
    }

    /**
     * Each tab's fragment sees the key first through a static method and consumes it by returning
     * true. If it does not, back on tabs 1 to 4 returns to tab 0. On tab 0, a back within 2000 ms
     * of the previous hint exits: a hint at 10000 ms and a press at 11500 ms gives 1500, so the
     * app exits. A press at 12500 ms gives 2500 and only shows the hint again. Other keys, and any
     * tab index outside 0 to 4, reach super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.debug("IndexActivity_onKeyDown---->" + keyCode);
        if (indexViewPager.getCurrentItem() == 0) {
            if (IndexHomeFragment.handleBackKey(keyCode, event)) {// 首页逻辑
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {// 首页——返回键
                // The stamp is refreshed only when the hint is shown, so the two-second window
                // always counts from the last hint.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtil.show("再按一次就退出");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    exitApp();
                }
                return true;
            }
        } else if (indexViewPager.getCurrentItem() == 1) {
            if (IndexNineNewFragment.isNotBackKey(keyCode, event)) {// 九块九包邮页逻辑
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {// 其他页面——返回键，返回首页
                indexViewPager.setCurrentItem(0, false);
                return true;
            }
        } else if (indexViewPager.getCurrentItem() == 2) {
            if (IndexCategoryPro2Fg.handleKeyDown(keyCode, event)) {// 全部分类页逻辑
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {// 其他页面——返回键，返回首页
                indexViewPager.setCurrentItem(0, false);
                return true;
            }
        } else if (indexViewPager.getCurrentItem() == 3) {
            if (IndexCollectFragment.isNotBackKey(keyCode, event)) {// 收藏页逻辑
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {// 其他页面——返回键，返回首页
                indexViewPager.setCurrentItem(0, false);
                return true;
            }
        } else if (indexViewPager.getCurrentItem() == 4) {
            if (IndexPersonalFragment.isNotBackKey(keyCode, event)) {// 个人页逻辑
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {// 其他页面——返回键，返回首页
                indexViewPager.setCurrentItem(0, false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The parameter shadows the intent field, so the new intent is handled directly without
        // changing what getLaunchIntent returns.
        handleIntent(intent, "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debug("IndexActivity-onPause---->");
        StatManager.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug("IndexActivity-onResume---->");
        // Statistics run from onResume until onPause, and onDestroy stops them as well.
        StatManager.start();
        ActivityCollector.getInstance().finishAll();
    }

    @Override
    public void initViews() {
        // The only place presenter is assigned; initData, onCreate, onDestroy and refreshData all
        // rely on it being set.
        presenter = new IndexPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.al;
    }

    @Override
    public void initListeners() {


    }
}
