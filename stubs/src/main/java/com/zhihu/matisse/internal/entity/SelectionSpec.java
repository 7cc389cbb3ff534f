// Stand-in for Matisse (com.zhihu.android:matisse, not served): what a picker offers: the media
// types (b), how many may be chosen, and whether a capture cell is shown.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;

import java.util.Set;

public final class SelectionSpec {
    public Set<MimeType> b = MimeType.ofImage();
    public int maxSelectable = 1;
    public boolean capture = true;

    public boolean onlyVideo() {
        return b.containsAll(MimeType.ofVideo()) && !b.containsAll(MimeType.ofImage());
    }
}
