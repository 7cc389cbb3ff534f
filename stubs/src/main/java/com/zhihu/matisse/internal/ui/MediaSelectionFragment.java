// Stand-in for Matisse (com.zhihu.android:matisse, not served): the picker's page: the media of the
// chosen types from MediaStore (newest first) in a grid, with a bar that counts the selection and,
// when tapped, hands it to the host (the activity or parent fragment).
package com.zhihu.matisse.internal.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.databinding.FragmentMediaSelectionBinding;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaSelectionFragment extends Fragment implements AlbumMediaAdapter.OnSelectionChanged {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    /** The activity or parent fragment that shows this page. */
    public interface Host {
        SelectionSpec getSpec();

        boolean hasMediaPermission();

        void onSelectionDone(ArrayList<Uri> selected);
    }

    private FragmentMediaSelectionBinding binding;
    private AlbumMediaAdapter adapter;

    private Host host() {
        return getParentFragment() instanceof Host ? (Host) getParentFragment() : (Host) requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SelectionSpec spec = host().getSpec();
        ConstraintLayout root = new ConstraintLayout(inflater.getContext());
        root.setId(View.generateViewId());
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(View.generateViewId());
        ConstraintLayout bottomBar = new ConstraintLayout(inflater.getContext());
        bottomBar.setId(View.generateViewId());
        bottomBar.setBackgroundColor(Color.DKGRAY);
        TextView count = new TextView(inflater.getContext());
        count.setId(View.generateViewId());
        count.setTextColor(Color.WHITE);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        count.setPadding(pad, pad / 2, pad, pad / 2);
        bottomBar.addView(count, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ConstraintLayout.LayoutParams listParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        listParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        listParams.bottomToTop = bottomBar.getId();
        root.addView(recyclerView, listParams);
        ConstraintLayout.LayoutParams barParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(bottomBar, barParams);

        binding = new FragmentMediaSelectionBinding(root, count, bottomBar, recyclerView);
        adapter = new AlbumMediaAdapter(spec, new playlist.ClickActionListener(this, 5), this);
        // The span count here follows the grid's shape, while Matisse takes it from the spec's
        // span count or expected cell size.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Three columns, or more where the grid is low, so that a row of square cells fits it whole.
                if (getWidth() > 0 && getHeight() > 0) {
                    setSpanCount(Math.max(3, (getWidth() + getHeight() - 1) / getHeight()));
                }
                super.onLayoutChildren(recycler, state);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.bottomBar.setOnClickListener(v -> {
            if (!adapter.getSelected().isEmpty()) {
                host().onSelectionDone(new ArrayList<>(adapter.getSelected()));
            }
        });
        onSelectionChanged(new ArrayList<>());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /** Reads the media again (after a permission grant or a capture). */
    public void reload() {
        if (binding == null || !host().hasMediaPermission()) {
            return;
        }
        final SelectionSpec spec = host().getSpec();
        final ContentResolver resolver = requireContext().getContentResolver();
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            List<Uri> media = query(resolver, spec);
            main.post(() -> {
                if (adapter != null) {
                    adapter.setItems(media);
                }
            });
        });
    }

    /**
     * Queries every external file of the spec's types, with no album filter, while Matisse's
     * fragment shows one album passed to it, loaded through its album-media loader.
     */
    static List<Uri> query(ContentResolver resolver, SelectionSpec spec) {
        List<String> types = new ArrayList<>();
        StringBuilder where = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        for (MimeType type : spec.b) {
            where.append(types.isEmpty() ? "?" : ",?");
            types.add(type.toString());
        }
        where.append(')');
        Uri collection = MediaStore.Files.getContentUri("external");
        List<Uri> result = new ArrayList<>();
        try (Cursor cursor = resolver.query(collection, new String[]{MediaStore.MediaColumns._ID},
                where.toString(), types.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    result.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
                }
            }
        } catch (RuntimeException e) {
            // No media provider: an empty grid.
        }
        return result;
    }

    @Override
    public void onSelectionChanged(List<Uri> selected) {
        SelectionSpec spec = host().getSpec();
        binding.selectionCountView.setText(selected.size() + "/" + spec.maxSelectable);
        if (spec.maxSelectable == 1 && selected.size() == 1) {
            host().onSelectionDone(new ArrayList<>(selected));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        adapter = null;
    }
}
