/*
 * Holds one message's title, content and creation time under data, next to the status and info
 * strings; data starts null.
 */
package com.valrilio.az.entries.space;

public class MsgSingle {
    public String status;
    public MsgSingleContent data;
    public String info;

    public class MsgSingleContent{
        public String title ;
        public String content;
        public String createtime ;
    }

}
