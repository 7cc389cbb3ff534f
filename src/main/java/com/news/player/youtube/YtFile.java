/*
 * Pairs a Format with a url and gives the pair an ordering and value equality. Ordering looks only
 * at the format's primary, secondary and tertiary sort keys. equals and hashCode use both format
 * and url. So two files with equal keys but different urls compare as 0 while still being unequal.
 */
package com.news.player.youtube;

/**
 * 视频文件实体<br >
 * {@link #format},视频格式<br >
 * {@link #url},视频链接
 */
public final class YtFile implements Comparable {

    /**
     * 视频格式
     */
    public final Format format;

    /**
     * 视频链接
     */
    public String url;

    public YtFile(Format format, String url) {
        this.url = "";
        this.format = format;
        this.url = url;
    }

    @Override
    public int compareTo(Object o) {
        // Comparable is used raw here, so an argument that is not a YtFile fails this cast with
        // ClassCastException.
        YtFile other2 = (YtFile) o;
        Format other = other2.format;
        // Keys are compared by difference. For example, primary keys 2 and 5 give -3, so this file
        // sorts first; only a 0 falls through to the next key.
        int c = this.format.primarySortKey - other.primarySortKey;
        if (c == 0) {
            c = this.format.secondarySortKey - other.secondarySortKey;
            if (c == 0) {
                c = this.format.tertiarySortKey - other.tertiarySortKey;
                if (c == 0) {
                    return 0;
                }
            }
        }
        return c;
    }

    public String toString() {
        return "YtFile{format=" + this.format + ", url='" + this.url + "'}";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || YtFile.class != o.getClass()) {
            return false;
        }
        YtFile file = (YtFile) o;
        Format format2 = file.format;
        if (this.format == null ? format2 != null : !this.format.equals(format2)) {
            return false;
        }
        String url3 = file.url;
        if (this.url != null) {
            return this.url.equals(url3);
        }
        if (url3 != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = 0;
        // A null format or a null url contributes 0, matching the null handling in equals.
        int result = (this.format != null ? this.format.hashCode() : 0) * 31;
        if (this.url != null) {
            i = this.url.hashCode();
        }
        return result + i;
    }
}
