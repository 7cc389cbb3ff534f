/*
 * Declares two public fields and adds no lifecycle or layout code of its own to Fragment.
 */
package com.fentedex.news.vote.fragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.data.VoteData;

/** The vote detail page as a fragment: the vote it shows and the list of that vote's options. */
public class VoteDetailFragment extends Fragment {
    public VoteData voteData;
    public RecyclerView recyclerView;
}
