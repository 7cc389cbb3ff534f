/*
 * Single-method factory returning an array of transforms for a uri and a raw header map.
 */
package transform;

import android.net.Uri;

import java.util.Map;

/** Gives the transforms that apply to a source, picked by its uri and response headers. */
public interface TransformProvider {
    Transform[] createTransforms(Uri uri, Map map);
}
