/*
 * Shows a section's label text and hides the view when the label is null or empty.
 */
package com.syneria.shoppingguide.page.detail.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.detail.section.LabelSection;

/**
 * Function: 标签礼券
 */
public class GoodsDetailModule2Label extends RecyclerView.ViewHolder {

    private TextView labelText;

    public GoodsDetailModule2Label(View rootView) {
        super(rootView);
        labelText = (TextView) rootView.findViewById(R.id.detail_label);
    }

    public void bindItem(LabelSection labelSection) {
        String label = labelSection.getLabel();
        labelText.setText(label);
        // TextUtils.isEmpty treats null and "" alike, and both collapse the view with GONE, so it
        // takes no layout space. The text is set first either way.
        labelText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }
}
