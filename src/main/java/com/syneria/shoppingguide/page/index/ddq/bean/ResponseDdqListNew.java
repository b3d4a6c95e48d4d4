package com.syneria.shoppingguide.page.index.ddq.bean;

public class ResponseDdqListNew {
}
