package com.syneria.shoppingguide.page.index.home.bean;

public class ResponseHomePickGoods {
}
