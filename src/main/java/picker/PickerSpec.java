/*
 * A synchronized static map from id to spec acts as a registry. getInstance returns the stored
 * spec, or makes, stores and returns a new one with default fields. The launcher and the picker
 * screen write and read the same public fields, so each id's settings last for the whole process.
 */
package picker;

import com.zhihu.matisse.MimeType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The settings of one media picker, kept under its id so that the picker screen, started with the
 * id as an extra, finds the settings its launcher made. The same id gives the same spec.
 */
public final class PickerSpec {
    private static final Map<String, PickerSpec> SPECS = new HashMap<>();

    public String id;
    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    /**
     * Defaults until they are set: one item selectable, a three-column grid, thumbnails at half
     * size and no cap on the original's size.
     */
    public int maxSelectable = 1;
    public List<Object> onSelectedListeners;
    public boolean capture;
    public Object captureStrategy;
    public int spanCount = 3;
    public int gridExpectedSize;
    public float thumbnailScale = 0.5f;
    public Object imageEngine;
    public boolean hasInited;
    public boolean originalable;
    public boolean autoHideToolbar;
    public int originalMaxSize = Integer.MAX_VALUE;
    public boolean showPreview = true;
    public boolean keepSelection = true;

    public static synchronized PickerSpec getInstance(String id) {
        PickerSpec spec = SPECS.get(id);
        if (spec == null) {
            spec = new PickerSpec();
            spec.id = id;
            SPECS.put(id, spec);
        }
        return spec;
    }
}
