/*
 * Stand-in for the native speed engine "speedup" (libspeedup.so), which is not rebuilt here.
 * GameSpeed.setSpeed(float) records each value it receives in the Android log under the tag
 * "speedup", so the value reaching the engine can be seen; no game's speed changes.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_mitanor_speed_GameSpeed_setSpeed(JNIEnv *env, jobject self, jfloat value) {
    char text[64];
    snprintf(text, sizeof text, "setSpeed %g", value);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "speedup"),
            (*env)->NewStringUTF(env, text));
}
