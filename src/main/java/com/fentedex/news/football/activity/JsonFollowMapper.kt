/*
 * Turns a team into a follow request object holding its follow id and an empty followType, with
 * one shared INSTANCE for all callers.
 */
package com.fentedex.news.football.activity

import com.fentedex.news.data.Competition
import com.google.gson.JsonObject

class JsonFollowMapper : (Competition.Team) -> JsonObject {
    override fun invoke(team: Competition.Team): JsonObject = JsonObject().apply {
        addProperty("id", team.followId)
        addProperty("followType", "")
    }
    companion object {
        val INSTANCE = JsonFollowMapper()
    }
}
