/*
 * On first creation it hosts a ConversationFragment with the stranger flag set. Separately, it
 * observes its own activity-scoped ConversationViewModel's stranger list, reduced to its size.
 * Each size goes to a DispatchObserver built with this activity and 0. This view model is separate
 * from the fragment's, which is scoped to the fragment.
 */
package com.fentedex.news.chat;

import android.os.Bundle;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;

import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.chat.viewmodel.ConversationViewModel;

/**
 * Lists the chats with strangers; it closes itself once no such chat is left.
 */
public class StrangerListActivity extends NewsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            ConversationFragment fragment = new ConversationFragment();
            Bundle args = new Bundle();
            args.putBoolean(ConversationFragment.ARG_STRANGER, true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
        ConversationViewModel viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        // A null list counts as size 0; the size is boxed as Object for the observer.
        Transformations.map(viewModel.strangerConversations, list -> (Object) (list == null ? 0 : list.size()))
                .observe(this, new DispatchObserver(this, 0));
    }
}
