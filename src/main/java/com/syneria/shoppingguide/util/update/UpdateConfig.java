package com.syneria.shoppingguide.util.update;

/**
 * 版本检查状态
 */
public class UpdateConfig {

    /**
     * 60002 检查中，60004 未检查/失败，60005 已检查
     */
    public static int resultCode = 60004;
}
