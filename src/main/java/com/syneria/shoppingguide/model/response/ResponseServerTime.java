/*
 * Empty class: it declares no fields, so it carries no response data.
 */
package com.syneria.shoppingguide.model.response;

public class ResponseServerTime {
}
