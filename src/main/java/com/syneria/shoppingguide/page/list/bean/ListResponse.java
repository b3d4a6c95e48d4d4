package com.syneria.shoppingguide.page.list.bean;

public class ListResponse {
}
