/*
 * Drives a list footer made of a spinner and a status line, both driven by an integer load state.
 * bind maps the state to a spinner visibility and a default tip, then lets a non-empty caller
 * message replace the tip.
 */
package com.syneria.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;

/**
 * 列表底部加载状态（布局 hv）
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    private ProgressBar progress;
    private TextView text;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        // Replaces any existing layout params so the footer spans the list's full width and wraps
        // its height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progress = (ProgressBar) itemView.findViewById(R.id.footer_progress);
        text = (TextView) itemView.findViewById(R.id.footer_text);
    }

    /**
     * 0/1 加载中，4 加载失败，12 点击加载更多，11/15/17 没有更多，其余不显示；msg 非空时显示 msg
     */
    public void bind(int state, String msg) {
        boolean loading = state == 0 || state == 1;
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Starts empty, so an unlisted state such as 2 hides the spinner and shows no text unless
        // msg is given.
        String tip = "";
        if (loading) {
            tip = "正在加载...";
        } else if (state == 4) {
            tip = "加载失败";
        } else if (state == 12) {
            tip = "点击加载更多";
        } else if (state == 11 || state == 15 || state == 17) {
            tip = "没有更多了";
        }
        // For example, state 4 with a null msg shows the failure tip, while state 4 with a msg set
        // shows that msg instead.
        text.setText(TextUtils.isEmpty(msg) ? tip : msg);
    }
}
