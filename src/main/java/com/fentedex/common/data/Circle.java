/*
 * Wraps a single integer result; nothing here interprets its value.
 */
package com.fentedex.common.data;

/**
 * 相关权限实体
 */
public class Circle {
    public int result;
}
