/*
 * Copies view references from the inflated goods share layout into the fields of a
 * GoodsShareActivity, and clears them again. bind looks up each resource id in source through the
 * Butter Knife finder, casts the found view to the field's declared type and stores it directly on
 * the target. Because of that direct assignment, the target's fields cannot be private. unbind
 * sets the same fields back to null so the activity no longer holds its views. Both methods must
 * stay in step with the @Bind fields of GoodsShareActivity: an id, type or field added in one
 * place has to be mirrored in the other two.
 */
package com.syneria.shoppingguide.page.detail;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.ui.widget.ScrollEditText;

/**
 * <p/>
 * Butter Knife - The view binder for the GoodsShareActivity
 */
public class GoodsShareActivity$$ViewBinder<T extends GoodsShareActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs one lookup per field in a fixed order. The first required view that is absent, or
     * present with an incompatible type, ends the call with an exception, so the fields after it
     * stay unassigned. The text passed with each id only names the field in that error message;
     * the id alone selects the view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line uses the same id twice: findRequiredView fetches the view from source, then
        // castView converts it to the field type. Changing an id means editing both occurrences
        // and the matching @Bind annotation in the activity.
        target.tvGoodsListTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.a37, "field 'tvGoodsListTitle'"), R.id.a37, "field 'tvGoodsListTitle'");
        target.linearRightBack = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.q6, "field 'linearRightBack'"), R.id.q6, "field 'linearRightBack'");
        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'"), R.id.qe, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'"), R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'"), R.id.b0, "field 'btnErrorReload'");
        target.linearLoading = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.q9, "field 'linearLoading'"), R.id.q9, "field 'linearLoading'");
        target.tvLoadingMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ck, "field 'tvLoadingMessage'"), R.id.ck, "field 'tvLoadingMessage'");
        target.linear_share_text_content_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.te, "field 'linear_share_text_content_base'"), R.id.te, "field 'linear_share_text_content_base'");
        target.linear_share_pic_content_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.td, "field 'linear_share_pic_content_base'"), R.id.td, "field 'linear_share_pic_content_base'");
        // The view the layout gives this id must really be a ConstraintLayout, or the cast fails
        // and binding stops here.
        target.cst_goods_share_code_pic_base = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.c1, "field 'cst_goods_share_code_pic_base'"), R.id.c1, "field 'cst_goods_share_code_pic_base'");
        target.linear_goods_share_code_pic_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.p0, "field 'linear_goods_share_code_pic_base'"), R.id.p0, "field 'linear_goods_share_code_pic_base'");
        target.img_goods_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.gx, "field 'img_goods_pic'"), R.id.gx, "field 'img_goods_pic'");
        target.tv_goods_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.a3g, "field 'tv_goods_title'"), R.id.a3g, "field 'tv_goods_title'");
        target.tv_goods_price_tag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.a3e, "field 'tv_goods_price_tag'"), R.id.a3e, "field 'tv_goods_price_tag'");
        target.tv_goods_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.a3b, "field 'tv_goods_price'"), R.id.a3b, "field 'tv_goods_price'");
        target.tv_goods_price_original = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.a3c, "field 'tv_goods_price_original'"), R.id.a3c, "field 'tv_goods_price_original'");
        target.img_goods_tb_detail_url_code = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.gy, "field 'img_goods_tb_detail_url_code'"), R.id.gy, "field 'img_goods_tb_detail_url_code'");
        target.tv_goods_coupon_value = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.a2u, "field 'tv_goods_coupon_value'"), R.id.a2u, "field 'tv_goods_coupon_value'");
        target.tv_goods_overdue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.a39, "field 'tv_goods_overdue'"), R.id.a39, "field 'tv_goods_overdue'");
        // ScrollEditText is the app's own widget, so the layout must declare that class or a
        // subclass of it for this id; a plain EditText would fail the cast.
        target.edt_share_text = (ScrollEditText) finder.castView((View) finder.findRequiredView(source, R.id.dp, "field 'edt_share_text'"), R.id.dp, "field 'edt_share_text'");
        // Three parallel groups follow, numbered 1 to 3, each with a container, an image and a
        // checkbox. The ids differ per group, so copying a group means replacing all three ids,
        // not just the digit in the field names.
        target.cst_pic_select1 = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.c2, "field 'cst_pic_select1'"), R.id.c2, "field 'cst_pic_select1'");
        target.img_share_code_pic1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ht, "field 'img_share_code_pic1'"), R.id.ht, "field 'img_share_code_pic1'");
        target.ceb_pic_select1 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.b9, "field 'ceb_pic_select1'"), R.id.b9, "field 'ceb_pic_select1'");
        target.cst_pic_select2 = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.c3, "field 'cst_pic_select2'"), R.id.c3, "field 'cst_pic_select2'");
        target.img_share_code_pic2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hu, "field 'img_share_code_pic2'"), R.id.hu, "field 'img_share_code_pic2'");
        target.ceb_pic_select2 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.b_, "field 'ceb_pic_select2'"), R.id.b_, "field 'ceb_pic_select2'");
        target.cst_pic_select3 = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.c4, "field 'cst_pic_select3'"), R.id.c4, "field 'cst_pic_select3'");
        target.img_share_code_pic3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hv, "field 'img_share_code_pic3'"), R.id.hv, "field 'img_share_code_pic3'");
        target.ceb_pic_select3 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.ba, "field 'ceb_pic_select3'"), R.id.ba, "field 'ceb_pic_select3'");
        // The last two layouts are looked up like the rest; if either id is missing from the
        // layout, bind fails after every earlier field has already been set.
        target.linear_goods_share_text = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.p2, "field 'linear_goods_share_text'"), R.id.p2, "field 'linear_goods_share_text'");
        target.linear_goods_share_pic = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.p1, "field 'linear_goods_share_pic'"), R.id.p1, "field 'linear_goods_share_pic'");
    }

    /**
     * Releases the references set by bind by assigning null to the same 31 fields. It does not
     * touch the views themselves, so listeners set on them are left as they were.
     */
    @Override
    public void unbind(T target) {
        // After this, the matching getters of GoodsShareActivity return null, so any caller
        // reaching them after unbinding gets a null view.
        target.tvGoodsListTitle = null;
        target.linearRightBack = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.linear_share_text_content_base = null;
        target.linear_share_pic_content_base = null;
        target.cst_goods_share_code_pic_base = null;
        target.linear_goods_share_code_pic_base = null;
        target.img_goods_pic = null;
        target.tv_goods_title = null;
        target.tv_goods_price_tag = null;
        target.tv_goods_price = null;
        target.tv_goods_price_original = null;
        target.img_goods_tb_detail_url_code = null;
        target.tv_goods_coupon_value = null;
        target.tv_goods_overdue = null;
        target.edt_share_text = null;
        target.cst_pic_select1 = null;
        target.img_share_code_pic1 = null;
        target.ceb_pic_select1 = null;
        target.cst_pic_select2 = null;
        target.img_share_code_pic2 = null;
        target.ceb_pic_select2 = null;
        target.cst_pic_select3 = null;
        target.img_share_code_pic3 = null;
        target.ceb_pic_select3 = null;
        target.linear_goods_share_text = null;
        target.linear_goods_share_pic = null;
    }
}
