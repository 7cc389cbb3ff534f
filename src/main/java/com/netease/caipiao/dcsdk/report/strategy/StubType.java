/*
 * Kinds of signals passed to strategies; each strategy reacts only to its own.
 */
package com.netease.caipiao.dcsdk.report.strategy;

public enum StubType {
    ADD_EVENT,
    FORE_GROUND,
    BACK_GROUND,
}
