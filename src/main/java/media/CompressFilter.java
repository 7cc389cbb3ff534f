/*
 * A compression predicate for an image compressor.
 */
package media;

import java.util.Locale;

import top.zibin.luban.CompressionPredicate;

/** Compresses every image but GIFs, which would lose their animation. */
public final class CompressFilter implements CompressionPredicate {
    @Override
    public boolean apply(String path) {
        // Locale.ROOT keeps the lowercasing stable across locales, so ".GIF" also matches; a null
        // path is not compressed.
        return path != null && !path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
