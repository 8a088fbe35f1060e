/*
 * Builds the token-verification URL and turns its JSON reply into a QUser. The token is
 * URL-encoded as UTF-8 before it is appended as the query value. The reply must carry a true "ret"
 * flag. User fields come from data and data.userInfo, and the email is built from the user id.
 */
package com.vallalia.security.qsso.support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallalia.security.qsso.model.QUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalysisUserInfo {

    private static Logger logger = LoggerFactory.getLogger(AnalysisUserInfo.class);

    private static final String QSSO_VERIFY_URI = "http://sso.corp.example/api/verifytoken.php?token=";
    private static final String USER_EMAIL_SUFFIX = "@corp.example";

    public static String getQssoTokenUrl(String token) {
        if (null == token) {
            return QSSO_VERIFY_URI + token;
        }
        try {
            // Form encoding keeps characters such as & or + in the token from changing the query;
            // a space becomes +.
            return QSSO_VERIFY_URI + URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this wrap is not reached in practice.
            throw new IllegalStateException(e);
        }
    }

    public static QUser parseResponseContent(String content) {
        // Null or empty content, as left by a failed HTTP call, yields null.
        if (null == content || 0 == content.length()) {
            return null;
        }

        // The cast requires the body to be a JSON object; any other JSON value throws
        // ClassCastException.
        JSONObject json = (JSONObject) JSON.parse(content);

        checkResponse(json);

        QUser quser = new QUser();
        json = json.getJSONObject("data");
        //get username
        quser.setUserId(json.getString("userId"));

        //get other user info
        json = json.getJSONObject("userInfo");
        quser.setUserName(json.getString("name"));
        quser.setUniqueName(json.getString("ad_cn"));

        //set email
        quser.setEmail(quser.getUserId() + USER_EMAIL_SUFFIX);

        // dept must be an array of strings; the result is a fixed-size list.
        quser.setDept(Arrays.asList(json.getJSONArray("dept").toArray(new String[0])));
        quser.setManager(json.getString("manager"));

        return quser;
    }

    private static void checkResponse(JSONObject json) {
        // A missing ret makes the Boolean unboxing throw NullPointerException, which callers also
        // catch as a RuntimeException.
        if (!json.getBoolean("ret")) {
            logger.error("invalid token.");
            throw new RuntimeException("invalid token.");
        }
    }
}
