// Stand-in for Matisse (com.zhihu.android:matisse, not served): the full-screen picker. It reads
// its spec from PickerSpec by the "id" extra, shows a MediaSelectionFragment, and returns the
// chosen items as "extra_result_selection" (uris) and "extra_result_selection_path" (strings). w
// keeps the MD5 of each photo or video taken with the camera here.
package com.zhihu.matisse.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.MediaSelectionFragment;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;
import com.zhihu.matisse.internal.utils.MediaCapture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import picker.PickerSpec;

public class MatisseActivity extends AppCompatActivity implements AlbumMediaAdapter.OnPhotoCapture, MediaSelectionFragment.Host {
    private static final int REQUEST_CAPTURE = 24;

    /** The MD5 of each photo or video taken with the camera in the picker. */
    public static final List<String> w = Collections.synchronizedList(new ArrayList<>());

    public final SelectionSpec d = new SelectionSpec();
    public MediaCapture b;
    private ActivityResultLauncher<String[]> mediaPermission;
    private ActivityResultLauncher<String> cameraPermission;

    static Intent resultIntent(Context context, ArrayList<Uri> selected) {
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : selected) {
            // The path extra holds each uri as a string here, unlike Matisse, which resolves each
            // chosen item to its file path.
            paths.add(uri.toString());
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("extra_result_selection", selected);
        data.putStringArrayListExtra("extra_result_selection_path", paths);
        return data;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PickerSpec spec = PickerSpec.getInstance(getIntent().getStringExtra("id"));
        if (spec != null && spec.mimeTypeSet != null) {
            d.b = spec.mimeTypeSet;
            d.maxSelectable = spec.maxSelectable;
            d.capture = spec.capture;
        }
        b = new MediaCapture(this, REQUEST_CAPTURE);
        mediaPermission = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            MediaSelectionFragment page = (MediaSelectionFragment) getSupportFragmentManager().findFragmentByTag("media");
            if (page != null) {
                page.reload();
            }
        });
        cameraPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            try {
                new com.fentedex.news.auth.DispatchConsumer(this, 5).accept(granted);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        FrameLayout frame = new FrameLayout(this);
        frame.setId(View.generateViewId());
        setContentView(frame);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(frame.getId(), new MediaSelectionFragment(), "media").commit();
        }
        if (!hasMediaPermission()) {
            mediaPermission.launch(Build.VERSION.SDK_INT >= 33
                    ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                    : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    @Override
    public SelectionSpec getSpec() {
        return d;
    }

    @Override
    public boolean hasMediaPermission() {
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void h0() {
        cameraPermission.launch(Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && b.getCapturedUri() != null) {
            String md5 = MediaCapture.md5(this, b.getCapturedUri());
            if (md5 != null) {
                w.add(md5);
            }
            ArrayList<Uri> captured = new ArrayList<>();
            captured.add(b.getCapturedUri());
            onSelectionDone(captured);
        }
    }

    @Override
    public void onSelectionDone(ArrayList<Uri> selected) {
        setResult(RESULT_OK, resultIntent(this, selected));
        finish();
    }
}
