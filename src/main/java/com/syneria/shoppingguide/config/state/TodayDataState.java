/*
 * Keeps one static int for the life of the process; it starts at 0 and is never persisted, so each
 * new process begins at 0.
 */
package com.syneria.shoppingguide.config.state;

/**
 * 首页分类标签本次运行的状态：1 已从服务器取得并存入本地库，0 未取得
 */
public class TodayDataState {

    private static int state;

    public static int getState() {
        return state;
    }

    public static void setState(int state) {
        TodayDataState.state = state;
    }
}
