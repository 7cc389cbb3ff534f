/*
 * Holds the views of the media selection screen so callers reach them as typed fields instead of
 * looking them up; the root constraint layout is what getRoot hands back.
 */
package com.zhihu.matisse.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMediaSelectionBinding  implements ViewBinding{

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout bottomBar;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView selectionCountView;

	/**
	 * The parameter order differs from the field order, so callers must pass the count text view
	 * before the bottom bar.
	 */
	public FragmentMediaSelectionBinding(
			@NonNull  ConstraintLayout rootView,
			@NonNull TextView selectionCountView,
			@NonNull  ConstraintLayout bottomBar,
			@NonNull RecyclerView recyclerView) {
		this.rootView = rootView;
		this.selectionCountView = selectionCountView;
		this.bottomBar = bottomBar;
		this.recyclerView = recyclerView;
	}


	@Override // androidx.viewbinding.ViewBinding
	@NonNull
	public View getRoot() {
		return this.rootView;
	}
}
