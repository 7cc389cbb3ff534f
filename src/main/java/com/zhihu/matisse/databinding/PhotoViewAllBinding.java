/*
 * Keeps typed references to a square photo cell and its image view, and returns the square layout
 * as the root view of the cell.
 */
package com.zhihu.matisse.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public final class PhotoViewAllBinding implements ViewBinding {
	@NonNull
	public final SquareFrameLayout rootLayout;

	@NonNull
	public final ImageView photoImageView;

	/**
	 * The fields are final, so each binding stays tied to the views it was built with.
	 */
	public PhotoViewAllBinding(
			@NonNull SquareFrameLayout rootLayout,
			@NonNull ImageView photoImageView) {
		this.rootLayout = rootLayout;
		this.photoImageView = photoImageView;
	}


	@Override // androidx.viewbinding.ViewBinding
	@NonNull
	public View getRoot() {
		return this.rootLayout;
	}
}
