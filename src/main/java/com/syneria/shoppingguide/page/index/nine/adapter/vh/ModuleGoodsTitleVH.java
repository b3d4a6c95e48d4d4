/*
 * Shows a module's title filled with a horizontal color gradient. bindData sets the text at once.
 * It then waits for the next layout pass, when the TextView has a real width, builds a shader that
 * spans that width and sets the title again so the text redraws with it.
 */
package com.syneria.shoppingguide.page.index.nine.adapter.vh;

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
import com.syneria.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.syneria.shoppingguide.util.common.LogUtil;

public class ModuleGoodsTitleVH extends RecyclerView.ViewHolder {
    @Bind(R.id.rx) LinearLayout linear_recycler_module_title_base;
    @Bind(R.id.a6n) TextView tv_recycler_module_title;
    private Context appContext;
    private Activity activity;

    public ModuleGoodsTitleVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
    }

    /**
     * Holds the last bound title. The layout listener reads this field when it fires instead of
     * keeping its own copy, so it uses the most recently bound text.
     */
    String title;

    public void bindData(NineNewListDataBean dataBean) {
        title = dataBean.getTitle();
        tv_recycler_module_title.setText(title);
        // Before layout the width can still be zero, so the shader is built in a listener that
        // runs on the next global layout.
        tv_recycler_module_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once for each bindData call.
                // Without this it would rebuild the shader on every later layout.
                tv_recycler_module_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = tv_recycler_module_title.getWidth();
                tv_recycler_module_title.getHeight();
                LogUtil.log("RecNineNewNavigationAdapter---tvTitle-width-->" + width);
                String colorBegin = "#873CFE";
                if (!TextUtils.isEmpty(colorBegin)) {
                    int startColor = Color.parseColor(colorBegin);
                    String colorEnd = "#FD295E";
                    if (!TextUtils.isEmpty(colorEnd)) {
                        int endColor = Color.parseColor(colorEnd);
                        // The ramp runs along a horizontal line from x=0 to x=width between two
                        // fixed colors. With REPEAT, anything drawn past width starts the ramp
                        // again.
                        LinearGradient titleGradient = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.REPEAT);
                        tv_recycler_module_title.getPaint().setShader(titleGradient);
                        // Setting the text again makes the view redraw with the shader that is now
                        // on its paint.
                        tv_recycler_module_title.setText(title);
                    } else {
                        tv_recycler_module_title.setTextColor(startColor);
                    }
                }
            }
        });
    }
}
