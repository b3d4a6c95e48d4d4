/*
 * Connects HomeModuleNewsFlashVH's three view fields, the base RelativeLayout, the logo image and
 * the news-flash view, to their views by required id lookup and cast, and sets them to null on
 * unbind.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;

public class 
HomeModuleNewsFlashVH$$ViewBinder<T extends HomeModuleNewsFlashVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required: a missing id or a view of the wrong type throws here with the
        // field named, and the exception propagates out of the holder's constructor.
        target.relative_home_modules_news_flash_base = finder.castView(finder.findRequiredView(source, R.id.relative_home_modules_news_flash_base,
                "field \'relative_home_modules_news_flash_base\'"), R.id.relative_home_modules_news_flash_base, "field \'relative_home_modules_news_flash_base\'");
        target.image_news_flash_logo = finder.castView(finder.findRequiredView(source, R.id.image_news_flash_logo,
                "field \'image_news_flash_logo\'"), R.id.image_news_flash_logo, "field \'image_news_flash_logo\'");
        target.vfp_home_modules_news_flash = finder.castView(finder.findRequiredView(source, R.id.vfp_home_modules_news_flash,
                "field \'vfp_home_modules_news_flash\'"), R.id.vfp_home_modules_news_flash, "field \'vfp_home_modules_news_flash\'");
    }

    @Override
    public void unbind(T target) {
        target.relative_home_modules_news_flash_base = null;
        target.image_news_flash_logo = null;
        target.vfp_home_modules_news_flash = null;
    }
}
