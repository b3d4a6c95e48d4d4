/*
 * Holds a process-wide debug switch that StatManager.init sets from its logOn argument.
 */
package com.prisavio.stat.config;

public class DebugConfig {
    public static boolean enabled = false;
}
