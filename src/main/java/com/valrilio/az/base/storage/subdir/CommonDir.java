/*
 * Lists named storage subdirectories as relative path strings, some of them nested with "/", and
 * returns each one through DirNamed.getDirName. The constants only carry the paths; nothing here
 * creates or resolves directories.
 */
package com.valrilio.az.base.storage.subdir;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.storage.DirNamed;

/**
 * 通用目录名
 */

public enum CommonDir implements DirNamed {
    /**
     * 文传图片：dqdImages
     */
    Images("dqd/dqdImages"),

    /**
     * Unlike Images, Temp, Cache and Download, this path has no "dqd/" prefix.
     */
    Pictures("Pictures"),

    /**
     * 临时目录：dqd/temp
     */
    Temp("dqd/temp"),

    /**
     * 缓存目录：dqd/cache
     */
    Cache("dqd/cache"),

    /**
     * 存放下载文件
     */
    Download("dqd/download"),

    /**
     * 日志目录：userdata
     */
    Log("userdata"),
    /**
     * Emoji目录:dqdEmojis
     */
    Emoji("dqdEmojis"),
    /**
     * 屏蔽Emoji在MediaStore显示:.nomedia
     */
    EmojiNoMedia("dqdEmojis/.nomedia"),
    /**
     * Anim目录:dqdAnim
     */
    Anim("dqdAnim"),
    /**
     * 动画图片缓存目录:dqdAnim/cache
     */
    AnimCache("dqdAnim/cache"),

    /**
     * 动画图片缓存目录:dqdAnim/cache2/discuss
     */
    AnimCache2("dqdAnim/cache2/discuss"),

    /**
     * 存放分享的图片
     */
    Share("shareCache"),
    /**
     * patch路径
     */
    Patch("patch"),
    /**
     * mmkv
     */
    MMKV("mmkv"),
    /**
     * adReport
     */
    ADReport("adReport");

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and not reassigned afterwards. For example, AnimCache2 gives
     * "dqdAnim/cache2/discuss", which sits under Anim's "dqdAnim".
     */
    private String mDirName;

    CommonDir(String dirName) {
        mDirName = dirName;
    }

    /**
     * EmojiNoMedia's path ends in ".nomedia", the marker file that keeps MediaStore from listing
     * the Emoji folder.
     */
    @Override
    public String getDirName() {
        return mDirName;
    }
}
