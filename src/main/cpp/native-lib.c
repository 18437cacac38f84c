/* native-lib: the app's JNI library. getKey hands back the key it is asked for; the app's data
   ships plain, so the key decodes nothing. */
#include <jni.h>

static jstring key(JNIEnv *env, jstring pk) {
    const char *chars = (*env)->GetStringUTFChars(env, pk, NULL);
    jstring result = (*env)->NewStringUTF(env, chars);
    (*env)->ReleaseStringUTFChars(env, pk, chars);
    return result;
}

JNIEXPORT jstring JNICALL
Java_telmeno_pro_workouts_home_femalefitnesswomenworkout_FitnessApplication_getKey(JNIEnv *env, jobject thiz, jstring pk) {
    return key(env, pk);
}

JNIEXPORT jstring JNICALL
Java_telmeno_pro_workouts_home_femalefitnesswomenworkout_MainActivity_getKey(JNIEnv *env, jobject thiz, jstring pk) {
    return key(env, pk);
}
