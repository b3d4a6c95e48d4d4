/*
 * Fills the view fields of a NineGatherSnapGoodsListActivity from a layout and empties them again.
 * bind finds each of fourteen views by its R.id in source and casts it to the type its field
 * declares. unbind nulls exactly those fields. Keep both field lists in step when a view is added
 * or removed.
 */
package com.syneria.shoppingguide.page.index.nine;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

/**
 * T covers the snap-list activity and its subclasses. The activity's view fields have
 * package-level access, which is what allows these direct assignments from the same package.
 */
public class NineGatherSnapGoodsListActivity$$ViewBinder<T extends NineGatherSnapGoodsListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // If source lacks this id, findRequiredView throws an exception that names
        // tvGoodsListTitle. If the view found has the wrong type, castView throws instead. Either
        // way, binding stops before the remaining fields.
        target.tvGoodsListTitle = finder.castView(finder.findRequiredView(source, R.id.a37, "field 'tvGoodsListTitle'"), R.id.a37, "field 'tvGoodsListTitle'");
        target.linearRightBack = finder.castView(finder.findRequiredView(source, R.id.q6, "field 'linearRightBack'"), R.id.q6, "field 'linearRightBack'");
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.a03, "field 'recyclerGoodsList'"), R.id.a03, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.a00, "field 'mSwipeToLoadLayout'"), R.id.a00, "field 'mSwipeToLoadLayout'");
        target.relativeFloatBtn = finder.castView(finder.findRequiredView(source, R.id.x1, "field 'relativeFloatBtn'"), R.id.x1, "field 'relativeFloatBtn'");
        target.linearFloatBtnNum = finder.castView(finder.findRequiredView(source, R.id.o_, "field 'linearFloatBtnNum'"), R.id.o_, "field 'linearFloatBtnNum'");
        target.tvFloatBtnNumCurrent = finder.castView(finder.findRequiredView(source, R.id.a2p, "field 'tvFloatBtnNumCurrent'"), R.id.a2p, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumTotal = finder.castView(finder.findRequiredView(source, R.id.a2q, "field 'tvFloatBtnNumTotal'"), R.id.a2q, "field 'tvFloatBtnNumTotal'");
        target.linearFloatBtnToTop = finder.castView(finder.findRequiredView(source, R.id.oa, "field 'linearFloatBtnToTop'"), R.id.oa, "field 'linearFloatBtnToTop'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'"), R.id.qe, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'"), R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'"), R.id.b0, "field 'btnErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.q9, "field 'linearLoading'"), R.id.q9, "field 'linearLoading'");
        target.tvLoadingMessage = finder.castView(finder.findRequiredView(source, R.id.ck, "field 'tvLoadingMessage'"), R.id.ck, "field 'tvLoadingMessage'");
    }

    /**
     * Unbinding releases every view reference the activity holds through these fields.
     */
    @Override
    public void unbind(final T target) {

        // Any NineGatherView getter called after this returns null for its view.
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
