package com.syneria.shoppingguide.page.index.nine.bean;

public class ResponseNineListNew {
}
