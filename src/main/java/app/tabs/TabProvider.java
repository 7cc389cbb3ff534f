/*
 * Supplies a title and a view for each tab position.
 */
package app.tabs;

import android.view.View;

/**
 * 标签数据接口
 */
public interface TabProvider {

    String getTitle(int position);

    View getView(int position);
}
