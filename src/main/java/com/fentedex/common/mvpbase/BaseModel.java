package com.fentedex.common.mvpbase;

/**
 * Marker of the models that a presenter loads its data through.
 */
public interface BaseModel {
}
