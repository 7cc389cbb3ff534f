/*
 * Click handler that BaseSimpleAdapter attaches to each row on bind, holding that row's item and
 * position. It first lets the adapter update its state through onItemSelected, then passes the
 * item to the adapter's listener if one is set.
 */
package com.news.publication.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
	public final BaseSimpleAdapter adapter;
	public final Object item;
	public final int position;

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		int i = this.position;
		this.adapter.onItemSelected(i, this.item);
		BaseSimpleAdapter.OnItemClickListener onItemClickListener = this.adapter.listener;
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(this.item);
		}
	}

	public ItemClickListener(BaseSimpleAdapter baseSimpleAdapter, Object obj, int i) {
		this.adapter = baseSimpleAdapter;
		this.item = obj;
		this.position = i;
	}
}
