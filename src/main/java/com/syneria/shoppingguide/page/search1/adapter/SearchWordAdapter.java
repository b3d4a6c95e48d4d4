/*
 * Feeds a ListView with related search words, one row per entry in words, showing its getVal text.
 * getView recycles row views through a ViewHolder kept in the view's tag. On each call it rebinds
 * the text and sets two click handlers: taps on the word area go to OnWordClickListener, and taps
 * on the delete area go to OnWordActionListener, both with the row position. updateWords replaces
 * the list and the stored keyword, then asks the ListView to redraw.
 */
package com.syneria.shoppingguide.page.search1.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.search1.bean.GoodsSearchWordRelativeBean;

import java.util.List;

/**
 * 搜索关联词列表Adapter
 */

public class SearchWordAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsSearchWordRelativeBean> words;
    private LayoutInflater inflater = null;
    private OnWordClickListener wordClickListener;
    private OnWordActionListener wordActionListener;
    private String keyword = "";

    /**
     * Called when a row's word area is tapped, with that row's position.
     */
    public interface OnWordClickListener {
        void onItemClick(View itemView, int pos);
    }

    public void setOnWordClickListener(OnWordClickListener wordClickListener) {
        this.wordClickListener = wordClickListener;
    }

    /**
     * Same shape as OnWordClickListener, but it receives taps on the delete area, so the two are
     * set independently.
     */
    public interface OnWordActionListener {
        void onItemClick(View itemView, int pos);
    }

    public void setOnWordActionListener(OnWordActionListener wordActionListener) {
        this.wordActionListener = wordActionListener;
    }

    /**
     * 构造方法初始化
     */
    public SearchWordAdapter(Context context, List<GoodsSearchWordRelativeBean> words) {
        this.context = context;
        this.words = words;
        // The inflater is built from the application context, not the context passed in.
        inflater = LayoutInflater.from(context.getApplicationContext());
    }

    /**
     * 更新关键词
     */
    public void updateWords(String keyword, List<GoodsSearchWordRelativeBean> words) {
        this.keyword = keyword;
        // words is held by reference; getCount and getView read it directly, so it must be
        // non-null.
        this.words = words;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they do not follow an entry across updateWords.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The default single view type applies, so any recycled row can serve any position.
        return super.getItemViewType(position);
    }

    private class ViewHolder {
        LinearLayout wordLayout;
        TextView wordText;
        LinearLayout deleteLayout;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when the ListView has none to recycle; its child views are looked
        // up once and cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null root, so layout params on the layout's own root are not
            // applied; the lint warning for this is suppressed by the annotation.
            convertView = inflater.inflate(R.layout.ig, null);
            holder.wordLayout = (LinearLayout) convertView.findViewById(R.id.t8);
            holder.wordText = (TextView) convertView.findViewById(R.id.ja);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.t7);
            convertView.setTag(holder);
        } else {
            // Recycled rows were built by this method, so their tag holds this ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        String val = words.get(position).getVal();
        holder.wordText.setText(val);

        // Handlers are set anew on each call, so they carry this call's position rather than the
        // one the view showed last; both listeners must be set before a tap.
        holder.wordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordClickListener.onItemClick(v, position);
            }
        });

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordActionListener.onItemClick(v, position);
            }
        });

        return convertView;
    }


}
