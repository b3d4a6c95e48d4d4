/*
 * Banner row. The adapter fixes the width when it creates the holder, and each bind sizes the
 * image to that width with a height of width divided by 3.5 before loading the picture. The image
 * is hidden when the item has no image URL.
 */
package com.syneria.shoppingguide.page.index.category2.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.GuideApplication;
import com.syneria.shoppingguide.page.index.category2.base.ExRvItemViewHolderBase;
import com.syneria.shoppingguide.page.index.category2.bean.CategoryLevel2;
import com.syneria.shoppingguide.util.picload.ImageLoader;

public class CategoryIndexLevel2BannerVH extends ExRvItemViewHolderBase {

    @Bind(R.id.nm)
    LinearLayout linearBannerBase;
    @Bind(R.id.go)
    ImageView imgBanner;

    private int imageWidth;

    public CategoryIndexLevel2BannerVH(ViewGroup parent, int imageWidth) {
        super(parent, R.layout.en);
        // Binding must come after super, which creates itemView from the layout.
        ButterKnife.bind(this, itemView);
        this.imageWidth = imageWidth;
    }

    @Override
    protected void setupView(View viewRoot) {
        // The holder itself is registered as the row's click listener.
        viewRoot.setOnClickListener(this);
    }

    public void bindData(CategoryLevel2 data) {
        // When data is null the row is left as it was, so a reused holder still shows the previous
        // item's banner.
        if (data != null) {
            String picUrl = data.getImage();
            if (!TextUtils.isEmpty(picUrl)) {
                imgBanner.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = imgBanner.getLayoutParams();
                params.width = imageWidth;
                // For example, a width of 750 px gives (int)(750 / 3.5) = 214 px.
                params.height = (int) (imageWidth / 3.5);
                imgBanner.setLayoutParams(params);

                ImageLoader.loadImage(GuideApplication.getContext(), picUrl, imgBanner);
            } else {
                imgBanner.setVisibility(View.GONE);
            }
        }
    }

}
