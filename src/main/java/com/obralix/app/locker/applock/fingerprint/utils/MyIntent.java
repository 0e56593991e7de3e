/*
 * Collects string keys and action names in one interface; as interface fields they are all public
 * static final. Most values repeat their field name, the album and detail keys are lower-case, and
 * the two camel-case entries use dotted package-style strings.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

public interface MyIntent {
     String ACTION = "ACTION";
     String TYPE = "TYPE";
     String IS_APP_THEM_INSTALLED = "IS_APP_THEM_INSTALLED";
     String BUNDLE_THEME = "BUNDLE_THEME";
     String THEME_SUBJECT = "THEME_SUBJECT";
     String APP_ID_APP_THEME = "APP_ID_APP_THEME";
     String IS_USE_THEME_DEFAULT = "IS_USE_THEME_DEFAULT";
     String FingerprintResultAuthen = "com.obralix.result.authen";
     String ActionFromUnlockView = "com.creativeapp.appphotovideolock.action";
     String IS_SUPPORT_FINGER_PRINT = "IS_SUPPORT_FINGER_PRINT";
     String INDEX_THEME = "INDEX_THEME";
     String VIDEO_ALBUM = "video_album";
     String PHOTO_ALBUM = "photo_album";
     String VIDEO_DETAIL = "video_detail";
     String RESTART_APP_BY_CHANGE_LANGUAGE = "RESTART_APP_BY_CHANGE_LANGUAGE";
     String REMOVE_MEDIA_URI = "REMOVE_MEDIA_URI";
}
