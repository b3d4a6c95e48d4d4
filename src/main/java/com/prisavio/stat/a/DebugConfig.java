package com.prisavio.stat.a;

public class DebugConfig {
    public static boolean enabled = false;
}
