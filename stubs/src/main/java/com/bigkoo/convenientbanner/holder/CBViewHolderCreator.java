// Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner), which the registry does not serve.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
