package com.raltazo.iweight.utils;

import com.raltazo.iweight.entity.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Scale users to and from the JSON that the server takes and gives.
 */
public class DataUtils {

    private static final String USERNAME = "username";

    private static final String PUSH_USER_ID = StringConstant.Push_userid;

    /**
     * @return the JSON array text of userList, as uploadUsers posts it
     */
    public static String getUserListStr(List<UserInfo> userList) {
        JSONArray array = new JSONArray();
        try {
            for (UserInfo user : userList) {
                array.put(new JSONObject()
                        .put(USERNAME, user.getUserName())
                        .put(PUSH_USER_ID, user.getPushUserId()));
            }
        } catch (JSONException e) {
            L.e("DataUtils", "getUserListStr: " + e);
        }
        return array.toString();
    }

    /**
     * @return the users of the server's JSON array answer, each of the account emailAddress;
     * empty when the answer is no such array
     */
    public static List<UserInfo> getUserList(String response, String emailAddress) {
        List<UserInfo> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject user = array.getJSONObject(i);
                list.add(new UserInfo(emailAddress, user.getString(USERNAME), user.getString(PUSH_USER_ID)));
            }
        } catch (JSONException e) {
            L.e("DataUtils", "getUserList: " + e);
        }
        return list;
    }
}
