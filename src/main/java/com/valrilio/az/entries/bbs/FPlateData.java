package com.valrilio.az.entries.bbs;

import java.util.List;

/**
 * childs stays null until it is assigned, so check it before iterating.
 */
public class FPlateData {

    public String fid;
    public String name;

    /*子版块列表*/
    public List<ForumItem> childs;

}
