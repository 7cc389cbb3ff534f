/*
 * Keeps typed references to a square capture item and its hint text, and exposes the square layout
 * as the root view for whoever inflates the item.
 */
package com.zhihu.matisse.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public final class PhotoCaptureItemBinding implements ViewBinding {
	@NonNull
	public final SquareFrameLayout rootLayout;

	@NonNull
	public final TextView captureHintView;

	/**
	 * The fields are final, so the pair is fixed once built.
	 */
	public PhotoCaptureItemBinding(
			@NonNull SquareFrameLayout rootLayout,
			@NonNull TextView captureHintView) {
		this.rootLayout = rootLayout;
		this.captureHintView = captureHintView;
	}


	@Override // androidx.viewbinding.ViewBinding
	@NonNull
	public View getRoot() {
		return this.rootLayout;
	}
}
