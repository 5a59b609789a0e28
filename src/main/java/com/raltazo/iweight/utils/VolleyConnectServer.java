/*
 * Sends the app's account, user-list, weight-record, feedback, password-reset and activation calls
 * to a remote server with Volley. Each method except the shorter feedBack overload builds one POST
 * request. It supplies form fields either through an overridden getParams() or as a map given to
 * JSONObjectRequest, and hands the request to MyApplication.getInstance().addToRequestQueue. It
 * then returns at once, and the outcome arrives later through the caller's listener. Server
 * replies become ResultType codes, booleans or a numeric code, with network failures and
 * unrecognised bodies folded into the error case. The class keeps no state between calls; each
 * request carries what it needs in its anonymous subclass or lambdas.
 */
package com.raltazo.iweight.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.raltazo.iweight.BuildConfig;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.impl.OnDeleteDataListener;
import com.raltazo.iweight.impl.OnDeleteUserListener;
import com.raltazo.iweight.impl.OnRegisterAndLoginListener;
import com.raltazo.iweight.impl.OnRequestListener;
import com.raltazo.iweight.ui.base.MyApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Volley请求服务器的工具类
 */

public class VolleyConnectServer {

    /**
     * Shared log tag for every request in this class.
     */
    private static final String TAG = "TagHttp";


    /**
     * Integer result codes that register and login pass to their listener; the annotation only
     * groups them and, with SOURCE retention, leaves nothing at runtime, so callers compare plain
     * ints such as 2 for success.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultType {
        int TYPE_TIME_OUT = 0;
        int TYPE_ERROR = 1;
        int TYPE_SUCCESS = 2;
        int TYPE_NOT_REG = 3;
        int TYPE_REGISTERED = 4;
        int TYPE_PWD_ERROR = 5;

    }

    /**
     * 注册
     *
     * @param emailAddress 邮箱地址
     * @param password     密码
     */
    public static void register(final String emailAddress, final String password, final OnRegisterAndLoginListener listener) {
        // The listener is called on every path without a null check, so callers must pass one; the
        // outcome always arrives through onRegister with the original email and password echoed
        // back.
        L.e(TAG, "register");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.vendor.example/register/userinfo/register",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        L.e(TAG, "response: " + response);
                        int type;
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                // The body must be a bare integer: 1 maps to TYPE_SUCCESS and any
                                // other integer, for example 0, maps to TYPE_REGISTERED, while
                                // text such as "ok", or even "1" with surrounding spaces, throws
                                // and becomes TYPE_ERROR.
                                int tag = Integer.parseInt(response);
                                type = tag == 1 ? ResultType.TYPE_SUCCESS : ResultType.TYPE_REGISTERED;
                            } catch (NumberFormatException e) {
                                type = ResultType.TYPE_ERROR;
                            }
                        } else {
                            type = ResultType.TYPE_ERROR;
                        }
                        listener.onRegister(emailAddress, password, type);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        L.e(TAG, "error = " + error);
                        listener.onRegister(emailAddress, password, ResultType.TYPE_ERROR);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Register sends emailAddress and passWord, whereas login sends emailaddress and
                // password; each spelling is sent exactly as written to its own endpoint.
                params.put("emailAddress", emailAddress);
                params.put("passWord", password);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * 登录
     *
     * @param emailAddress 邮箱地址
     * @param password     密码
     */
    public static void login(final String emailAddress, final String password, final OnRegisterAndLoginListener listener) {
        L.e(TAG, "login");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.vendor.example/register/userinfo/login", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                L.e(TAG, "s = " + s);
                int type;
                if (!TextUtils.isEmpty(s)) {
                    // Matching is exact and case-sensitive: notreg gives TYPE_NOT_REG, success
                    // gives TYPE_SUCCESS, failed gives TYPE_PWD_ERROR, and anything else, such as
                    // Success or a trailing newline, gives TYPE_ERROR.
                    if (TextUtils.equals(s, "notreg"))
                        type = ResultType.TYPE_NOT_REG;
                    else if (TextUtils.equals(s, "success"))
                        type = ResultType.TYPE_SUCCESS;
                    else if (TextUtils.equals(s, "failed"))
                        type = ResultType.TYPE_PWD_ERROR;
                    else type = ResultType.TYPE_ERROR;
                } else {
                    type = ResultType.TYPE_ERROR;
                }
                listener.onLogin(emailAddress, password, type);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Timeouts are VolleyErrors too, so a slow server also yields TYPE_ERROR here.
                L.e(TAG, "volleyError = " + volleyError.toString());
                listener.onLogin(emailAddress, password, ResultType.TYPE_ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("emailaddress", emailAddress);
                map.put("password", password);
                return map;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * 上传数据
     * 指定上传的用户来源邮箱账号
     *
     * @param userList     用户列表
     * @param emailAddress 邮箱号
     */
    public static void uploadUsers(final List<UserInfo> userList, final String emailAddress) {
        // Takes no listener: the reply is only parsed with DataUtils.getUserList for logging and
        // failures are only logged, so the caller cannot learn whether the upload took effect.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.vendor.example/register/weightuser/getWeiUserList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        L.e(TAG, "response: " + response);
                        L.e(DataUtils.getUserList(response, emailAddress).toString());

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        L.e(TAG, "volleyError: " + volleyError.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("emailaddress", emailAddress);
                // getParams runs when Volley builds the body, so the list is serialised at send
                // time from the same List object the caller passed, not from a snapshot taken at
                // the call.
                map.put("list", DataUtils.getUserListStr(userList));
                return map;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * 删除单条秤数据
     *
     * @param emailaddress 该秤所在账号
     * @param username     用户名
     * @param date         时间--年月日
     * @param time         时间--时分秒
     */
    public static void deleteSingleData(final String emailaddress, final String username,
                                        final String date, final String time, final OnDeleteDataListener listener, final int position) {
        // Any successful HTTP reply counts as deleted, whatever the body says; the caller's
        // position is echoed back on success so the caller knows which row it was, and -1 is
        // passed on failure.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.vendor.example/register/weightdata/deleteSingleData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        listener.onDeleteState(true, position);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onDeleteState(false, -1);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> map = new HashMap<>();
                map.put("emailaddress", emailaddress);
                map.put("username", username);
                map.put("date", date);
                map.put("time", time);
                return map;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * 意见反馈
     *
     * @param text         输入框内容
     * @param emailAddress 邮箱地址
     */
    public static void feedBack(Context mContext, final String emailAddress,
                                final String text, final String logPath, final OnFeedBackListener listener) {
        // Passes a null type, so the request omits the type field entirely.
        feedBack(mContext, emailAddress, text, logPath, null, listener);
    }


    /**
     * 意见反馈
     *
     * @param text         输入框内容
     * @param emailAddress 邮箱地址
     */
    public static void feedBack(Context mContext, final String emailAddress,
                                final String text, final String logPath, final String type, final OnFeedBackListener listener) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.vendor.example/register/api/v2/user/feedback", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                L.i(TAG, "feedBack onResponse: " + s);
                // Unlike the other methods, a null listener is allowed here and simply skips the
                // callback; any successful HTTP reply counts as sent.
                if (listener != null) {
                    listener.onFeedBack(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onFeedBack(false);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("emailaddress", emailAddress);
                map.put("content", text);
                // App version, OS release, maker and model, and package name are read at send time
                // and always included.
                map.put("appVersion", BuildConfig.VERSION_NAME);
                map.put("systemVersion", "Android " + Build.VERSION.RELEASE);
                map.put("phoneType", Build.MANUFACTURER + " " + Build.MODEL);
                map.put("packageName", mContext.getPackageName());
                // Optional fields are added only when non-empty, so an empty type or log path is
                // left out rather than sent as a blank value.
                if (type != null && !TextUtils.isEmpty(type)) {
                    map.put("type", type);
                }
                if (logPath != null && !TextUtils.isEmpty(logPath)) {
                    map.put("logPath", logPath);
                }
                // SPUtils.get is given "0" as its default, and the did field is skipped only when
                // the value read is null or empty.
                String did = (String) SPUtils.get(mContext, StringConstant.SP_DID, "0");
                if (did != null && !TextUtils.isEmpty(did)) {
                    map.put("did", did);
                }

                return map;

            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * 删除用户
     *
     * @param emailaddress 该用户所属的账号
     * @param username     用户名
     */
    public static void deleteUser(final String emailaddress, final String username, final String push_user_id, final OnDeleteUserListener listener) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.vendor.example/register/weightuser/deleteInfo/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        L.e(TAG, "response: " + response);
                        // Either success or none counts as deleted; any other body, including an
                        // empty one, reports false, as does a network error.
                        if (TextUtils.equals(response, "success") || TextUtils.equals(response, "none")) {
                            listener.onDeleteState(true);
                        } else {
                            listener.onDeleteState(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        listener.onDeleteState(false);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> map = new HashMap<>();
                map.put("username", username);
                map.put("emailaddress", emailaddress);
                map.put("push_user_id", push_user_id);
                return map;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * 获取找回密码的邮箱验证码
     *
     * @param emailAddress 用户认为的邮箱账号
     * @param listener     请求结果回调
     */
    public static void getRestPwdVerifyCode(String emailAddress, OnRequestListener listener) {
        Log.i(TAG, "getRestPwdVerifyCode: ----------------------------- ");
        Map<String, String> param = new HashMap<>();
        param.put("emailaddress", emailAddress);
        JSONObjectRequest jsonObjectRequest = new JSONObjectRequest(JsonRequest.Method.POST,
                "http://api.vendor.example/register/api/v2/user/sendEmailByForgetPassword",
                param,
                response -> {
                    Log.i(TAG, "getRestPwdVerifyCode: response " + response);
                    try {
                        // A reply with a code field forwards its integer value, whatever it is, to
                        // onRequestSuccess; a reply without one, or whose code cannot be read as
                        // an int, such as "abc", goes to onRequestError.
                        if (response.has("code")) {
                            listener.onRequestSuccess(response.getInt("code"));
                        } else {
                            listener.onRequestError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onRequestError();
                    }
                },
                error -> {
                    Log.i(TAG, "getRestPwdVerifyCode: error " + error);
                    listener.onRequestError();
                });
        // Zero retries means the request is sent once, so the backoff multiplier of 1 has no
        // effect and a server that has not answered within the timeout goes straight to the error
        // lambda.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1));   // 20秒超时时间
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 找回密码
     *
     * @param emailAddress 用户认为的邮箱账号
     * @param verifyCode   邮箱验证码
     * @param pwd          新密码
     * @param listener     请求结果回调
     */
    public static void restPwd(String emailAddress, String verifyCode, String pwd, OnRequestListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("emailaddress", emailAddress);
        param.put("code", verifyCode);
        param.put("password", pwd);
        // Reply handling matches getRestPwdVerifyCode, but no retry policy is set, so this request
        // keeps whatever default its class assigns.
        JSONObjectRequest jsonObjectRequest = new JSONObjectRequest(JsonRequest.Method.POST,
                "http://api.vendor.example/register/api/v2/user/resetPassword",
                param,
                response -> {
                    try {
                        if (response.has("code")) {
                            listener.onRequestSuccess(response.getInt("code"));
                        } else {
                            listener.onRequestError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onRequestError();
                    }
                },
                error -> {
                    listener.onRequestError();
                });
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 激活行为上报
     */
    public static void active(Context mContext, String email, String did) {
        // Fire-and-forget: both callbacks are empty, so neither success nor failure is reported to
        // anyone.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.vendor.example/register/api/v2/user/active", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("emailaddress", email);
                map.put("packageName", mContext.getPackageName());
                // Unlike feedBack, the device id comes from the caller rather than preferences,
                // and it is sent only when non-empty.
                if (!TextUtils.isEmpty(did)) {
                    map.put("did", did);
                }
                L.i(TAG, "active params " + map);
                return map;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Receives true for any successful HTTP reply regardless of body and false for a network or
     * HTTP error; feedBack skips it when null.
     */
    public interface OnFeedBackListener {
        void onFeedBack(boolean isSuccess);
    }


}
