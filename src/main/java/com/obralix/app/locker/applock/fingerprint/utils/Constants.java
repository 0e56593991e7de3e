/*
 * Gathers app-wide constant values in one interface: request codes, broadcast actions, intent
 * extra and bundle keys, preference keys, private folder paths and file suffixes, ad sizes and a
 * few numeric limits. Every field of an interface is implicitly public, static and final, so
 * callers read them as Constants.NAME or by implementing the interface. A few values are built
 * from others at compile time. ADS_REQUEST is the only value created at run time, once, when the
 * interface is first initialized.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import com.google.android.gms.ads.AdRequest;

public interface Constants {

    /**
     * Also the prefix of the two broadcast action strings below. In this document it also names
     * the language preferences file in LocaleManager and is what FlavorHelper's checks test.
     */
    String DEFAULT_PACKAGE_NAME = "com.creativeapp.appphotovideolock";
    String INTRUDER_FOLDER_NAME = "Intruder selfie";

    String DEFAULT_LINK_TO_MORE_APPS = "market://details?id="
            + "com.videoslideshow.videocreator.videoeffect"
            + "&referrer="
            + "utm_source%3Dapplock%26utm_medium%3Dnavigation_drawer%26utm_campaign%3Dmore_apps";

    /**
     * The four request codes are distinct, so results of these flows can be told apart by code.
     */
    int REQUEST_CODE_CONFIRM_2ND_PASS = 14122;
    int REQUEST_CODE_CONFIRM_DIY_PASS = 101;
    int REQUEST_CODE_SETUP_SECONDARY_PASSWORD = 14121;
    int REQUEST_CODE_FORGOT_PASS = 14123;
    String KILL_ALL_ACTIVITY = "com.creativeapp.appphotovideolock.KILL_ALL_ACTIVITY";
    /**
     * LocaleManager uses this string as a boolean extra key, set to true, on the KILL_ALL_ACTIVITY
     * broadcast it sends to apply a new language, not as an action of its own.
     */
    String RE_CREATE_ACTIVITY = "com.creativeapp.appphotovideolock.RE_CREATE_ACTIVITY";

    int LIMIT_PASSCODE_LENGTH = 4;

    int PRIORITY_PHONE_APP = 4;

    String ACTION_PARRAM = "action";

    /**
     * Same string as DEFAULT_PACKAGE_NAME, so changing that constant changes this one too.
     */
    String APP_ID_TO_GET_LINK_TO_APPS = DEFAULT_PACKAGE_NAME;
    int MAX_NATIVE_ADS_IN_LIST = 3;
    String SEND_MAIL_SUCCESS = "SEND_MAIL_SUCCESS";

    String EXTRA_KEY_FINISH_ACTIVITY = "EXTRA_KEY_FINISH_ACTIVITY";
    String INTENT_FILTER_FINISH_ACTIVITY = "INTENT_FILTER_FINISH_ACTIVITY";
    String GET_PRIVATE_PHOTO = "GET_PRIVATE_PHOTO";
    String GET_PRIVATE_VIDEO = "GET_PRIVATE_VIDEO";
    String GET_PRIVATE_VIDEO_AND_PHOTO = "GET_PRIVATE_VIDEO_AND_PHOTO";
    String GET_GALLERY_PHOTO = "GET_GALLERY_PHOTO";
    String GET_GALLERY_VIDEO = "GET_GALLERY_VIDEO";
    String GET_GALLERY_PHOTO_AND_VIDEO = "GET_GALLERY_PHOTO_AND_VIDEO";
    String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    String EXTRA_IS_CHANGING_PASSWORD = "EXTRA_IS_CHANGING_PASSWORD";
    String EXTRA_FORGOT_SECONDARY_PASSWORD = "EXTRA_FORGOT_SECONDARY_PASSWORD";
    String EXTRA_OPEN_RESET_PASS_FROM_SERVICE = "EXTRA_OPEN_RESET_PASS_FROM_SERVICE";
    String BUNDLE_KEY_PACKAGE_APP_NEED_LOCK = "BUNDLE_KEY_PACKAGE_APP_NEED_LOCK";
    String BUNDLE_KEY_INTRUDER_PHOTO = "BUNDLE_KEY_INTRUDER_PHOTO";

    String INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP = "INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP";
    String INTENT_ACTION_REQUEST_FINISH_APP = "INTENT_ACTION_REQUEST_FINISH_APP";
    String INTENT_ACTION_CLEAR_APPLOCK_DATA = "INTENT_ACTION_CLEAR_APPLOCK_DATA";

    int CHANGE_TYPE_LOCK = 173;

    int NUM_ITEM_APP_SHOW_ADS = 5;

    int NUMBER_OF_IMAGES_DIY = 10;

    String EXTRA_SETUP_SECONDARY_PASSWORD = "EXTRA_SETUP_SECONDARY_PASSWORD";
    String INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS = "INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS";

    String KEY_LINK_TO_MORE_APPS = "KEY_LINK_TO_MORE_APPS";
    String TAG_APPLICATION = "";

    int DEFAULT_ADS_HEIGHT = 100;
    int DEFAULT_ADS_WIDTH = 350;

    String KEY_LAST_TIME_USED_APP = "KEY_LAST_TIME_USED_APP";
    /**
     * The key string ends with a space, so a stored value is only found through this constant, not
     * through a retyped literal without the space.
     */
    String KEY_AUTO_LOCK_TIME_OUT = "KEY_AUTO_LOCK_TIME_OUT ";
    String KEY_ONLY_LOCK_WHEN_SCREEN_OFF = "KEY_ONLY_LOCK_WHEN_SCREEN_OFF";
    String KEY_SHOW_SYSTEM_APP = "KEY_SHOW_SYSTEM_APP";
    String KEY_ENABLE_PREVENT_UNINSTALL = "KEY_ENABLE_PREVENT_UNINSTALL";
    String KEY_APP_ICON_IS_HIDED = "KEY_APP_ICON_IS_HIDED";
    String KEY_HASHMAP_LAST_TIME_UNLOCKED_APP = "KEY_HASHMAP_LAST_TIME_UNLOCKED_APP";
    String KEY_IS_ALL_APP_UNLOCKED = "KEY_IS_ALL_APP_UNLOCKED";
    String KEY_APP_IS_UNLOCKED = "KEY_APP_IS_UNLOCKED";

    String FORGOT_PASS_SENDER_EMAIL = "password.reset@mail.example";
    String FORGOT_PASS_SENDER_PASSWORD = "YOUR_SENDER_PASSWORD";
    String MAIL_HOST = "smtp.gmail.com";
    String PORT = "465";
    String FORGOT_PASS_SENDER_FROM = "password_reset";
    String MY_PUBLISHER_NAME = "Example%20Publisher&hl=vi";

    String OPEN_NAVIGATION_SCREEN = "OPEN_NAVIGATION_SCREEN";

    /**
     * Built once at interface initialization and then shared by every reader of this field, rather
     * than rebuilt per use.
     */
    AdRequest ADS_REQUEST = new AdRequest.Builder().build();

    class ApiKey {

        public static final String APP_ID = "app_id";
        public static final String APP_NAME = "app_name";
    }

    /**
     * The leading dot in the .vault and .intruder folder names hides them from Unix-style
     * directory listings.
     */
    String PRIVATE_VAULT = "/dont_remove/.vault/";
    String PRIVATE_INTRUDER_DIRECTORY = "/dont_remove/.intruder/";
    String PHOTO_FILE = ".photo";
    String VIDEO_FILE = ".video";

    String PACKAGE_NAME_CONTACTS = "com.android.contacts";

    int READ_EXST = 4;
    int WRITE_EXST = 3;

    int THEME_STORE_GRID_SIZE = 3;

    int TIME_OUT_AUTO_LOCK_WHEN_SCREEN_OFF = -1;

}
