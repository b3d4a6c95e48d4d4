/*
 * Hosts a goods list screen whose loading and widget updates are handed to a CollectPresenter. The
 * fragment binds its views with ButterKnife, wires refresh and click listeners in init, and
 * exposes each widget through the CollectView getters so the presenter can drive them. A load with
 * code 70002 is requested once in init; loads with code 70001 run on every refresh, on each resume
 * while visible, and each time the fragment becomes visible. The first visible pass also checks
 * login and opens UserLoginActivity once if the user is not logged in. View fields are valid only
 * between onCreateView and onDestroyView, and initPresenter must run before init or any load.
 */
package com.syneria.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.favorite.CollectView;
import com.syneria.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.syneria.shoppingguide.page.favorite.presenter.CollectPresenterApi;
import com.syneria.shoppingguide.page.personal.login.UserLoginActivity;
import com.syneria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.common.NetworkUtil;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;
import com.syneria.shoppingguide.util.track.TrackUtil;

public class IndexCollectFragment extends BaseChildFragment implements
        View.OnClickListener,
        OnRefreshListener,
        CollectView {


    @Bind(R.id.a37)
    TextView tvGoodsListTitle;//标题
    @Bind(R.id.q6)
    LinearLayout linearRightBack;//右上角返回按钮



    @Bind(R.id.nq)
    LinearLayout linear_collect_manage;//管理

    @Bind(R.id.a1v)
    TextView tv_collect_manage;//  管理/完成

    @Bind(R.id.pl)
    LinearLayout linear_invalid_base;//失效商品容器
    @Bind(R.id.pm)
    LinearLayout linear_invalid_cbx;//管理模式多选框容器
    @Bind(R.id.bi)
    CheckBox checkbox_collect_invalid;//失效商品多选
    @Bind(R.id.a1u)
    TextView tv_collect_invalid_remind; //   失效商品
    @Bind(R.id.a1r)
    TextView tv_collect_invalid_bracket1;//   (
    @Bind(R.id.a1t)
    TextView tv_collect_invalid_num;//   共 n 件
    @Bind(R.id.a1s)
    TextView tv_collect_invalid_bracket2;//    )


    @Bind(R.id.nb)
    LinearLayout linear_all_base;//管理模式全选
    @Bind(R.id.nc)
    LinearLayout linear_all_cbx;//管理模式多选按钮容器
    @Bind(R.id.bh)
    CheckBox checkbox_collect_all;//管理模式多选框
    @Bind(R.id.a1q)
    TextView tv_collect_all_remind;//全选
    @Bind(R.id.a1n)
    TextView tv_collect_all_bracket1;// （
    @Bind(R.id.a1p)
    TextView tv_collect_all_num;//共 n 件
    @Bind(R.id.a1o)
    TextView tv_collect_all_bracket2;//  ）


    //管理模式底部布局
    @Bind(R.id.np)
    LinearLayout linear_collect_delete;//删除按钮容器


    //数据中间部分-----------------------------------------------------------------------------------

    //商品列表


    @Bind(R.id.a03)
    RecyclerView recyclerGoodsList;//商品列表
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新

    //右下角部分------------------------------------------------------------------------------------
    @Bind(R.id.x1)
    RelativeLayout relativeFloatBtn;//浮动按钮容器
    @Bind(R.id.o_)
    LinearLayout linearFloatBtnNum;//浮动按钮定位
    @Bind(R.id.a2p)
    TextView tvFloatBtnNumCurrent;//浮动页码  当前
    @Bind(R.id.a2q)
    TextView tvFloatBtnNumTotal;//浮动页码  总数
    @Bind(R.id.oa)
    LinearLayout linearFloatBtnToTop;//浮动按钮返回顶部

    //一些异常提示---------------------------------------------------------------------------------
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;//重新加载布局
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;// 网络设置
    @Bind(R.id.b0)
    Button btnErrorReload;//点击重新加载

    @Bind(R.id.q9)
    LinearLayout linearLoading;//正在加载页面，dialog样式
    @Bind(R.id.ck)
    TextView tvLoadingMessage;//加载提示消息

    @Bind(R.id.qh)
    LinearLayout linear_not_login;//未登录状态

    @Bind(R.id.b4)
    TextView btn_to_login;//登陆




    /**
     * A new CompositeSubscription is created on every inflateLayout call, replacing the one held
     * before.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions;//工具

    /**
     * 构造数据
     */
    private CollectPresenterApi presenter;

    /**
     * Reset to empty in init and written to the title view there.
     */
    private String title = "Title";//标题
    /**
     * Set to true after the first checkLogin pass whichever branch runs, so the login screen opens
     * at most once per fragment instance.
     */
    private boolean loginChecked = false;//登录检测状态

    /**
     * Stores the tag in the argument bundle under key "tag". Using setArguments keeps the bundle
     * when the framework recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 首页按键：返回键交给首页（回到首页 tab）
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // True for every key code except KEYCODE_BACK.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


    /**
     * Does nothing after its first run. On that run it starts the login screen only when
     * NetworkUtil reports no login.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!NetworkUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(),
                        UserLoginActivity.class);
                // Dereferences getActivity, so the fragment must be attached when this runs.
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }




  //Lazy    实现部分----------------------------------------------------------------------
    /**
     * 实现懒加载方法
     */
    @Override
    protected void lazyLoad() {
        // Runs at most once, and only after init has set isPrepared; later calls return at once.
        if (isLazyLoaded || !isPrepared) {
            return;
        }
        try {
            // Only marks the lazy load as done. The requests themselves come from init and
            // onVisible.
            isLazyLoaded = true;

        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isVisibleToUser is the inherited visibility flag; the load, login check and tracking run
        // only when it is true.
        if(isVisibleToUser){
            // Same code as onRefresh and onResume, so the list reloads every time the fragment is
            // shown.
            presenter.load(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            // Records a tracking event for this screen through TrackUtil.
            TrackUtil.track(getContext(),"");
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if(isVisibleToUser){
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    protected void init() {
        // Set before the lazyLoad call at the end, so that call passes its guard.
        isPrepared = true;
        // A pull-down on the list calls onRefresh below.
        mSwipeToLoadLayout.setOnRefreshListener(this);//监听刷新
        // Only these two views get this fragment as their click listener, which matches the two
        // cases in onClick.
        btn_to_login.setOnClickListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(this);
        title = "";
        tvGoodsListTitle.setText(title);//清空标题
        // initList runs before the first load. The load uses code 70002, unlike the 70001 used by
        // refresh and visibility.
        presenter.initList();//请求基础数据
        presenter.load(70002);
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the inherited root field. attachToRoot is false because the container adds
        // the view itself.
        rootView = inflater.inflate(R.layout.bq, container, false);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the CollectView the presenter works through.
        presenter = new CollectPresenter(this);
    }

    //onRefresh 实现----------------------------------------------------------------------------
    @Override
    public void onRefresh() {
        presenter.load(70001);
    }//刷新回调


    //生命周期部分----------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields stay null until ButterKnife.bind on the next line, after the base class
        // has returned the view. A layout missing any bound id throws there.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls every bound field, so any getter called after
        // this returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when this fragment is the one shown to the user.
        if(isVisibleToUser){
            presenter.load(70001);
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }


    /**
     * 获取宿主activity
     */
    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    //OnClick实现---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onClick(View view) {
        // The two ids match the views registered in init; any other id falls through with no
        // action.
        switch (view.getId()){
            case R.id.b4:
                // Opens login on every tap, unlike checkLogin, which opens it at most once.
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
            case R.id.a4g:
                // Hands the host activity to SettingsLauncher.openSettings when the network error
                // hint is tapped.
                SettingsLauncher.openSettings(getActivity());
                break;
                  }
              }


    /**
     * Empty body: a new intent delivered here has no effect on this fragment.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }


    /**
     * These getters give the presenter the bound widgets. Each one returns null before
     * onCreateView binds and after onDestroyView unbinds.
     */
    @Override
    public CheckBox getCheckboxCollectAll(){
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectManage(){
        return tv_collect_manage;
    }

    @Override
    public TextView getTvCollectAllRemind(){
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearInvalidBase(){
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx(){
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvCollectAllBracket1(){
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum(){
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2(){
        return tv_collect_all_bracket2;
    }



    /**
     * Returns the bound list view that the presenter works with.
     */
    @Override
    public RecyclerView getRecyclerGoodsList(){
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getLinearCollectDelete(){
        return linear_collect_delete;
    }

    /**
     * Returns the refresh layout whose listener init set to this fragment.
     */
    @Override
    public SwipeToLoadLayout  getSwipeToLoadLayout(){
        return mSwipeToLoadLayout;
    }

    /**
     * The error, loading and not-logged-in panels are returned as bound, so the presenter can
     * switch between them.
     */
    @Override
    public LinearLayout getLinearErrorReload(){
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload(){
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading(){
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage(){
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin(){
        return linear_not_login;
    }


    /**
     * Invalid-row widgets, matched one to one with the all-row getters above.
     */
    @Override
    public CheckBox getCheckboxCollectInvalid(){
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind(){
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1(){
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum(){
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2(){
        return tv_collect_invalid_bracket2;
    }







    /**
     * Containers of the all row and the manage toggle, with the same lifetime as the other
     * getters.
     */
    @Override
    public LinearLayout getLinearAllBase(){
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx(){
        return linear_all_cbx;
    }


    @Override
    public LinearLayout getLinearCollectManage(){
        return linear_collect_manage;
    }




    }
