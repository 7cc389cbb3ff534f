/*
 * Three outcomes a waiter can report: success, retry or failure.
 */
package com.amazonaws.waiters;

public enum WaiterState {
   SUCCESS,
   RETRY,
   FAILURE;
}
