/*
 * Turns a team into a JSON object whose only property, "id", holds the team's followId.
 */
package com.fentedex.news.football.activity

import com.fentedex.news.data.Competition
import com.google.gson.JsonObject

object FollowIdJsonMapper : (Competition.Team) -> JsonObject {
    override fun invoke(t: Competition.Team): JsonObject {
        return JsonObject().apply { addProperty("id", t.followId) }
    }
}
