/*
 * Inflates a vote layout into this ConstraintLayout, keeps its home and away text views and a
 * VoteBarView, and fills them from vote counts. setHomeAndAway first sets or clears an arrow icon
 * on each label. Then, when any votes exist, it writes the home percentage, writes its complement
 * to 100, and passes the home percentage to the bar.
 */
package com.fentedex.news.football.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galviza.news.more.ke.R;

import java.math.BigDecimal;

public class VoteViewGroup extends ConstraintLayout {

    public TextView homeTextView;
    public TextView awayTextView;
    public VoteBarView voteBar;


    public VoteViewGroup(Context context) {
        this(context, null);
    }

    public VoteViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the findViewById calls so that the three child views exist to
        // be found.
        View.inflate(getContext(), R.layout.vote, this);

        homeTextView = findViewById(R.id.tv_home);
        awayTextView = findViewById(R.id.tv_away);
        voteBar = findViewById(R.id.vote_bar);
    }

    /**
     * isHomeCloser puts the icon after the home text and homeCloser puts it before the away text.
     * The two flags are applied independently.
     */
    public void setHomeAndAway(boolean isHomeCloser, boolean homeCloser, int homeVotes, int awayVotes) {
        Drawable up = AppCompatResources.getDrawable(getContext(), R.drawable.ic_upp);
        if (isHomeCloser) {
            homeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, up, null);
        } else {
            homeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        if (homeCloser) {
          awayTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(up, null, null, null);
        } else {
            awayTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        // With no votes, the labels and bar keep their previous text and progress, and the
        // division by a zero total below is never reached.
        if (homeVotes + awayVotes == 0) {
            return;
        }

        BigDecimal homeVoteBigDecimal = new BigDecimal(homeVotes);
        Float total = homeVotes * 1f + awayVotes;

        // home share in percent, rounded to two decimals before scaling
        BigDecimal perBigDecimal = homeVoteBigDecimal.divide(new BigDecimal(total), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(100));
        // Example: 1 home vote and 2 away votes give 0.33 times 100, so 33, and the away label
        // shows 67. The two labels always sum to 100.
        int result = perBigDecimal.intValue();
        homeTextView.setText(result + "%");
        awayTextView.setText((100 - result) + "%");
        voteBar.setHomeProgress(result);
    }
}
