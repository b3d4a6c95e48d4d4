/*
 * Builds the home screen: a HackyViewPager of tab pages driven by a CustomTabLayout, a search bar,
 * a footprint entry, and a floating category panel. The panel is toggled by linearTodayDeploy, and
 * tapping its grid jumps to a page. Views come from two places: @Bind fields filled by ButterKnife
 * in onCreateView, and static fields filled by findViewById in inflateRootView. setupPresenter
 * creates a static IndexHomePresenter that loads hot words, tabs and ads and reads the screen back
 * through the IndexHomeView getters. Because the panel views, pager and presenter are static,
 * handleBackKey and refreshData work without an instance, and the newest instance's views win.
 */
package com.syneria.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.helper.push.PushLogHelper;
import com.syneria.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.syneria.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.syneria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.syneria.shoppingguide.ui.widget.HackyViewPager;
import com.syneria.shoppingguide.ui.widget.MyGridView;
import com.syneria.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

/**
 * @desc ：首页主页面
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {


    @Bind(R.id.a06)
    FrameLayout tab;

    @Bind(R.id.tt)
    LinearLayout linearTab;

    @Bind(R.id.qe)
    LinearLayout linearErrorReload;

    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.b0)
    Button btnErrorReload;

    @Bind(R.id.a9t)
    View viewCutLineIndicator;
    @Bind(R.id.tv)
    LinearLayout linear_tab_pick;

    @Bind(R.id.u0)
    LinearLayout linearTitleFoot;

    @Bind(R.id.ob)
    LinearLayout linearFloatClose;

    @Bind(R.id.ub)
    LinearLayout linearTodayDeploy;

    @Bind(R.id.fv)
    ImageView imageFloatContent;

    /**
     * Static view fields are shared by every instance: each inflateRootView overwrites them, and
     * onDestroyView clears them only when they still point into that instance's own view.
     */
    public static HackyViewPager viewPager;
    private static View viewMask;
    private static LinearLayout linearFloatMask;
    private static RelativeLayout relativePosition;
    private static ImageView imageFloatArrow;
    private static MyGridView gridFloatItems;
    private static TextView tvFloatHint;
    private static Animation animFloatImage, animFloatGrid, animFloatBack;
    private CustomTabLayout tabLayout;
    private static View viewFloatBg;
    private static TextView tvPosition;
    private static TextView tvTotal;
    private static LinearLayout linearCount;
    private static LinearLayout linearBackTop;
    /**
     * Panel state read by the linearTodayDeploy toggle: 0 means closed and 1 means open; only
     * setFloatPanelShown and setupViews assign it.
     */
    private static int panelState;
    private static IndexHomePresenter presenter;
    private static LinearLayout linearTitleBack;
    private static LinearLayout linearFloatRoot;
    /**
     * Captured on open and written back only by a close that finds the mask shown, so the float
     * root returns to the visibility it had before the panel opened.
     */
    private static int floatRootVisibility;// 展开悬浮层前浮层广告的显示状态

    //是否加载了首页
    public static boolean isLoaded = false;
    /**
     * Set to the requested state on every setFloatPanelShown call, even a close that does nothing
     * because the mask is not shown.
     */
    public static boolean isFloatShown = false;
    //----------我要挑item去拿--------------------------
    @Bind(R.id.a8e)
    TextView tv_tab_pick;

    private VisibilityListener visibilityListener;

    /**
     * Tab选择
     */
    private void selectPage(int position) {
        // Closing the panel first means a grid tap or the pick tab leaves the panel shut before
        // the pager smooth-scrolls to the page.
        setFloatPanelShown(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 处理返回键：悬浮层展开时将其收起
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns whether the key was consumed. Back with the mask shown closes the panel and
        // returns true, back with the mask hidden returns false so the host handles it, and any
        // other key returns true. linearFloatMask is read directly, so this must only run while
        // the view exists.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linearFloatMask.isShown()) {
                setFloatPanelShown(false);
                return true;
            } else {
                //不需要处理此Back键消息，往下传递
                return false;
            }
        }
        return true;
    }

    private void openSearch() {
        // Closes the panel before the presenter takes over the search.
        setFloatPanelShown(false);
        presenter.openSearch();
    }

    private void openBrowseHistory() {
        setFloatPanelShown(false);
        // Starts the footprint screen through indexActivity, after the panel has been closed.
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        indexActivity.startActivity(intent);
    }

    /**
     * Static getters return the views found in inflateRootView; they are null before it runs and
     * after onDestroyView has released this page's views.
     */
    public static View getViewMask() {
        return viewMask;
    }

    public static LinearLayout getLinearFloatRoot() {
        return linearFloatRoot;
    }

    public static RelativeLayout getRelativePosition() {
        return relativePosition;
    }

    public static LinearLayout getLinearCount() {
        return linearCount;
    }

    public static TextView getTvPosition() {
        return tvPosition;
    }

    public static TextView getTvTotal() {
        return tvTotal;
    }

    public static LinearLayout getLinearBackTop() {
        return linearBackTop;
    }


    /**
     * 刷新数据
     */
    public static void refreshData() {
        // Reloads hot words through the static presenter. It can be called without an instance,
        // but only while a presenter is set, that is after setupPresenter and before onDestroyView
        // clears it.
        presenter.loadHotWords();
    }


    /*
     * 设置分类 item 点击
     */
    private void setupGridItemClick() {
        // initClassifyView runs before the listener is attached. A grid position maps straight to
        // a pager page: tapping position 2 calls selectPage(2), which closes the panel and scrolls
        // to page 2, and then relativePosition is hidden.
        presenter.initClassifyView();
        //给grid设置监听器
        gridFloatItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                relativePosition.setVisibility(View.GONE);
            }
        });
    }


    public static IndexHomeFragment newInstance(String tag) {
        // The tag travels in the arguments bundle under "tag", so it is kept when the fragment is
        // recreated.
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /*
     * 悬浮球层展示隐藏 设置
     */
    private static void setFloatPanelShown(boolean state) {
        //悬浮球状态
        IndexHomeFragment.isFloatShown = state;
        //设置悬浮球层的显示和隐藏
        if (state) {
            //悬浮球图片
            animFloatImage.reset();
            // animFloatImage is never null here, because the only opening call, from the
            // linearTodayDeploy click, loads it just before. The previous animation is reset and
            // replaced with a fresh a6 instance for the arrow.
            animFloatImage = AnimationUtils.loadAnimation(indexActivity, R.anim.a6);
            imageFloatArrow.startAnimation(animFloatImage);
            //悬浮遮罩层展示
            linearFloatMask.setVisibility(View.VISIBLE);
            //网格分类
            animFloatGrid = AnimationUtils.loadAnimation(indexActivity, R.anim.a3);
            gridFloatItems.startAnimation(animFloatGrid);
            //提示信息
            tvFloatHint.setVisibility(View.VISIBLE);
            // Opening marks the state as open and hides relativePosition. It also stores
            // linearFloatRoot's visibility in floatRootVisibility before hiding the root, so a
            // later close can restore it.
            panelState = 1;
            relativePosition.setVisibility(View.GONE);
            floatRootVisibility = linearFloatRoot.getVisibility();
            linearFloatRoot.setVisibility(View.GONE);
        } else {
            // A close only does work while the mask is shown, so the close calls from selectPage,
            // openSearch and the back key change nothing but isFloatShown when the panel is
            // already shut.
            if (linearFloatMask.isShown()) {
                linearFloatRoot.setVisibility(floatRootVisibility);
                animFloatImage.reset();
                animFloatImage = AnimationUtils.loadAnimation(indexActivity, R.anim.a8);
                imageFloatArrow.startAnimation(animFloatImage);

                // The grid's closing animation (a2) decides when the mask goes away, through the
                // listener attached below.
                animFloatGrid = AnimationUtils.loadAnimation(indexActivity, R.anim.a2);
                gridFloatItems.startAnimation(animFloatGrid);

                animFloatBack = AnimationUtils.loadAnimation(indexActivity, R.anim.a0);

                // The mask is hidden only in onAnimationEnd, so the grid stays visible while it
                // animates out. The hint disappears as soon as the animation starts, and
                // viewFloatBg becomes clickable again at the end.
                animFloatGrid.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvFloatHint.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewFloatBg.setClickable(true);
                        linearFloatMask.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // panelState drops to 0 at once rather than at animation end, so a deploy tap
                // during the closing animation takes the open branch.
                panelState = 0;
            }
        }
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are filled from the view that the base class returns, so they stay null
        // until this line runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Bind(R.id.a7a)
    TextView tvTitleSearchDesc;

    @Bind(R.id.u3)
    LinearLayout linearTitleSearchBac;

    @Override
    public TextView getSearchDescView() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPushIntent(final Intent intent) {
        LogUtil.log("IndexHomeFragment---onNewIntent--push--intent-->" + intent);
        // The intent is ignored unless both the INTENT_FROM_TYPE extra and the intentBean extra
        // are present; the from-type value is only null-checked.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentDataBean != null) {
            //push跳转tab页
            int type = intentDataBean.getType();
            // Type 6 closes the panel and asks the presenter to select the tab given by the bean's
            // url. Type 13 jumps to page 0 without animation and forwards the intent to the
            // presenter's fragment at index 0. Every other type is ignored.
            if (type == 6) {
                String content = intentDataBean.getUrl();
                //选中tab 并定向到相关内容
                setFloatPanelShown(false);
                presenter.selectTab(content);
            } else if (type == 13) {
                viewPager.setCurrentItem(0, false);
                presenter.getFragment(0).onPushIntent(intent);
            }
        }
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void onFragmentVisible() {
        // Visibility changes go to visibilityListener, as true here and as false in
        // onFragmentInvisible; the null check covers a listener that was never set.
        super.onFragmentVisible();
        TrackUtil.track(getContext(), "");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isViewPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /*
     * 网络连接错误点击事件
     */
    public void setupNetErrorClick() {
        // Tapping the go-to-settings text hands the host activity to
        // SettingsLauncher.openSettings.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(getActivity());
            }
        });
    }

    @Override
    protected void setupViews() {
        //添加tab
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.h6, tab, false));
        //初始化Tab
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.cm);
        tabLayout.setTabTextSize(14f, 14f);
        tabLayout.setScrollOffset(-DensityUtil.dpToPx(28.0));

        // These calls need setupPresenter to have run, and the code below needs the static views
        // from inflateRootView; otherwise they fail with a NullPointerException.
        presenter.loadHotWords();
        presenter.loadTodayTabs();
        presenter.loadAdPopularize();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // Resetting the state to 0 makes the first deploy tap open the panel.
        panelState = 0;
        //------ 点击悬浮球层背景关闭悬浮层
        viewFloatBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFloatPanelShown(false);
            }
        });
        linearFloatMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFloatPanelShown(false);
            }
        });
        //---------悬浮球点击事件---------------
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap loads a fresh a6 animation into animFloatImage and attaches it with
                // setAnimation, which does not start it. This also ensures animFloatImage is set
                // before setFloatPanelShown(true) resets it.
                animFloatImage = AnimationUtils.loadAnimation(indexActivity, R.anim.a6);
                imageFloatArrow.setAnimation(animFloatImage);
                // Toggles on panelState: 0 sets up the grid listener and opens the panel, 1 closes
                // it and makes the pager non-focusable, and any other value does nothing.
                if (panelState == 0) {
                    // 设置分类 item 监听器
                    setupGridItemClick();
                    // 展开悬浮球展示框
                    setFloatPanelShown(true);
                } else if (panelState == 1) {
                    //闭合悬浮球展示框
                    setFloatPanelShown(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        //---------viewPager左右滑动监听----------
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 belongs to the pick tab, so the pick tab's text takes R.color.bo on page
                // 0 and R.color.al on any other page.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.bo));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.al));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        //----点击我要挑告诉viewpager--------
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab strip is scrolled back to its start before page 0 is selected, so the
                // strip and the pick tab stay in step.
                tabLayout.scrollTo(0, 0);
                selectPage(0);

            }
        });

        //网络错误点击-事件
        setupNetErrorClick();
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills contentView and every static view field from R.layout.bu; a later instance
        // overwrites what an earlier one stored.
        contentView = inflater.inflate(R.layout.bu,
                container, false);
        viewPager = (HackyViewPager) contentView.findViewById(R.id.a_e);
        //-----悬浮球依赖布局----------
        linearFloatMask = (LinearLayout) contentView.findViewById(R.id.n0);
        //悬浮球图片
        imageFloatArrow = (ImageView) contentView.findViewById(R.id.i8);
        gridFloatItems = (MyGridView) contentView.findViewById(R.id.f7);
        tvFloatHint = (TextView) contentView.findViewById(R.id.a8l);
        viewFloatBg = contentView.findViewById(R.id.a_1);
        tvPosition = (TextView) contentView.findViewById(R.id.a2p);
        tvTotal = (TextView) contentView.findViewById(R.id.a2q);
        linearCount = (LinearLayout) contentView.findViewById(R.id.o_);
        linearBackTop = (LinearLayout) contentView.findViewById(R.id.oa);
        //悬浮球操作主体
        relativePosition = (RelativeLayout) contentView.findViewById(R.id.x1);
        linearTitleBack = (LinearLayout) contentView.findViewById(R.id.u4);
        linearFloatRoot = (LinearLayout) contentView.findViewById(R.id.d5);
        viewMask = contentView.findViewById(R.id.a9s);
    }

    @Override
    public void setupPresenter() {
        // The presenter is static and replaced on each call, so refreshData and the other static
        // helpers use the latest one.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public Fragment getSupportFragment() {
        return this;
    }

    @Override
    public Activity fetchActivity() {
        // Returns indexActivity rather than getActivity().
        return indexActivity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        PushLogHelper.save("-1");
        isLoaded = false;
        // This identity check compares the static pager with this fragment's own pager. If a newer
        // instance has since overwritten the statics, they are left for that instance.
        if (viewPager == getView().findViewById(R.id.a_e)) {// 静态控件与 presenter 仍属本页：释放，不留住已销毁的视图和 Activity
            viewPager = null;
            viewMask = viewFloatBg = null;
            linearFloatMask = linearCount = linearBackTop = linearTitleBack = linearFloatRoot = null;
            tvFloatHint = tvPosition = tvTotal = null;
            relativePosition = null;
            imageFloatArrow = null;
            gridFloatItems = null;
            presenter = null;
        }
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public MyGridView getGridView() {
        return gridFloatItems;
    }

    @Override
    public LinearLayout getFloatRoot() {
        return linearFloatRoot;
    }

    /**
     * Returns the bound imageFloatContent, not the static imageFloatArrow used by the panel
     * animation.
     */
    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public void onClick(View v) {
        // Only the search bar (u3) and the footprint entry (u0) register this listener in
        // setupViews; any other id falls through unhandled.
        switch (v.getId()) {
            case R.id.u0:
                openBrowseHistory();
                break;

            case R.id.u3:
                openSearch();
                break;
        }
    }


    /**
     * Receives true when the fragment becomes visible and false when it becomes invisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }
}
