/*
 * Stand-in for the app's native library "native" (the utility class in
 * com/zenretor/nativelib loads it and declares its five methods). The real library signs and
 * encrypts request values and decrypts responses; this one passes every value through unchanged
 * and decodes nothing. Built by the Maven build with the machine's gcc (see pom.xml).
 */
#include <jni.h>
#include <stdio.h>

#define NATIVE_FN(name) Java_com_zenretor_nativelib_Zhibo8Utils_##name

/* get00001(String res): the value itself. */
JNIEXPORT jstring JNICALL NATIVE_FN(get00001)(JNIEnv *env, jclass cls, jstring res) {
    return res;
}

/* get00010(int param): the number as decimal text. */
JNIEXPORT jstring JNICALL NATIVE_FN(get00010)(JNIEnv *env, jclass cls, jint param) {
    char buf[16];
    snprintf(buf, sizeof buf, "%d", (int) param);
    return (*env)->NewStringUTF(env, buf);
}

/* get00100(Context context, String key): the key itself. */
JNIEXPORT jstring JNICALL NATIVE_FN(get00100)(JNIEnv *env, jclass cls, jobject context, jstring key) {
    return key;
}

/* get01000(Context context, String key): the key itself. */
JNIEXPORT jstring JNICALL NATIVE_FN(get01000)(JNIEnv *env, jclass cls, jobject context, jstring key) {
    return key;
}

/* get10000(Context context, String key, long time, int var): the key, or the time as decimal
 * text when there is no key. */
JNIEXPORT jstring JNICALL NATIVE_FN(get10000)(JNIEnv *env, jclass cls, jobject context, jstring key,
                                              jlong time, jint var) {
    char buf[24];
    if (key != NULL) {
        return key;
    }
    snprintf(buf, sizeof buf, "%lld", (long long) time);
    return (*env)->NewStringUTF(env, buf);
}
