// Stand-in for Matisse (com.zhihu.android:matisse, not served): the picker's grid: a capture cell
// first when the spec asks for one, then one cell per media item. A tap on a media cell selects or
// deselects it, up to the spec's maximum.
package com.zhihu.matisse.internal.ui.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.databinding.PhotoCaptureItemBinding;
import com.zhihu.matisse.databinding.PhotoViewAllBinding;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAPTURE = 1;
    private static final int TYPE_MEDIA = 2;

    /** Takes a photo or video for the picker. */
    public interface OnPhotoCapture {
        void h0();
    }

    public interface OnSelectionChanged {
        void onSelectionChanged(List<Uri> selected);
    }

    private final SelectionSpec spec;
    private final View.OnClickListener captureListener;
    private final OnSelectionChanged selectionListener;
    private final List<Uri> items = new ArrayList<>();
    private final List<Uri> selected = new ArrayList<>();

    public AlbumMediaAdapter(SelectionSpec spec, View.OnClickListener captureListener, OnSelectionChanged selectionListener) {
        this.spec = spec;
        this.captureListener = captureListener;
        this.selectionListener = selectionListener;
    }

    public void setItems(List<Uri> media) {
        items.clear();
        items.addAll(media);
        selected.retainAll(media);
        notifyDataSetChanged();
    }

    public List<Uri> getSelected() {
        return new ArrayList<>(selected);
    }

    private int offset() {
        return spec.capture ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size() + offset();
    }

    @Override
    public int getItemViewType(int position) {
        return position < offset() ? TYPE_CAPTURE : TYPE_MEDIA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SquareFrameLayout cell = new SquareFrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int gap = Math.round(parent.getResources().getDisplayMetrics().density * 2);
        cell.setPadding(gap, gap, gap, gap);
        if (viewType == TYPE_CAPTURE) {
            TextView hint = new TextView(parent.getContext());
            hint.setText("Camera");
            hint.setGravity(Gravity.CENTER);
            hint.setTextColor(Color.WHITE);
            hint.setBackgroundColor(Color.DKGRAY);
            cell.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            PhotoCaptureItemBinding binding = new PhotoCaptureItemBinding(cell, hint);
            binding.rootLayout.setOnClickListener(captureListener);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new MediaHolder(new PhotoViewAllBinding(cell, image));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaHolder) {
            ((MediaHolder) holder).bind(items.get(position - offset()));
        }
    }

    private final class MediaHolder extends RecyclerView.ViewHolder {
        private final PhotoViewAllBinding binding;
        private Uri uri;

        MediaHolder(PhotoViewAllBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.rootLayout.setOnClickListener(v -> toggle());
        }

        void bind(Uri media) {
            uri = media;
            Glide.with(binding.photoImageView).load(media).into(binding.photoImageView);
            showSelection();
        }

        /**
         * A tap on the whole cell toggles selection here, while Matisse by default opens a preview
         * on a thumbnail tap and selects through the check box. With maxSelectable 3 and three
         * chosen, a fourth tap changes nothing and gives no notice, whereas Matisse reports the
         * over-count.
         */
        private void toggle() {
            if (selected.contains(uri)) {
                selected.remove(uri);
            } else if (selected.size() < spec.maxSelectable) {
                selected.add(uri);
            } else if (spec.maxSelectable == 1) {
                selected.clear();
                selected.add(uri);
                notifyDataSetChanged();
            }
            showSelection();
            selectionListener.onSelectionChanged(getSelected());
        }

        private void showSelection() {
            boolean on = selected.contains(uri);
            binding.rootLayout.setBackgroundColor(on ? 0xFF1E88E5 : Color.TRANSPARENT);
            binding.photoImageView.setAlpha(on ? 0.7f : 1f);
        }
    }
}
