/*
 * Connects the fields of an IndexPersonalFragment to views in an inflated hierarchy and later
 * disconnects them. bind looks up each view by its R.id value through the ButterKnife finder,
 * casts it to the field's declared type and assigns it. unbind sets the same fields back to null.
 * The fragment calls ButterKnife.bind in createContentView and ButterKnife.unbind in
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.syneria.shoppingguide.page.index.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

/**
 * The type bound T also admits subclasses of IndexPersonalFragment. The binder writes the
 * fragment's package-private fields directly, so it must stay in the fragment's package.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T>{
  /**
   * Each pair of lines first looks a view up in source with findRequiredView, which in ButterKnife
   * throws rather than returning null when the id is absent. castView then converts the view to
   * the field's type and raises an error naming the field if the type does not match. The quoted
   * text only labels the field in those error messages. Every lookup is required, so one missing
   * id stops binding partway and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This single local is reused for every lookup and holds only the raw view until the cast
    // assigns it.
    View view;
    view = finder.findRequiredView(source, R.id.r8, "field 'linear_personal_title_base'");
    target.linear_personal_title_base = finder.castView(view, R.id.r8, "field 'linear_personal_title_base'");
    view = finder.findRequiredView(source, R.id.r9, "field 'linear_personal_to_setting'");
    target.linear_personal_to_setting = finder.castView(view, R.id.r9, "field 'linear_personal_to_setting'");
    // The target field is typed NotifyingScrollView, so this cast fails unless the view at R.id.yh
    // is a NotifyingScrollView.
    view = finder.findRequiredView(source, R.id.yh, "field 'scrollPersonal'");
    target.scrollPersonal = finder.castView(view, R.id.yh, "field 'scrollPersonal'");
    view = finder.findRequiredView(source, R.id.hc, "field 'img_personal_user_logo'");
    target.img_personal_user_logo = finder.castView(view, R.id.hc, "field 'img_personal_user_logo'");
    view = finder.findRequiredView(source, R.id.a4y, "field 'tv_personal_login_register'");
    target.tv_personal_login_register = finder.castView(view, R.id.a4y, "field 'tv_personal_login_register'");
    view = finder.findRequiredView(source, R.id.a50, "field 'tv_personal_user_name'");
    target.tv_personal_user_name = finder.castView(view, R.id.a50, "field 'tv_personal_user_name'");
    view = finder.findRequiredView(source, R.id.r4, "field 'linear_personal_save_money_base'");
    target.linear_personal_save_money_base = finder.castView(view, R.id.r4, "field 'linear_personal_save_money_base'");
    view = finder.findRequiredView(source, R.id.a4z, "field 'tv_personal_save_money_value'");
    target.tv_personal_save_money_value = finder.castView(view, R.id.a4z, "field 'tv_personal_save_money_value'");
    view = finder.findRequiredView(source, R.id.u8, "field 'linearToMyOrder'");
    target.linearToMyOrder = finder.castView(view, R.id.u8, "field 'linearToMyOrder'");
    view = finder.findRequiredView(source, R.id.u7, "field 'linearToMyCar'");
    target.linearToMyCar = finder.castView(view, R.id.u7, "field 'linearToMyCar'");
    view = finder.findRequiredView(source, R.id.r0, "field 'linear_personal_favorite'");
    target.linear_personal_favorite = finder.castView(view, R.id.r0, "field 'linear_personal_favorite'");
    view = finder.findRequiredView(source, R.id.r1, "field 'linearPersonalFoot'");
    target.linearPersonalFoot = finder.castView(view, R.id.r1, "field 'linearPersonalFoot'");
    view = finder.findRequiredView(source, R.id.r7, "field 'linearPersonalSuggestion'");
    target.linearPersonalSuggestion = finder.castView(view, R.id.r7, "field 'linearPersonalSuggestion'");
    view = finder.findRequiredView(source, R.id.r5, "field 'linearPersonalService'");
    target.linearPersonalService = finder.castView(view, R.id.r5, "field 'linearPersonalService'");
    view = finder.findRequiredView(source, R.id.r2, "field 'linear_personal_help'");
    target.linear_personal_help = finder.castView(view, R.id.r2, "field 'linear_personal_help'");
    view = finder.findRequiredView(source, R.id.r6, "field 'linearPersonalShare'");
    target.linearPersonalShare = finder.castView(view, R.id.r6, "field 'linearPersonalShare'");
    // The Old and Pro groups each bind an update row, a version layout and three text views. The
    // Pro group also binds a download status layout and text view.
    view = finder.findRequiredView(source, R.id.r_, "field 'linearPersonalUpdateOld'");
    target.linearPersonalUpdateOld = finder.castView(view, R.id.r_, "field 'linearPersonalUpdateOld'");
    view = finder.findRequiredView(source, R.id.us, "field 'linearVersionNameOld'");
    target.linearVersionNameOld = finder.castView(view, R.id.us, "field 'linearVersionNameOld'");
    view = finder.findRequiredView(source, R.id.a55, "field 'tvPersonalVersionNameRemindOld'");
    target.tvPersonalVersionNameRemindOld = finder.castView(view, R.id.a55, "field 'tvPersonalVersionNameRemindOld'");
    view = finder.findRequiredView(source, R.id.a53, "field 'tvPersonalVersionNameOld'");
    target.tvPersonalVersionNameOld = finder.castView(view, R.id.a53, "field 'tvPersonalVersionNameOld'");
    view = finder.findRequiredView(source, R.id.a51, "field 'tvPersonalVersionNameNotificationOld'");
    target.tvPersonalVersionNameNotificationOld = finder.castView(view, R.id.a51, "field 'tvPersonalVersionNameNotificationOld'");
    view = finder.findRequiredView(source, R.id.ra, "field 'linearPersonalUpdatePro'");
    target.linearPersonalUpdatePro = finder.castView(view, R.id.ra, "field 'linearPersonalUpdatePro'");
    view = finder.findRequiredView(source, R.id.ut, "field 'linearVersionNamePro'");
    target.linearVersionNamePro = finder.castView(view, R.id.ut, "field 'linearVersionNamePro'");
    view = finder.findRequiredView(source, R.id.a56, "field 'tvPersonalVersionNameRemindPro'");
    target.tvPersonalVersionNameRemindPro = finder.castView(view, R.id.a56, "field 'tvPersonalVersionNameRemindPro'");
    view = finder.findRequiredView(source, R.id.a54, "field 'tvPersonalVersionNamePro'");
    target.tvPersonalVersionNamePro = finder.castView(view, R.id.a54, "field 'tvPersonalVersionNamePro'");
    view = finder.findRequiredView(source, R.id.a52, "field 'tvPersonalVersionNameNotificationPro'");
    target.tvPersonalVersionNameNotificationPro = finder.castView(view, R.id.a52, "field 'tvPersonalVersionNameNotificationPro'");
    view = finder.findRequiredView(source, R.id.o3, "field 'linearDownloadStatusPro'");
    target.linearDownloadStatusPro = finder.castView(view, R.id.o3, "field 'linearDownloadStatusPro'");
    view = finder.findRequiredView(source, R.id.a4w, "field 'tv_personal_app_update_download_status'");
    target.tv_personal_app_update_download_status = finder.castView(view, R.id.a4w, "field 'tv_personal_app_update_download_status'");
    // linearPersonalAboutUs is bound last here although the fragment declares it earlier. The
    // order of lookups does not change the result, only which failure surfaces first.
    view = finder.findRequiredView(source, R.id.qx, "field 'linearPersonalAboutUs'");
    target.linearPersonalAboutUs = finder.castView(view, R.id.qx, "field 'linearPersonalAboutUs'");
  }

  /**
   * Clears every field bound above so the fragment keeps no references to a destroyed view
   * hierarchy. Afterwards the fragment's getters return null until bind runs again, and any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.linear_personal_title_base = null;
    target.linear_personal_to_setting = null;
    target.scrollPersonal = null;
    target.img_personal_user_logo = null;
    target.tv_personal_login_register = null;
    target.tv_personal_user_name = null;
    target.linear_personal_save_money_base = null;
    target.tv_personal_save_money_value = null;
    target.linearToMyOrder = null;
    target.linearToMyCar = null;
    target.linear_personal_favorite = null;
    target.linearPersonalFoot = null;
    target.linearPersonalSuggestion = null;
    target.linearPersonalService = null;
    target.linear_personal_help = null;
    target.linearPersonalShare = null;
    target.linearPersonalUpdateOld = null;
    target.linearVersionNameOld = null;
    target.tvPersonalVersionNameRemindOld = null;
    target.tvPersonalVersionNameOld = null;
    target.tvPersonalVersionNameNotificationOld = null;
    target.linearPersonalUpdatePro = null;
    target.linearVersionNamePro = null;
    target.tvPersonalVersionNameRemindPro = null;
    target.tvPersonalVersionNamePro = null;
    target.tvPersonalVersionNameNotificationPro = null;
    target.linearDownloadStatusPro = null;
    target.tv_personal_app_update_download_status = null;
    target.linearPersonalAboutUs = null;
  }
}
