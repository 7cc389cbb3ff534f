package com.fentedex.news.chat.callback;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

/**
 * Empty-state view for the conversation list, shown through the loadsir callback mechanism.
 */
public class ConversationEmptyCallback extends Callback {
    @Override
    public final int getLayoutId() {
        return R.layout.layout_conversation_empty;
    }
}
