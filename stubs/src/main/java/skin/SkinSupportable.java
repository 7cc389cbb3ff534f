// Stand-in for skin-support (skin.support, not served): a view or decoration that re-reads its
// colours and drawables when the skin (day or night resources) changes.
package skin;

public interface SkinSupportable {
    void applySkin();
}
