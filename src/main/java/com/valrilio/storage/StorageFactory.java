/*
 * Keeps one shared AbsStorage per class in a concurrent map and builds it by reflection on the
 * first request.
 */
package com.valrilio.storage;

import com.valrilio.az.base.storage.subdir.CommonDir;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class StorageFactory {
    private static ConcurrentMap<Class, AbsStorage> instances = new ConcurrentHashMap<>();

    // 每种存储只缓存一个实例，创建失败时退回内部files目录
    static public AbsStorage<CommonDir> getStorage(Class<? extends AbsStorage> clazz) {
        AbsStorage absStorage = instances.get(clazz);
        if (absStorage != null) {
            return absStorage;
        }
        AbsStorage<CommonDir> storage = null;
        try {
            // newInstance needs a public no-argument constructor. The fallback is stored under the
            // requested class, so later calls get it without retrying.
            storage = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            storage = new InternalFilesStorage();
        }
        instances.put(clazz, storage);
        return storage;
    }
}
