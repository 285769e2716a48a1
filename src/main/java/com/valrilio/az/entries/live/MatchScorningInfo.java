/*
 * Carries one match highlight event (teams, scores, time, a type code, a red-card player and a
 * detail link) and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must use one field order, and CREATOR rebuilds instances through that
 * constructor. The int type drives every isX check, using the codes listed on the field. Each
 * method with a PatchProxy guard returns the proxy's result when it reports isSupported, and skips
 * its own body.
 */
package com.valrilio.az.entries.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 赛事集锦数据.
 */
public class MatchScorningInfo implements Parcelable {

    /**
     * Shared by every guarded method in this class, including CREATOR; the isSupported answer from
     * PatchProxy decides whether the original body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Creator<MatchScorningInfo> CREATOR = new Creator<MatchScorningInfo>() {
        @Override
        public MatchScorningInfo createFromParcel(Parcel source) {
            // When the proxy handles the call, its result is cast and returned; otherwise the
            // Parcel constructor reads the fields in write order.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2690, new Class[]{Parcel.class}, MatchScorningInfo.class);
            if (result.isSupported) {
                return (MatchScorningInfo) result.result;
            }
            return new MatchScorningInfo(source);
        }

        @Override
        public MatchScorningInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the
            // Parcelable.Creator contract expects.
            return new MatchScorningInfo[size];
        }
    };
    /**
     * 比赛id
     */
    private String matchId;
    /** 主队名字.*/
    private String homeTeam;
    /**客队名字.*/
    private String awayTeam;
    /**比赛时间.*/
    private String matchTime;
    /**客队比分.*/
    private String awayScore;
    /** 主队比分.*/
    private String homeScore;
    /**
     * Only carried through the parcel and the accessors; no check in this class reads it.
     */
    private String redCardPlayer;
    /**集锦类型 1主队得分 2客队得分 3主队红牌 4篮球主队得分 5篮球客队得分 6客队红牌.*/
    private int type;
    /**详情连接.*/
    private String detailUrl;

    /**
     * Leaves every String null and type 0, which matches none of the isX checks.
     */
    public MatchScorningInfo(){}


    public String getAwayScore() {
        return awayScore;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getRedCardPlayer() {
        return redCardPlayer;
    }

    public int getType() {
        return type;
    }

    public boolean isAwayRedCard() {
        return type == 6;
    }

    public boolean isAwayScoring() {
        return type == 2;
    }

    public boolean isBasketballAwayScoring() {
        return type == 5;
    }

    public boolean isBasketballHomeScoring() {
        return type == 4;
    }

    public boolean isHomeRedCard() {
        return type == 3;
    }

    public boolean isHomeScoring() {
        return type == 1;
    }

    /**
     * True for 3 or 6, the home and away red-card codes, so it equals isHomeRedCard() ||
     * isAwayRedCard().
     */
    public boolean isRedCard() {
        return type == 3 || type == 6;
    }

    /**
     * Covers only football scoring codes 1 and 2; a basketball score returns false here, e.g. type
     * 4 gives false, so callers test the basketball checks separately.
     */
    public boolean isScore() {
        return type == 1 || type == 2;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setRedCardPlayer(String redCardPlayer) {
        this.redCardPlayer = redCardPlayer;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2688, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Includes teams, time, scores and type only; matchId, redCardPlayer and detailUrl do not
        // appear in the string.
        return "MatchScorningInfo{"
                + "homeTeam='" + homeTeam + '\''
                + ", awayTeam='" + awayTeam + '\''
                + ", matchTime='" + matchTime + '\''
                + ", awayScore='" + awayScore + '\''
                + ", homeScore='" + homeScore + '\''
                + ", type=" + type + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2689, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order is the wire format: homeTeam, awayTeam, matchTime, awayScore, homeScore,
        // type, matchId, redCardPlayer, detailUrl. Adding or moving a field here needs the same
        // change in MatchScorningInfo(Parcel), or every later read lands on the wrong value.
        dest.writeString(this.homeTeam);
        dest.writeString(this.awayTeam);
        dest.writeString(this.matchTime);
        dest.writeString(this.awayScore);
        dest.writeString(this.homeScore);
        // The only int in the sequence; it must be read with readInt at the same position, or the
        // strings after it are misread.
        dest.writeInt(this.type);
        dest.writeString(this.matchId);
        dest.writeString(this.redCardPlayer);
        dest.writeString(this.detailUrl);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; null strings survive the trip because
     * writeString and readString carry null.
     */
    public MatchScorningInfo(Parcel in) {
        this.homeTeam = in.readString();
        this.awayTeam = in.readString();
        this.matchTime = in.readString();
        this.awayScore = in.readString();
        this.homeScore = in.readString();
        this.type = in.readInt();
        this.matchId = in.readString();
        this.redCardPlayer = in.readString();
        this.detailUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }
}
