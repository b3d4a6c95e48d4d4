/*
 * Holder for a section title row in the list. bindData writes the item's title into the text view,
 * then waits for the next layout pass, when the view has a real width, to paint the text with a
 * left-to-right gradient between two fixed colors. The layout listener removes itself on its first
 * call, so each bindData call sets up the gradient once.
 */
package com.syneria.shoppingguide.page.list.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.list.bean.GoodsItem;
import com.syneria.shoppingguide.util.common.LogUtil;

public class ModuleGoodsTitleVH extends RecyclerView.ViewHolder {

    @Bind(R.id.rx)
    LinearLayout linear_recycler_module_title_base;
    @Bind(R.id.a6n)
    TextView tv_recycler_module_title;

    private Context context;
    private Activity activity;

    /**
     * Binds the annotated views from itemView first; activity must be non-null because its
     * application context is read here.
     */
    public ModuleGoodsTitleVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();

    }

    public void bindData(GoodsItem goodsItem) {

        // title is final so the layout callback can set the same text again later.
        final String title = goodsItem.getTitle();
        tv_recycler_module_title.setText(title);
        // The width is zero before layout, so the gradient is built in a layout callback rather
        // than here.
        ViewTreeObserver viewTreeObserver = tv_recycler_module_title.getViewTreeObserver();
        viewTreeObserver
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed before any other work so that later layout passes do not rebuild
                        // the shader.
                        tv_recycler_module_title.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        // the gradient spans the measured title width
                        int width = tv_recycler_module_title.getWidth();
                        tv_recycler_module_title.getHeight();
                        LogUtil.log(
                                "RecNineNewNavigationAdapter---tvTitle-width-->" + width);

                        if (!TextUtils.isEmpty("#873CFE")) {
                            final int startColor = Color.parseColor("#873CFE");
                            if (!TextUtils.isEmpty("#FD295E")) {
                                final int endColor = Color.parseColor("#FD295E");
                                // Horizontal gradient from x = 0 to the measured width, e.g. 0 to
                                // 300 px for a 300 px wide title; REPEAT tiles it beyond that.
                                LinearGradient mLinearGradient = new LinearGradient(0, 0, width, 0,
                                        startColor,
                                        endColor, Shader.TileMode.REPEAT);
                                tv_recycler_module_title.getPaint()
                                        .setShader(mLinearGradient);
                                // Setting the same text again makes the view redraw with the new
                                // shader.
                                tv_recycler_module_title.setText(title);
                            } else {
                                tv_recycler_module_title.setTextColor(startColor);
                            }
                        }
                    }
                });
    }

}
