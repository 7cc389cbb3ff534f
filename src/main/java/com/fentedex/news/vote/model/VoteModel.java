/*
 * Vote contract model that declares no members of its own.
 */
package com.fentedex.news.vote.model;

import com.fentedex.news.vote.contract.VoteContract;

public class VoteModel implements VoteContract.Model {
}
