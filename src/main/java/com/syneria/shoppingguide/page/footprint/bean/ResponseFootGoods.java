package com.syneria.shoppingguide.page.footprint.bean;

public class ResponseFootGoods {
}
