/*
 * Stand-in for the JsstNat native talk SDK (libJsstNat.so) behind com.company.mediactrl.IMediaCtrlSDK.
 *
 * The real library signs in to a signalling server and streams a door station's audio and video.
 * Neither the server nor the device can be had here, so this one keeps the session state that the
 * Java side drives and opens no socket: the address handed to initMediaSDK is only recorded.
 *
 * - initMediaSDK signs in when service, port (1..65535) and user are valid: 0, else -1.
 * - reqMediaTalk starts a talk when signed in and a device (caller) is named: 0, else -1. The
 *   door station's answer to the request is the status code in the system property
 *   "jsstnat.device.status", if set (e.g. 1002 busy); it is reported through statusChanged on
 *   the calling thread.
 * - stopMediaTalk ends the talk, resetSurfaceView rebinds the video (0 when signed in),
 *   setTalkSilence mutes the microphone. There is no device to send audio to or take it from:
 *   audioCaputre drops what it gets and audioPaly has nothing.
 * - Each call is appended as "name:args;" to the system property "jsstnat.calls".
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int signed_in = 0;

static jstring get_property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

static void record(JNIEnv *env, const char *entry) {
    pthread_mutex_lock(&lock);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID set = (*env)->GetStaticMethodID(env, system, "setProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring old = get_property(env, "jsstnat.calls");
    const char *before = old ? (*env)->GetStringUTFChars(env, old, NULL) : "";
    size_t size = strlen(before) + strlen(entry) + 1;
    char *all = malloc(size);
    snprintf(all, size, "%s%s", before, entry);
    if (old) {
        (*env)->ReleaseStringUTFChars(env, old, before);
    }
    (*env)->CallStaticObjectMethod(env, system, set, (*env)->NewStringUTF(env, "jsstnat.calls"),
                                   (*env)->NewStringUTF(env, all));
    free(all);
    pthread_mutex_unlock(&lock);
}

/* Copies a Java string into buf ("" for null). */
static const char *text(JNIEnv *env, jstring value, char *buf, size_t size) {
    buf[0] = '\0';
    if (value) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(buf, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    return buf;
}

JNIEXPORT jint JNICALL
Java_com_company_mediactrl_IMediaCtrlSDK_initMediaSDK(JNIEnv *env, jobject thiz, jstring service,
                                                       jint port, jstring user) {
    char host[256], name[256], entry[600];
    text(env, service, host, sizeof host);
    text(env, user, name, sizeof name);
    snprintf(entry, sizeof entry, "initMediaSDK:%s,%d,%s;", host, port, name);
    record(env, entry);
    int ok = host[0] != '\0' && name[0] != '\0' && port > 0 && port < 65536;
    pthread_mutex_lock(&lock);
    signed_in = ok;
    pthread_mutex_unlock(&lock);
    return ok ? 0 : -1;
}

JNIEXPORT jint JNICALL
Java_com_company_mediactrl_IMediaCtrlSDK_destoryMediaSDK(JNIEnv *env, jobject thiz) {
    record(env, "destoryMediaSDK;");
    pthread_mutex_lock(&lock);
    signed_in = 0;
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_company_mediactrl_IMediaCtrlSDK_reqMediaTalk(JNIEnv *env, jobject thiz, jstring caller,
                                                       jobject surface, jint type) {
    char device[256], entry[300];
    text(env, caller, device, sizeof device);
    snprintf(entry, sizeof entry, "reqMediaTalk:%s,%d;", device, type);
    record(env, entry);
    pthread_mutex_lock(&lock);
    int accepted = signed_in && device[0] != '\0';
    pthread_mutex_unlock(&lock);
    if (!accepted) {
        return -1;
    }
    jstring status = get_property(env, "jsstnat.device.status");
    if (status) {
        const char *chars = (*env)->GetStringUTFChars(env, status, NULL);
        int code = atoi(chars);
        (*env)->ReleaseStringUTFChars(env, status, chars);
        jclass cls = (*env)->GetObjectClass(env, thiz);
        jmethodID changed = (*env)->GetMethodID(env, cls, "statusChanged", "(I)V");
        (*env)->CallVoidMethod(env, thiz, changed, code);
    }
    return 0;
}

JNIEXPORT void JNICALL
Java_com_company_mediactrl_IMediaCtrlSDK_setTalkSilence(JNIEnv *env, jobject thiz, jboolean silence) {
    record(env, silence ? "setTalkSilence:1;" : "setTalkSilence:0;");
}

JNIEXPORT void JNICALL
Java_com_company_mediactrl_IMediaCtrlSDK_audioCaputre(JNIEnv *env, jobject thiz, jbyteArray buffer,
                                                       jint len) {
}

JNIEXPORT jbyteArray JNICALL
Java_com_company_mediactrl_IMediaCtrlSDK_audioPaly(JNIEnv *env, jobject thiz) {
    return NULL;
}

JNIEXPORT jint JNICALL
Java_com_company_mediactrl_IMediaCtrlSDK_stopMediaTalk(JNIEnv *env, jobject thiz) {
    record(env, "stopMediaTalk;");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_company_mediactrl_IMediaCtrlSDK_resetSurfaceView(JNIEnv *env, jobject thiz, jobject surface) {
    record(env, "resetSurfaceView;");
    pthread_mutex_lock(&lock);
    int ok = signed_in;
    pthread_mutex_unlock(&lock);
    return ok ? 0 : -1;
}
