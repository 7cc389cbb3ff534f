/*
 * A single-method callback carrying one boolean, so a lambda can implement it.
 */
package com.fentedex.news.activity;

/** Told a yes/no answer, such as whether the located area differs from the chosen one. */
public interface BooleanListener {
    void onChanged(boolean value);
}
