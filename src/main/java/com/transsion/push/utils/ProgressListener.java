package com.transsion.push.utils;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface ProgressListener {
}
