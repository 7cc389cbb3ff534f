/*
 * Interface with no members, so implementing it adds only a type.
 */
package com.fentedex.news.adapter;

public interface EmptyMarker {}
