/*
 * Central table of server endpoint strings for account, weight-data, weight-user, push, device and
 * feedback calls, each formed by appending a path to the shared base url. The prefixes vary
 * between userinfo/, weightdata/, weightuser/, weightbind/, weightpush/, device/ and api/v2/user/,
 * but all sit under the same base. Most values are complete paths, while modify_url and
 * GET_DEVICE_LIST_URL end in "emailAddress=" and delete_user_single_url ends in "/", so callers
 * must append a value before sending.
 */
package com.raltazo.iweight.config;

public class UrlConfig {

    /**
     * Every field is a static final String built only from constants, so each value is a
     * compile-time constant inlined into the classes that read it; changing this base requires
     * recompiling those classes as well.
     */
    public static final String url ="http://app.vendor.example/register/";

    /**
     * A separate base address that is not combined with any endpoint in this class.
     */
    public static final String image_url ="http://vendor.example/app/iWeight/";
    // 注册
    public static final String REGISTER_URL = url + "userinfo/register";


    // 登录
    public static final String login_url = url + "userinfo/login";

    /**
     * Sits under the same userinfo path as login_url and REGISTER_URL.
     */
    public static final String loginByThird_url = url + "userinfo/thirdLogin";

    // 修改密码
    public static final String pwd_url = url + "userinfo";

    // 修改用户信息
    public static final String modify_url = url + "userinfo/modify?emailAddress=";

    // 上传数据
    public static final String upload_suoyou_data_url_with_adc = url + "weightdata/insertList";

    // 上传用户
    public static final String new_upload_users_multiply_url = url + "weightuser/getWeiUserList";

    /**
     * The trailing slash means callers append the user's key as a final path segment.
     */
    public static final String delete_user_single_url = url + "weightuser/deleteInfo/";

    // 绑定蓝牙
    public static final String POST_BLE_INFO_URL = url + "weightuser/pushBTInfo";


    // 下载
    public static final String download_suoyou_data_url = url + "weightdata/selectDatas";

    //查询是否绑定过
    public static final String unbindEmailWithUserId_url = url + "weightbind/queryBind";

    //删除单条
    public static final String DELETE_SINGLE_DATA_URL = url + "weightdata/deleteSingleData";

    // 下载以前是否有数据
    public static final String DOWNLOAD_OLD_DATA_URL = url + "weightdata/getWeightHistoryList";

    // 推送接口
    public static final String exchangeTags_url = url + "weightpush/addPushInfo";

    // 获取设备列表
    public static final String GET_DEVICE_LIST_URL = url + "device/bindList?emailAddress=";

    // 删除 某个设备
    public static final String UNBIND_DEVICE_URL = url + "device/unBind";

    // 申请 激活 APP 信息
    public static final String POST_ACTIVE_URL = url + "api/v2/user/active";

    // 意见反馈
    public static final String POST_FEEDBACK_URL = url + "api/v2/user/feedback";

    // 获取 重设密码 email 验证码
    public static final String get_rest_pwd_verify_code_url = url + "api/v2/user/sendEmailByForgetPassword";


    // 重设密码
    public static final String rest_pwd_url = url + "api/v2/user/resetPassword";

    // 注销账户
    public static final String POST_LOGOUT_ACCOUNT = url + "userinfo/delAccount";

    // 账户里面 添加用户
    public static final String GET_DEVICE_ADD_USER = url + "api/v2/user/addUserCompanyRelation";

    // 获取 email id
    public static final String GET_DEVICE_GET_EMAIL = url + "api/v2/user/getEmailIdByAccount";

    // 获取 APP 信息
    public static final String GET_DEVICE_STRAT_ON = url + "api/v2/user/getAppInfo";

    // 绑定设备
    public static final String BIND_DEVICE_URL = url + "device/bind";

}
