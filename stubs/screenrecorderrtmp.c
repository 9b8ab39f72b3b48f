/* Stand-in for the native library libscreenrecorderrtmp that ScreenStreamer calls: it hands the
 * RTMP connection and the FLV video tags on to librtmp. Built for the host by the pom. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <librtmp/rtmp.h>

JNIEXPORT jlong JNICALL Java_com_zalvora_pa_cast_ScreenStreamer_open(JNIEnv *env, jclass cls, jstring url) {
    const char *chars = (*env)->GetStringUTFChars(env, url, NULL);
    char *copy = strdup(chars); /* librtmp keeps pointers into the url */
    (*env)->ReleaseStringUTFChars(env, url, chars);
    RTMP *rtmp = RTMP_Alloc();
    RTMP_Init(rtmp);
    if (!RTMP_SetupURL(rtmp, copy)) {
        RTMP_Free(rtmp);
        return 0;
    }
    RTMP_EnableWrite(rtmp);
    if (!RTMP_Connect(rtmp, NULL) || !RTMP_ConnectStream(rtmp, 0)) {
        RTMP_Close(rtmp);
        RTMP_Free(rtmp);
        return 0;
    }
    return (jlong) (intptr_t) rtmp;
}

JNIEXPORT jboolean JNICALL Java_com_zalvora_pa_cast_ScreenStreamer_write(JNIEnv *env, jclass cls, jlong handle,
        jbyteArray tag, jint length, jint timestamp) {
    RTMP *rtmp = (RTMP *) (intptr_t) handle;
    RTMPPacket packet;
    RTMPPacket_Reset(&packet);
    if (!RTMPPacket_Alloc(&packet, length)) {
        return JNI_FALSE;
    }
    (*env)->GetByteArrayRegion(env, tag, 0, length, (jbyte *) packet.m_body);
    packet.m_packetType = RTMP_PACKET_TYPE_VIDEO;
    packet.m_nChannel = 0x04;
    packet.m_headerType = RTMP_PACKET_SIZE_LARGE;
    packet.m_nTimeStamp = timestamp;
    packet.m_hasAbsTimestamp = 0;
    packet.m_nInfoField2 = rtmp->m_stream_id;
    packet.m_nBodySize = length;
    int sent = RTMP_SendPacket(rtmp, &packet, 0);
    RTMPPacket_Free(&packet);
    return sent ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_zalvora_pa_cast_ScreenStreamer_close(JNIEnv *env, jclass cls, jlong handle) {
    RTMP *rtmp = (RTMP *) (intptr_t) handle;
    RTMP_Close(rtmp);
    RTMP_Free(rtmp);
}
