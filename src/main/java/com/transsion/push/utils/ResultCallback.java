package com.transsion.push.utils;

/**
 * Declares no methods; BitmapCollector instances are held through this type.
 */
public interface ResultCallback {
}
