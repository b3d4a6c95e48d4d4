/*
 * Empty response bean with no fields or methods.
 */
package com.syneria.shoppingguide.page.tlj.bean;

public class ResponseShareInfo {
}
