/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.syneria.shoppingguide.model.response;

public class ResponseTodayTotalUpdateData {
}
