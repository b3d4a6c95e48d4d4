package com.syneria.shoppingguide.page.index.category2.bean;

public class ResponseCategoryProNew {
}
