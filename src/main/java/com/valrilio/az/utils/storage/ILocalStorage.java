package com.valrilio.az.utils.storage;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Key-value storage with a SharedPreferences-like surface. put, clear and remove return the
 * storage itself, so calls can be chained. Listeners registered here are told about changes by
 * key.
 */
public interface ILocalStorage {

    /**
     * 通过key来从SP中拿到存入的值
     *
     * @param key          SP的key
     * @param defaultValue 默认值
     * @param <T>          SP中存储的值的类型
     * @return 返回存储的值
     */
    <T> T get(@NonNull String key, T defaultValue);

    /**
     * 获取该SP中保存的所有key值和对应的value值
     *
     * @return map 存储的值 包括结构{@link Map<String,Object>}
     */
    Map<String, ?> getAll();

    /**
     * 判断该SP中是否包含该通过K类型数据的Key
     *
     * @param key 要查找的key值
     * @return boolean 是否包含
     */
    boolean has(@NonNull String key);

    /**
     * 存放对象，使用过程判断类型，更加繁琐。
     *
     * @param key   对应的key
     * @param value 对应的value
     */
    ILocalStorage put(@NonNull String key, Object value);

    /**
     * 保存类型，并且更新
     *
     * @param key   key
     * @param value value
     */
    void putAndApply(@NonNull String key, Object value);

    /**
     * 保存类型，并且提交更新
     *
     * @param key   key
     * @param value value
     */
    void putAndCommit(@NonNull String key, Object value);

    /**
     * 注册一个监听器，监听键值的改变的通知.
     */
    void register(SharedPreferences.OnSharedPreferenceChangeListener listener);

    /**
     * 注销一个变化的监听器.
     */
    void unregister(SharedPreferences.OnSharedPreferenceChangeListener listener);

    /**
     * 清除该SP中保存的数据
     */
    ILocalStorage clear();

    /**
     * 通过Key值来删除SP中保存的值
     *
     * @param key 要搜索的key
     */
    ILocalStorage remove(String key);

    boolean commit();

    void apply();

    boolean contains(String key);

}
