/*
 * A data row holding a list of listening channels; its view type is always -16.
 */
package app.listening;

import com.fentedex.news.data.BaseData;

import java.util.List;

public final class ChannelHeaderData extends BaseData {
    public List<ListeningChannel> channels;

    @Override
    public final int getType() {
        return -16;
    }
}
