/*
 * Declares the match-details model contract but adds no members of its own.
 */
package com.fentedex.news.football.model;

import com.fentedex.news.football.contract.MatchDetailsContract;

public class MatchDetailsModel implements MatchDetailsContract.Model {
}
