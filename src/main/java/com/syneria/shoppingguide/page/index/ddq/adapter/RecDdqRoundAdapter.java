/*
 * Row of round labels, each showing its round_show text, where the entry at the selected index
 * gets the highlight colours. A tap only reports its position to the listener; the highlight moves
 * when setSelected is called.
 */
package com.syneria.shoppingguide.page.index.ddq.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 咚咚抢场次指示器：每场显示 round_show，选中场次高亮
 */
public class RecDdqRoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private List<RushBuyRoundBean> rounds;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first round is highlighted until setSelected is called.
     */
    private int selected;

    public RecDdqRoundAdapter(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every label, which clears the old highlight as well as drawing the new one.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rounds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tabs_round_cell, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tab = (TextView) holder.itemView;
        tab.setText(rounds.get(position).getRound_show());
        tab.setTextColor(position == selected ? Color.WHITE : 0xFF333333);
        tab.setBackgroundColor(position == selected ? 0xFFFF2E54 : Color.TRANSPARENT);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter position at tap time rather than the bound one; the listener
                // must be set before any tap.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
