package com.syneria.shoppingguide.page.discount.bean;

public class ResponseDiscountGoods {
}
