// Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner), which the registry does not serve.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
