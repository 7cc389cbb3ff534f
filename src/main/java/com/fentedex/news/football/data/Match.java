/*
 * Holds the details of one football match as plain strings plus two flags, and implements
 * Parcelable so a Match can be flattened into an Android Parcel and rebuilt on the other side.
 * writeToParcel and the Parcel constructor walk the same 22 fields in the same order, so a field
 * added to one must be added to the other at the same position. equals compares a subset of those
 * fields and hashCode mixes a partly different subset. Every field starts as null or false and is
 * filled through the setters or the Parcel constructor.
 */
package com.fentedex.news.football.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Match implements Parcelable {
    /**
     * Status labels kept as strings; nothing in this class compares matchStatus against them, so
     * setMatchStatus accepts any string, including one that matches none of these.
     */
    public static final String CANCEL = "Cancel";
    /**
     * Parcelable factory that the platform looks up by the exact name CREATOR; it rebuilds a Match
     * by handing the Parcel to the Parcel constructor.
     */
    public static final Creator<Match> CREATOR = new Creator<Match>() {

        @Override // android.os.Parcelable.Creator
        public Match createFromParcel(Parcel parcel) {
            return new Match(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Match[] newArray(int i) {
            return new Match[i];
        }
    };
    public static final String FIXTURE = "Fixture";
    public static final String PLAYED = "Played";
    public static final String PLAYING = "Playing";
    public static final String POSTPONED = "Postponed";
    public static final String UNCERTAIN = "Uncertain";
    private String awayFollowId;
    private String awayLogo;
    private String awayName;
    private String awayScore;
    private String competitionFollowId;
    private String competitionId;
    private String competitionName;
    private String groupTime;
    private String homeFollowId;
    private String homeLogo;
    private String homeName;
    private String homeScore;
    /**
     * Public and mutable, and left out of both equals and hashCode, so two matches that differ
     * only here compare equal; it is still carried through the Parcel as the last byte.
     */
    public boolean isExposure;
    /**
     * Carried through the Parcel but read by neither equals nor hashCode.
     */
    private String language;
    private String matchId;
    private String matchIndex;
    private String matchStatus;
    private String playingShowTime;
    private String postId;
    private boolean subscribe;
    private String startTime;
    private String startTimestr;

    /**
     * Returning 0 declares that the Parcel holds no file descriptors, which fits because only
     * strings and bytes are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every string null and both flags false; equals treats two nulls in the same field as
     * a match.
     */
    public Match() {
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass is never equal to a
     * plain Match. subscribe is tested first as the cheapest check, then each compared string in
     * turn, with null equal only to null. competitionId, homeFollowId, awayFollowId, language and
     * isExposure are never compared, so matches that differ only in those fields are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Match match = (Match) obj;
        if (this.subscribe != match.subscribe) {
            return false;
        }
        if (matchId == null ? match.matchId != null : !matchId.equals(match.matchId)) {
            return false;
        }
        if (matchIndex == null ? match.matchIndex != null : !matchIndex.equals(match.matchIndex)) {
            return false;
        }
        if (competitionName == null ? match.competitionName != null : !competitionName.equals(match.competitionName)) {
            return false;
        }
        if (homeName == null ? match.homeName != null : !homeName.equals(match.homeName)) {
            return false;
        }
        if (homeLogo == null ? match.homeLogo != null : !homeLogo.equals(match.homeLogo)) {
            return false;
        }
        if (homeScore == null ? match.homeScore != null : !homeScore.equals(match.homeScore)) {
            return false;
        }
        if (awayName == null ? match.awayName != null : !awayName.equals(match.awayName)) {
            return false;
        }
        if (awayLogo == null ? match.awayLogo != null : !awayLogo.equals(match.awayLogo)) {
            return false;
        }
        if (awayScore == null ? match.awayScore != null : !awayScore.equals(match.awayScore)) {
            return false;
        }
        if (startTime == null ? match.startTime != null : !startTime.equals(match.startTime)) {
            return false;
        }
        if (matchStatus == null ? match.matchStatus != null : !matchStatus.equals(match.matchStatus)) {
            return false;
        }
        if (postId == null ? match.postId != null : !postId.equals(match.postId)) {
            return false;
        }
        if (groupTime == null ? match.groupTime != null : !groupTime.equals(match.groupTime)) {
            return false;
        }
        if (startTimestr == null ? match.startTimestr != null : !startTimestr.equals(match.startTimestr)) {
            return false;
        }
        if (playingShowTime == null ? match.playingShowTime != null : !playingShowTime.equals(match.playingShowTime)) {
            return false;
        }
        // The last compared field is returned directly instead of through another if: equal when
        // both are non-null and equal or both are null.
        String otherCompetitionFollowId = match.competitionFollowId;
        if (competitionFollowId != null) {
            return competitionFollowId.equals(otherCompetitionFollowId);
        }
        if (otherCompetitionFollowId != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with the usual multiply-by-31 scheme: each step adds a field's hash, or 0
     * for null, and multiplies by 31. Unlike equals, it includes competitionId, homeFollowId and
     * awayFollowId, and it still skips language and isExposure.
     */
    public int hashCode() {
        int i = 0;
        int hash1 = (matchId != null ? matchId.hashCode() : 0) * 31;
        int hash2 = (hash1 + (matchIndex != null ? matchIndex.hashCode() : 0)) * 31;
        int hash3 = (hash2 + (competitionId != null ? competitionId.hashCode() : 0)) * 31;
        int hash4 = (hash3 + (competitionName != null ? competitionName.hashCode() : 0)) * 31;
        int hash5 = (hash4 + (homeFollowId != null ? homeFollowId.hashCode() : 0)) * 31;
        int hash6 = (hash5 + (homeName != null ? homeName.hashCode() : 0)) * 31;
        int hash7 = (hash6 + (homeLogo != null ? homeLogo.hashCode() : 0)) * 31;
        int hash8 = (hash7 + (homeScore != null ? homeScore.hashCode() : 0)) * 31;
        int hash9 = (hash8 + (awayFollowId != null ? awayFollowId.hashCode() : 0)) * 31;
        int hash10 = (hash9 + (awayName != null ? awayName.hashCode() : 0)) * 31;
        int hash11 = (hash10 + (awayLogo != null ? awayLogo.hashCode() : 0)) * 31;
        // subscribe adds 1 or 0 between awayScore and startTime. With every string null and
        // subscribe true, that 1 is multiplied by 31 seven times. 31^7 = 27512614111 wraps in int
        // arithmetic to 1742810335, and that is the returned value.
        int hash12 = (((hash11 + (awayScore != null ? awayScore.hashCode() : 0)) * 31) + (this.subscribe ? 1 : 0)) * 31;
        int hash13 = (hash12 + (startTime != null ? startTime.hashCode() : 0)) * 31;
        int hash14 = (hash13 + (matchStatus != null ? matchStatus.hashCode() : 0)) * 31;
        int hash15 = (hash14 + (postId != null ? postId.hashCode() : 0)) * 31;
        int hash16 = (hash15 + (groupTime != null ? groupTime.hashCode() : 0)) * 31;
        int hash17 = (hash16 + (startTimestr != null ? startTimestr.hashCode() : 0)) * 31;
        int hash18 = (hash17 + (playingShowTime != null ? playingShowTime.hashCode() : 0)) * 31;
        // competitionFollowId is added last without a further multiply, so it shifts the result by
        // exactly its own hash.
        if (competitionFollowId != null) {
            i = competitionFollowId.hashCode();
        }
        return hash18 + i;
    }

    /**
     * The flags argument is not read. Both booleans go out as single bytes because the constructor
     * reads them back with readByte, and the order of writes here is the contract the Parcel
     * constructor depends on.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.matchId);
        parcel.writeString(this.matchIndex);
        parcel.writeString(this.competitionId);
        parcel.writeString(this.competitionName);
        parcel.writeString(this.homeFollowId);
        parcel.writeString(this.homeName);
        parcel.writeString(this.homeLogo);
        parcel.writeString(this.homeScore);
        parcel.writeString(this.awayFollowId);
        parcel.writeString(this.awayName);
        parcel.writeString(this.awayLogo);
        parcel.writeString(this.awayScore);
        parcel.writeByte(this.subscribe ? (byte) 1 : 0);
        parcel.writeString(this.startTime);
        parcel.writeString(this.matchStatus);
        parcel.writeString(this.postId);
        parcel.writeString(this.groupTime);
        parcel.writeString(this.startTimestr);
        parcel.writeString(this.playingShowTime);
        parcel.writeString(this.competitionFollowId);
        parcel.writeString(this.language);
        parcel.writeByte(this.isExposure ? (byte) 1 : 0);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; reading them in a different
     * order would put each value into the wrong field without raising any error.
     */
    public Match(Parcel parcel) {
        this.matchId = parcel.readString();
        this.matchIndex = parcel.readString();
        this.competitionId = parcel.readString();
        this.competitionName = parcel.readString();
        this.homeFollowId = parcel.readString();
        this.homeName = parcel.readString();
        this.homeLogo = parcel.readString();
        this.homeScore = parcel.readString();
        this.awayFollowId = parcel.readString();
        this.awayName = parcel.readString();
        this.awayLogo = parcel.readString();
        this.awayScore = parcel.readString();
        // Any non-zero byte becomes true, which matches the 1 and 0 that writeToParcel writes.
        this.subscribe = parcel.readByte() != 0;
        this.startTime = parcel.readString();
        this.matchStatus = parcel.readString();
        this.postId = parcel.readString();
        this.groupTime = parcel.readString();
        this.startTimestr = parcel.readString();
        this.playingShowTime = parcel.readString();
        this.competitionFollowId = parcel.readString();
        this.language = parcel.readString();
        this.isExposure = parcel.readByte() != 0;
    }

    public String getAwayFollowId() {
        return this.awayFollowId;
    }

    public String getAwayLogo() {
        return this.awayLogo;
    }

    public String getAwayName() {
        return this.awayName;
    }

    public String getAwayScore() {
        return this.awayScore;
    }

    public String getCompetitionFollowId() {
        return this.competitionFollowId;
    }

    public String getCompetitionId() {
        return this.competitionId;
    }

    public String getCompetitionName() {
        return this.competitionName;
    }

    public String getGroupTime() {
        return this.groupTime;
    }

    public String getHomeFollowId() {
        return this.homeFollowId;
    }

    public String getHomeLogo() {
        return this.homeLogo;
    }

    public String getHomeName() {
        return this.homeName;
    }

    public String getHomeScore() {
        return this.homeScore;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getMatchId() {
        return this.matchId;
    }

    public String getMatchIndex() {
        return this.matchIndex;
    }

    public String getMatchStatus() {
        return this.matchStatus;
    }

    public String getPlayingShowTime() {
        return this.playingShowTime;
    }

    public String getPostId() {
        return this.postId;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getStartTimestr() {
        return this.startTimestr;
    }

    public boolean isSubscribe() {
        return this.subscribe;
    }

    public void setAwayFollowId(String awayFollowId) {
        this.awayFollowId = awayFollowId;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setCompetitionFollowId(String competitionFollowId) {
        this.competitionFollowId = competitionFollowId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public void setHomeFollowId(String homeFollowId) {
        this.homeFollowId = homeFollowId;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchIndex(String matchIndex) {
        this.matchIndex = matchIndex;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setPlayingShowTime(String playingShowTime) {
        this.playingShowTime = playingShowTime;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimestr(String startTimestr) {
        this.startTimestr = startTimestr;
    }

    /**
     * subscribe feeds both equals and hashCode, so changing it on a Match already stored in a
     * HashSet or used as a HashMap key leaves the entry under its old hash, where lookups no
     * longer find it.
     */
    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}
