package com.syneria.shoppingguide.page.discount.bean;

import com.syneria.shoppingguide.model.response.ResponseGoods;

/**
 * 折扣商品一页：与 ResponseGoods 同形（status、data、total）
 */
public class ResponseDiscountGoods extends ResponseGoods {
}
