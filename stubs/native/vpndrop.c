/*
 * Stand-in for the app's native library (loaded by Appdelegate under its hidden name).
 * encoderApi: the request-id encoding, input XOR the key's bytes, then Base64.
 * M574/Z420: the integrity tokens; they return "" so the integrity check never passes.
 * initJni: nothing to do.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

JNIEXPORT jstring JNICALL Java_com_ixtabex_vpndrop_CallAPI_encoderApi(JNIEnv *env, jclass cls, jstring input, jstring key) {
  const char *in = (*env)->GetStringUTFChars(env, input, NULL);
  const char *k = (*env)->GetStringUTFChars(env, key, NULL);
  size_t n = strlen(in), kn = strlen(k);
  unsigned char *x = malloc(n + 1);
  for (size_t i = 0; i < n; i++) x[i] = (unsigned char) in[i] ^ (kn ? (unsigned char) k[i % kn] : 0);
  char *out = malloc(4 * (n / 3 + 1) + 1);
  size_t o = 0;
  for (size_t i = 0; i < n; i += 3) {
    unsigned v = x[i] << 16 | (i + 1 < n ? x[i + 1] << 8 : 0) | (i + 2 < n ? x[i + 2] : 0);
    out[o++] = B64[v >> 18 & 63];
    out[o++] = B64[v >> 12 & 63];
    out[o++] = i + 1 < n ? B64[v >> 6 & 63] : '=';
    out[o++] = i + 2 < n ? B64[v & 63] : '=';
  }
  out[o] = 0;
  (*env)->ReleaseStringUTFChars(env, input, in);
  (*env)->ReleaseStringUTFChars(env, key, k);
  jstring result = (*env)->NewStringUTF(env, out);
  free(x);
  free(out);
  return result;
}

JNIEXPORT jstring JNICALL Java_com_ixtabex_vpndrop_MainActivity_M574(JNIEnv *env, jobject self) {
  return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ixtabex_vpndrop_MainActivity_Z420(JNIEnv *env, jobject self) {
  return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_ixtabex_vpndrop_Optimize_initJni(JNIEnv *env, jobject self) {
}
