/*
 * Declares what a search screen exposes: its activity and launch intent, header, two input
 * accessors and search button, plus the history and hot-word area with its empty hint, tag layout,
 * clear text and grid.
 */
package com.syneria.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneria.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface SearchPageView {

    Activity getActivity();

    Intent getIntent();

    LinearLayout getHeaderLayout();

    CleanableEditText getSearchInput();

    EditText getEditText();

    Button getSearchButton();


    /* 搜索历史、热门UI*/
    TextView getEmptyHint();

    LinearLayout getHistoryLayout();

    TagFlowLayout getTagLayout();

    TextView getClearText();

    GridView getHotWordsGrid();
}
