/*
 * Connects SameGoodsListActivity's widget fields to the views of its inflated layout. bind finds
 * each view by id in source, casts it to the field type and writes it into the target's
 * package-private field. unbind sets the same fields back to null. The ids here must match the
 * @Bind annotations in SameGoodsListActivity, and both methods must list the same fields.
 */
package com.syneria.shoppingguide.page.footprint;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;

/**
 * The bound on T and the shared package are what let this class assign the activity's non-private
 * fields.
 */
public class SameGoodsListActivity$$ViewBinder<T extends SameGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Binds 14 fields in turn, and the first missing or wrongly typed view stops the whole bind.
     * Their order here differs from the field declarations, which does not matter because each
     * lookup stands alone.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails in findRequiredView and a wrong widget class fails in castView, with
        // the quoted field name in the message.
        view = (View) finder.findRequiredView(source, R.id.a37, "field 'tvGoodsListTitle'");
        target.tvGoodsListTitle = (TextView) finder.castView(view, R.id.a37, "field 'tvGoodsListTitle'");
        // R.id.q6 is the same id the footprint screen binds as linearLeftBack; here it is named
        // linearRightBack, and onClick treats it as the back control.
        view = (View) finder.findRequiredView(source, R.id.q6, "field 'linearRightBack'");
        target.linearRightBack = (LinearLayout) finder.castView(view, R.id.q6, "field 'linearRightBack'");
        // R.id.a03 and R.id.a00 match the ids the footprint screen uses for its list and refresh
        // layout.
        view = (View) finder.findRequiredView(source, R.id.a03, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = (RecyclerView) finder.castView(view, R.id.a03, "field 'recyclerGoodsList'");
        view = (View) finder.findRequiredView(source, R.id.a00, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.a00, "field 'mSwipeToLoadLayout'");
        // The floating-button group covers the outer layout, the current and total count views and
        // the back-to-top layout; all of them are required views.
        view = (View) finder.findRequiredView(source, R.id.x1, "field 'relativeFloatBtn'");
        target.relativeFloatBtn = (RelativeLayout) finder.castView(view, R.id.x1, "field 'relativeFloatBtn'");
        view = (View) finder.findRequiredView(source, R.id.o_, "field 'linearFloatBtnNum'");
        target.linearFloatBtnNum = (LinearLayout) finder.castView(view, R.id.o_, "field 'linearFloatBtnNum'");
        view = (View) finder.findRequiredView(source, R.id.a2p, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumCurrent = (TextView) finder.castView(view, R.id.a2p, "field 'tvFloatBtnNumCurrent'");
        view = (View) finder.findRequiredView(source, R.id.a2q, "field 'tvFloatBtnNumTotal'");
        target.tvFloatBtnNumTotal = (TextView) finder.castView(view, R.id.a2q, "field 'tvFloatBtnNumTotal'");
        view = (View) finder.findRequiredView(source, R.id.oa, "field 'linearFloatBtnToTop'");
        target.linearFloatBtnToTop = (LinearLayout) finder.castView(view, R.id.oa, "field 'linearFloatBtnToTop'");
        view = (View) finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.qe, "field 'linearErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        view = (View) finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.b0, "field 'btnErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.q9, "field 'linearLoading'");
        target.linearLoading = (LinearLayout) finder.castView(view, R.id.q9, "field 'linearLoading'");
        view = (View) finder.findRequiredView(source, R.id.ck, "field 'tvLoadingMessage'");
        target.tvLoadingMessage = (TextView) finder.castView(view, R.id.ck, "field 'tvLoadingMessage'");
    }

    /**
     * Nulls every field set in bind, so the activity stops holding views after unbinding; a field
     * added to bind needs a line here too.
     */
    @Override
    public void unbind(T target) {
        target.tvGoodsListTitle = null;
        target.linearRightBack = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
    }
}
