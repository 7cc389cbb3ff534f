/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.fentedex.news.adapter;

public interface AdapterMarker {
}
