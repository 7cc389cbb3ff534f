// Stand-in for Matisse (com.zhihu.android:matisse, not served; the app's embedded picker): a picker
// that a page embeds. It asks for the media permission, shows a MediaSelectionFragment, takes
// photos or videos with the camera, and hands the chosen items to its parent (e_2.r) as an intent
// with "extra_result_selection" (uris) and "extra_result_selection_path" (strings).
package com.zhihu.matisse.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.MediaSelectionFragment;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;
import com.zhihu.matisse.internal.utils.MediaCapture;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

public class MatisseFragment extends Fragment implements AlbumMediaAdapter.OnPhotoCapture, MediaSelectionFragment.Host {
    /** The request code of a camera capture. */
    public static final int y = 24;

    /** The page that embeds the picker gets the chosen items here. */
    public interface e_2 {
        void r(Intent data);

        /** The picker is left without a choice. */
        void cancel();
    }

    public final SelectionSpec d = new SelectionSpec();
    public MediaCapture b;
    /** When the media permission was last requested (ms). */
    public long w;
    private boolean asked;
    private ActivityResultLauncher<String[]> mediaPermission;
    private ActivityResultLauncher<String> cameraPermission;
    private final int containerId = View.generateViewId();

    public static MatisseFragment newInstance(Set<MimeType> mimeTypes, int maxSelectable) {
        MatisseFragment fragment = new MatisseFragment();
        Bundle args = new Bundle();
        args.putSerializable("mime_types", EnumSet.copyOf(mimeTypes));
        args.putInt("max_selectable", maxSelectable);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Set<MimeType> types = (Set<MimeType>) args.getSerializable("mime_types");
            if (types != null) {
                d.b = types;
            }
            d.maxSelectable = args.getInt("max_selectable", 1);
        }
        b = new MediaCapture(this, y);
        com.fentedex.news.adapter.holder.CallbackDispatcher permissionResult = new com.fentedex.news.adapter.holder.CallbackDispatcher(this);
        mediaPermission = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                permissionResult::onActivityResult);
        cameraPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            try {
                new com.fentedex.news.fragment.FragmentActionConsumer(this, 4).accept(granted);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(containerId);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(containerId) == null) {
            getChildFragmentManager().beginTransaction().add(containerId, new MediaSelectionFragment()).commitNow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!hasMediaPermission() && !asked) {
            u0();
        }
    }

    String[] mediaPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return d.onlyVideo() ? new String[]{Manifest.permission.READ_MEDIA_VIDEO}
                    : new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public boolean hasMediaPermission() {
        for (String permission : mediaPermissions()) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** True once the system no longer shows the permission request (denied for good). */
    public boolean m0() {
        return asked && !shouldShowRequestPermissionRationale(mediaPermissions()[0]);
    }

    /** Asks for the media permission. */
    public void u0() {
        asked = true;
        w = System.currentTimeMillis();
        mediaPermission.launch(mediaPermissions());
    }

    /** Opens the app's settings page, where a permission denied for good can be granted. */
    public void w0() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().getPackageName(), null)));
    }

    @Override
    public SelectionSpec getSpec() {
        return d;
    }

    /** The capture cell: the camera permission first, then the camera. */
    @Override
    public void h0() {
        cameraPermission.launch(Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == y && resultCode == android.app.Activity.RESULT_OK && b.getCapturedUri() != null) {
            ArrayList<Uri> captured = new ArrayList<>();
            captured.add(b.getCapturedUri());
            onSelectionDone(captured);
        }
    }

    @Override
    public void onSelectionDone(ArrayList<Uri> selected) {
        Intent data = MatisseActivity.resultIntent(requireContext(), selected);
        if (getParentFragment() instanceof e_2) {
            ((e_2) getParentFragment()).r(data);
        } else if (getActivity() instanceof e_2) {
            ((e_2) getActivity()).r(data);
        }
    }
}
