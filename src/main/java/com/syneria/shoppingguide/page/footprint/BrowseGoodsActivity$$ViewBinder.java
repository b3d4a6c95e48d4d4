/*
 * Connects BrowseGoodsActivity's widget fields to the views of its inflated layout. bind looks up
 * each view by resource id in source, casts it to the field's type and stores it in the matching
 * package-private field of the target. unbind sets the same fields back to null. Both methods must
 * list the same fields and use the same ids as the @Bind annotations in BrowseGoodsActivity, or
 * the fields and the layout go out of step.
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
 * T is bounded by BrowseGoodsActivity and the class lives in the same package, which is what lets
 * it write the activity's package-private fields directly.
 */
public class BrowseGoodsActivity$$ViewBinder<T extends BrowseGoodsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Binds 14 fields in turn, and the first missing or wrongly typed view stops the whole bind.
     * The quoted field names are used only in the error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, so
        // an older layout without this view stops binding here.
        view = (View) finder.findRequiredView(source, R.id.q6, "field 'linearLeftBack'");
        // castView checks the found view against the field type; a layout that puts a different
        // widget class under R.id.q6 fails here with this field named in the message.
        target.linearLeftBack = (LinearLayout) finder.castView(view, R.id.q6, "field 'linearLeftBack'");
        view = (View) finder.findRequiredView(source, R.id.a2r, "field 'tvFootGoodsTitle'");
        target.tvFootGoodsTitle = (TextView) finder.castView(view, R.id.a2r, "field 'tvFootGoodsTitle'");
        view = (View) finder.findRequiredView(source, R.id.oh, "field 'linearFootGoodsClear'");
        target.linearFootGoodsClear = (LinearLayout) finder.castView(view, R.id.oh, "field 'linearFootGoodsClear'");
        // The footprint list and the refresh layout just below are separate ids, so the list is
        // bound directly and not looked up through the refresh layout.
        view = (View) finder.findRequiredView(source, R.id.a03, "field 'recyclerFootGoods'");
        target.recyclerFootGoods = (RecyclerView) finder.castView(view, R.id.a03, "field 'recyclerFootGoods'");
        view = (View) finder.findRequiredView(source, R.id.a00, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.a00, "field 'mSwipeToLoadLayout'");
        view = (View) finder.findRequiredView(source, R.id.a2o, "field 'tvFixWidth'");
        target.tvFixWidth = (TextView) finder.castView(view, R.id.a2o, "field 'tvFixWidth'");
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
        // btnEmptyToShopping is cast to TextView, not Button, so the layout may use any TextView
        // subclass for it.
        view = (View) finder.findRequiredView(source, R.id.aw, "field 'btnEmptyToShopping'");
        target.btnEmptyToShopping = (TextView) finder.castView(view, R.id.aw, "field 'btnEmptyToShopping'");
        view = (View) finder.findRequiredView(source, R.id.wl, "field 'recyclerEmptyRecommend'");
        target.recyclerEmptyRecommend = (RecyclerView) finder.castView(view, R.id.wl, "field 'recyclerEmptyRecommend'");
        view = (View) finder.findRequiredView(source, R.id.x0, "field 'relativeEmptyBase'");
        target.relativeEmptyBase = (RelativeLayout) finder.castView(view, R.id.x0, "field 'relativeEmptyBase'");
    }

    /**
     * Nulls the same 14 fields so the activity stops holding view references once unbinding has
     * run; any field added to bind needs a line here too.
     */
    @Override
    public void unbind(T target) {
        target.linearLeftBack = null;
        target.tvFootGoodsTitle = null;
        target.linearFootGoodsClear = null;
        target.recyclerFootGoods = null;
        target.mSwipeToLoadLayout = null;
        target.tvFixWidth = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.btnEmptyToShopping = null;
        target.recyclerEmptyRecommend = null;
        target.relativeEmptyBase = null;
    }
}
