package com.syneria.shoppingguide.page.favorite.bean;

public class ResponseCollectList {
}
