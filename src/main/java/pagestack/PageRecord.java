/*
 * One page entry for PageStack, with a fixed name, an optional display alias and a numeric ID.
 */
package pagestack;

public final class PageRecord {

    public final String pageName;
    public String alias;
    public int pageId;

    public PageRecord() {
        pageName = "MainActivity_post_empty";
    }

    public PageRecord(int pageId, String pageName, String alias) {
        this.pageId = pageId;
        this.pageName = pageName;
        this.alias = alias;
    }
}
