/*
 * Shows a goods-sharing screen whose views are bound by Butter Knife and handed to a
 * GoodsSharePresenter through getters. These views cover loading, error, a product card, an
 * editable share text, and three picture slots, each with a checkbox. initViews creates the
 * presenter with this activity as its view, and initListeners then asks it to read the intent
 * extras and to initialise the view with the code 70002. initViews therefore has to run before
 * initListeners, or presenter is still null. initData sets the title bar text, makes the back
 * layout finish the activity through onClick, and makes the network-error link open the settings
 * screen.
 */
package com.syneria.shoppingguide.page.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.detail.presenter.GoodsShareContract;
import com.syneria.shoppingguide.page.detail.presenter.GoodsSharePresenter;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.widget.ScrollEditText;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

/**
 * 描述：
 * 分享商品页面
 */
public class GoodsShareActivity extends BaseActivity implements GoodsShareView {

    @Bind(R.id.a37)
    TextView tvGoodsListTitle;

    @Bind(R.id.q6)
    LinearLayout linearRightBack;

    // Error Layout
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;

    // Loading Layout
    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.ck)
    TextView tvLoadingMessage;

    @Bind(R.id.te)
    LinearLayout linear_share_text_content_base;
    @Bind(R.id.td)
    LinearLayout linear_share_pic_content_base;

    @Bind(R.id.c1)
    ConstraintLayout cst_goods_share_code_pic_base;

    @Bind(R.id.p0)
    LinearLayout linear_goods_share_code_pic_base;
    @Bind(R.id.gx)
    ImageView img_goods_pic;
    @Bind(R.id.a3g)
    TextView tv_goods_title;
    @Bind(R.id.a3e)
    TextView tv_goods_price_tag;
    @Bind(R.id.a3b)
    TextView tv_goods_price;
    @Bind(R.id.a3c)
    TextView tv_goods_price_original;
    @Bind(R.id.gy)
    ImageView img_goods_tb_detail_url_code;
    @Bind(R.id.a2u)
    TextView tv_goods_coupon_value;
    @Bind(R.id.a39)
    TextView tv_goods_overdue;

    @Bind(R.id.dp)
    ScrollEditText edt_share_text;

    @Bind(R.id.c2)
    ConstraintLayout cst_pic_select1;
    @Bind(R.id.ht)
    ImageView img_share_code_pic1;
    @Bind(R.id.b9)
    CheckBox ceb_pic_select1;

    @Bind(R.id.c3)
    ConstraintLayout cst_pic_select2;
    @Bind(R.id.hu)
    ImageView img_share_code_pic2;
    @Bind(R.id.b_)
    CheckBox ceb_pic_select2;

    @Bind(R.id.c4)
    ConstraintLayout cst_pic_select3;
    @Bind(R.id.hv)
    ImageView img_share_code_pic3;
    @Bind(R.id.ba)
    CheckBox ceb_pic_select3;

    @Bind(R.id.p2)
    LinearLayout linear_goods_share_text;
    @Bind(R.id.p1)
    LinearLayout linear_goods_share_pic;

    private GoodsShareContract presenter;

    /**
     * Starts as a placeholder and is replaced in initData before it is set on the title view.
     */
    private String title = "Title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad;
    }

    @Override
    public void initViews() {
        // The presenter receives this activity as its view and reaches the views through the
        // getters below, so nothing may call into presenter before this line has run.
        presenter = new GoodsSharePresenter(this);
    }

    @Override
    protected void initListeners() {
        // The extras are read first, before initView receives the code 70002.
        presenter.readIntentExtras();
        presenter.initView(70002);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = "分享商品";

        // The activity itself is the click listener here; onClick recognises only this back
        // layout's id.
        linearRightBack.setOnClickListener(this);

        tvGoodsListTitle.setText(title);

        // Set Net Error Component
        setNetErrorSettingListener();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    public void setNetErrorSettingListener() {
        // The anonymous listener passes GoodsShareActivity.this, so the settings launcher receives
        // the activity rather than the listener object.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(GoodsShareActivity.this);
            }
        });
    }

    /**
     * These getters only return fields set by the binder; they return null before binding and
     * after unbinding.
     */
    @Override
    public LinearLayout getSharePicContentLayout() {
        return linear_share_pic_content_base;
    }

    @Override
    public ConstraintLayout getShareCodePicBaseLayout() {
        return cst_goods_share_code_pic_base;
    }

    @Override
    public ImageView getGoodsPicView() {
        return img_goods_pic;
    }

    @Override
    public TextView getGoodsTitleView() {
        return tv_goods_title;
    }

    @Override
    public TextView getPriceTagView() {
        return tv_goods_price_tag;
    }

    @Override
    public TextView getPriceView() {
        return tv_goods_price;
    }

    @Override
    public TextView getOriginalPriceView() {
        return tv_goods_price_original;
    }

    @Override
    public ImageView getTbDetailUrlCodeImage() {
        return img_goods_tb_detail_url_code;
    }

    @Override
    public TextView getCouponValueView() {
        return tv_goods_coupon_value;
    }

    @Override
    public TextView getOverdueView() {
        return tv_goods_overdue;
    }

    @Override
    public ScrollEditText getShareTextEditor() {
        return edt_share_text;
    }

    @Override
    public ConstraintLayout getPicSelect1Layout() {
        return cst_pic_select1;
    }

    @Override
    public ImageView getShareCodePic1() {
        return img_share_code_pic1;
    }

    @Override
    public CheckBox getPicSelect1Checkbox() {
        return ceb_pic_select1;
    }

    @Override
    public ConstraintLayout getPicSelect2Layout() {
        return cst_pic_select2;
    }

    @Override
    public ImageView getShareCodePic2() {
        return img_share_code_pic2;
    }

    @Override
    public CheckBox getPicSelect2Checkbox() {
        return ceb_pic_select2;
    }

    @Override
    public ConstraintLayout getPicSelect3Layout() {
        return cst_pic_select3;
    }

    @Override
    public ImageView getShareCodePic3() {
        return img_share_code_pic3;
    }

    @Override
    public CheckBox getPicSelect3Checkbox() {
        return ceb_pic_select3;
    }

    @Override
    public LinearLayout getGoodsShareTextLayout() {
        return linear_goods_share_text;
    }

    @Override
    public LinearLayout getGoodsSharePicLayout() {
        return linear_goods_share_pic;
    }

    @Override
    public void onClick(View v) {

        // Only the back layout's id is handled. Clicks from any other view using this listener
        // fall into the empty default and do nothing.
        switch (v.getId()) {

            case R.id.q6:
                finish();
                break;
            default:
        }

    }

    @Override
    protected void initParams() {
        // pendingTag and intent come from the base class. The tag is the intent_tag extra with a
        // leading underscore, so an extra "list" gives "_list". An absent extra gives "_null",
        // because string concatenation turns null into "null".
        pendingTag = "_" + intent.getStringExtra("intent_tag");
    }
}
