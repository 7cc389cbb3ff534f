/*
 * Callbacks through which a match details page receives its match, header fields, subscription
 * state and votes.
 */
package app.follow2;

import com.fentedex.news.football.data.Match;

/**
 * What MatchDetailsPresenter and the vote observers show on the match details page.
 */
public interface MatchDetailsView {
    void setMatch(Match match);

    void setTitle(String title);

    void setTeamLogos(String homeLogoUrl, String awayLogoUrl);

    void setTeamNames(String homeName, String awayName);

    void setScore(String homeScore, String awayScore);

    void setStatus(String status);

    void updateSubscribeState(boolean subscribed);

    /**
     * One call carries both totals and both voted flags, so both sides are redrawn together.
     */
    void updateVoteState(int homeVoteCount, int awayVoteCount, boolean homeVoted, boolean awayVoted);

    void disableVoting();

    void showLanguageError();
}
