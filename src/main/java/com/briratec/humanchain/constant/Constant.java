/*
 * Gathers app-wide string keys, action names, request codes, flags, permission sets and input
 * patterns as interface constants, so implementers and callers share one set of names. The nested
 * Directorys class builds storage paths from external storage and the app name. Its AppInfo class
 * reads the version name, version code and channel once when first used. Paths and app info are
 * fixed when their class first loads, so App.getInstance() must be ready by then.
 */
package com.briratec.humanchain.constant;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.briratec.humanchain.R;
import com.briratec.humanchain.app.App;
import com.briratec.humanchain.utils.AppInfoUtil;
import com.briratec.humanchain.utils.LogUtil;

import java.io.File;

public interface Constant {
    String PLAY = "play";
    String PAUSE = "pause";
    String SAVE_PLAY_RECORD = "playRecord";
    String UPDATE_PLAY_VIEW_UI = "updateUI";
    String UPDATE_PROGRESS_BAR = "update_progress_bar";
    String UPDATE_PROGRESS_BARS = "update_progress_bars";
    String FM_PLAY_COMPLETION = "fm_play_completion";
    String FM_CHANGE = "fmChange";
    String HOME_PRODUCT = "homeproduct";
    String HOME_FRAGMENT_NEW_TOP_DATA = "homefragmentnewtopdata";
    String HOME_HORSE_RACE_LAMP_DATA = "horse_race_lamp_data";
    String HOME_BANNER = "homebanner";
    String HOME_FRAGMENT_Know_DATA = "homefragmentKnowdata";
    String HOME_FRAGMENT_NEW_DATA = "homefragmentnewdata";
    String HOME_FRAGMENT_DRY_MATTER_BANNER = "com.home.fragment.dry.matter.banner";

    String PARAMS_API_TOKEN = "apitoken";

    /**
     * Fields in an interface are implicitly public static final, so these flags are compile-time
     * constants and cannot change at runtime.
     */
    boolean isLogin = true;
    boolean isShowLog = true;
    boolean isAliPaySANDBOX = true;

    String UMAPPKEY = "YOUR_UMENG_APP_KEY";
    String WX_APP_ID = "YOUR_WX_APP_ID";
    String APITOKEN = "YOUR_API_TOKEN";
    String LOGIN_OUT = "loginout";
    String EXTRA_NOTIFICATION = "extra_notification";
    String XMLHttpREQUEST = "XMLHttpRequest";
    String IS_FIRST_PLAY = "firstplay";
    String TOKEN = "token";
    String STATE = "state";
    String CATEGORY_DATA = "categoryData";

    String KEY_NIGHT_STATE = "night_state";    //夜间模式
    String CANCLE_ALL_BOTTOM_VIEW = "cancleBottomView";

    String APP_AB_VERSION = "0";  //在线版本
    String IS_HIDDEN = "isHidden";
    String IS_SHOW = "isShow";
    String KEY_IS_LOGIN = "is_login";
    String PLAY_INFO = "playInfo";  //播放信息
    String TRY_LISENTER_TIME = "tryLisenteTime";
    String APPBAR_UP = "appbarUp";
    String APPBAR_DOWN = "appbarDown";
    String COLLECTION = "COLLECTIONS";
    String ZOOM_IMAGE_POSITION = "zoomPosition";
    String AUDIO_ID = "audioId";
    String SHOW_PRV_OR_NEXT_ACTION = "showAction"; //显示上一首或者 下一首按钮
    String PLAY_POSITION = "play_position";
    String BASE_UPDATE_PLAY_VIEW_UI = "updateBaseUI";
    String PAY_RESULT_OK = "payResultOK";    //支付成功
    String PAY_RESULT_FAIL = "payResultFail";    //支付失败
    String SP_NAME = "rrl";
    String APP_CHANNEL_KEY = "APP_CHANNEL";
    String SP_DOWNLOAD_PATH = "download.path";
    /**
     * Computed once when Constant is initialised; a storage change after that does not update it.
     */
    String SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rrl/";
    String SAVE_MAIN_FM = "mainFm";
    String LOCK_SCREEN_ACTION = "com.briratec.lock";
    /**
     * 是否在锁屏界面
     */
    String IS_SCREEN_LOCK = "is_screen_lock";

    int RESULT_CODE = 0;
    int PERMISSION_CODE = 102;

    int LOAD_BIG_SIZE = 30;
    int LOAD_SIZE = 10;
    int INSTALL_PACKAGES_REQUESTCODE = 105;
    int GET_UNKNOWN_APP_SOURCES = 106;
    /**
     * 申请相机权限
     */
    String[] CAMERA_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * 数据格式匹配
     */
    String FORMAT_PASSWORD = "^[a-zA-Z0-9]{6,16}$";
    /**
     * Needs exactly eleven digits and nothing else: 12345678901 matches, while a leading + or any
     * space fails.
     */
    String FORMAT_PHONE = "^\\d{11}$";

    /**
     * The paths nest: with SDCARD /sdcard and app name X, ROOT is /sdcard/X/ and RRL_FILE is
     * /sdcard/X/rrl/.
     */
    class Directorys {

        /**
         * 外部存储根目录
         */
        public static String SDCARD = Environment.getExternalStorageDirectory().toString();

        /**
         * 应用根目录
         */
        public static final String ROOT = SDCARD + File.separator + App.getInstance().getString(R.string.app_name) + File.separator;

        /**
         * 文件缓存地址
         */
        public static final String RRL_FILE = ROOT + "rrl" + File.separator;

        /**
         * The static block fills the fields on first access, so each getter returns a value fixed
         * for the process.
         */
        public static class AppInfo {
            private static String _versionName;
            private static long _vsersionCode;
            private static String _platform;

            static {
                init(App.getInstance());
            }

            public static String getVersionName() {
                return _versionName;
            }

            public static long getVsersionCode() {
                return _vsersionCode;
            }

            public static String getPlatform() {
                return _platform;
            }

            /**
             * The version lookups sit outside the try, so an exception there fails class
             * initialisation; a failed channel lookup only leaves _platform null.
             */
            private static void init(Context context) {
                _versionName = AppInfoUtil.getVsersionName(context);
                _vsersionCode = AppInfoUtil.getVersionCode(context);
                try {
                    _platform = AppInfoUtil.getMetaDate(context, APP_CHANNEL_KEY);
                    LogUtil.d("app 渠道:" + _platform);
                } catch (Exception e) {
                    LogUtil.e("Manifeast文件获得应用渠道失败！！！ error:" + e.toString());
                    e.printStackTrace();
                }

            }
        }
    }
}
