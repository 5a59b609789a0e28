/*
 * Holds the app's shared constants: preference key strings, language display labels, height-unit
 * codes, a table-creation statement, and remote and local storage paths. The storage paths are
 * computed once, when the class is first loaded, from Environment.getExternalStorageDirectory().
 * They are chained, so the head-icon folder and the user.jpg path are built from the cache path.
 * Because those fields are not final, reassigning the cache path later does not move the paths
 * already derived from it. Many other fields also lack final, so any code can change them and
 * every later reader sees the new value.
 */
package com.raltazo.iweight.utils;

import android.os.Environment;

/**
 * 这个类里主要存放一些常量、
 */

public class StringConstant {

    /**
     * Only the string values matter to anything that looks these keys up, so changing a value
     * stops it matching the old text, while renaming the field does not.
     */
    public final static String THIRD_TYPE_NAME = "THIRD_TYPE_NAME";

    public final static String Third_UserName = "thirdUserName";
    public final static String Third_UserID = "thirdUserid";
    public final static String Third_UserIconPath = "thirdUserIconPath";

    public final static String Push_userid="push_user_id";
    public final static String IsLoginByThird = "isLoginByThird";

    //红点显示
    public final static String RedPoint_sp_setting_newVersion="RedPoint_sp_setting_newVersion";
    public final static String RedPoint_sp_setting_MsgInfo="RedPoint_sp_setting_MsgInfo";


    /**
     * app中配置文件
     */
    public static String SPFILE_NAME = "config";


    /**
     * app缓存路径
     */
    public static String LOCATION_STORAGE_CACHE = Environment.getExternalStorageDirectory().toString() + "/amazingfit/cache/";

    /**
     * 头像存储缓存路径
     */
    public static String HeadIconCacheFile = LOCATION_STORAGE_CACHE + "headimgCache/";


    /**
     * 用户头像路径
     */
    public static String img_HeadIcon = HeadIconCacheFile + "user.jpg";


    //app version
    public static String SP_CONFIG_VERSIONNAME = "version_name";

    //当前uid，创建数据库使用到了
    public static String SP_CurrentUserName = "SP_CurrentUserName";

    public static String SP_Login_ADDRESS = "Login_ADDRESS";

    //记录是否添加公司信息
    public static final String IS_ADD_COMPANY = "isAddCompany";

    //sharepreferce 是否显示过新人向导页面的标记
    public static final String SP_SHOW_GUIDE = "SHOW_GUIDE";

    //push 设备id
    public static final String SP_DID = "SP_DID";

    //是否显示过开机页面的标记
    public static final String SP_DID_STARTPAGE = "SP_DID_STARTPAGE";

    //是否显示过关于我们页面的标记
    public static final String SP_DID_ABOUTUS = "SP_DID_ABOUTUS";

    //应用语言设置
    public static final String LANGUAGE = "LANGUAGE";
     /**
      * Each label is written in its own language, apart from auto, so these are display text
      * rather than locale codes; compare against the constants rather than retyped strings.
      */
     public static final String LANGUAGE_auto = "auto";
     public static final String LANGUAGE_zh = "中文（简体)";
     public static final String LANGUAGE_zh_hk = "中文（繁體)";
     public static final String LANGUAGE_english = "English";
     public static final String LANGUAGE_german = "Deutsch";
     public static final String LANGUAGE_korean = "한국어";
     public static final String LANGUAGE_japanese = "日本語";
     public static final String LANGUAGE_french = "Le français";
     public static final String LANGUAGE_Thailand = "ไทย";
     public static final String LANGUAGE_spanish="Español";
     public static final String LANGUAGE_portuguese="Português";
     public static final String LANGUAGE_magyar="Magyarország";
     public static final String LANGUAGE_polish="Polski";
     public static final String LANGUAGE_nederlands="Nederlands";
     public static final String LANGUAGE_vietnamese="Tiếng việt";
     public static final String LANGUAGE_ltalian="lingua italiana";
     public static final String LANGUAGE_czech="Česky";
     public static final String LANGUAGE_ar="العربية";
     public static final String  LANGUAGE_russian="русский";
     public static final String  LANGUAGE_slovencina="Slovensko";

    public static String SP_HtmlStatu = "SP_HtmlStatu";

    /**
     * 默认体重单位
     */
    public static final String DEFAULT_WEIGHT_UNIT = "DEFAULT_WEIGHT_UNIT";

    /**
     * 用户身高单位
     */
    public static final String USER_HEIGHT_UNIT = "USER_HEIGHT_UNIT";

    /**
     * 公制 cm
     */
    public static final int HEIGHT_UNIT_CM = 0;

    /**
     * 英制 inch
     */
    public static final int HEIGHT_UNIT_INCH = 1;

    public static String SP_DeviceName="SP_DeviceName";

    public static String Default_DeviceName_ICOMON="icomon";

    public static String Default_DeviceName="SWAN";



    //数据下载支持的最大用户数量值
    public static final int MAX_USER_NUMBER = 8 ;

    //同步用户和数据表的本地化操作的版本号
    public static int userDBVersion = 1;

    public static int Limit_Baoyin=2;
    public static int Limit_Bmishow=6;

    public static int qingnian_age=12;
    /**
     * Uses create table if not exists, so running it against a database that already has
     * defaultuser leaves that table and its rows as they are; id is filled by autoincrement, so
     * inserts may leave it out.
     */
    public  static String CreatDefaultUserPullInfoTable = "create table if not exists defaultuser " +
            "(id integer primary key autoincrement,date varchar(20),number varchar(20),title " +
            "varchar(100),imgSize varchar(20),webUrl varchar(100))";


    //api 拉取表中的更新字段
    public static String updateUserResult = "update_user_fail";


    /**
     * Both remote base paths end with a slash, so appended text becomes a segment beneath them;
     * they differ only in the _en folder suffix.
     */
    public static String PullMessageOfPackage_Remote_en ="http://vendor.example/apkPullMessage_iweight_en/DatesMessage/";

    public static String PullMessageOfPackage_Remote ="http://vendor.example/apkPullMessage_iweight/DatesMessage/";

    /**
     * Unlike the cache paths above, this one is final and built with getPath() rather than
     * toString(); both give the same path text for a File, and the cache folder lies under this
     * root.
     */
    public static final String SAVE_FILEPATH = Environment.getExternalStorageDirectory().getPath() + "/amazingfit/";

}
