/*
 * Response wrapper with status and info strings plus a nested GetScore holding score, gold and
 * message text.
 */
package com.valrilio.az.entries.userlevel;

public class GetScoreData {

    public String status;
    public String info;
    public GetScore data;

    public class GetScore {
        public String score;
        public String gold;
        public String msg;
    }
}
