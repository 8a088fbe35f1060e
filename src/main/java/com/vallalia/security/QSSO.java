/*
 * Resolves a sign-on token to its user by fetching the verification URL built from the token and
 * parsing the response body into a QUser. Network and parse failures are logged, not thrown, so
 * callers get null for any failure.
 */
package com.vallalia.security;

import com.vallalia.security.qsso.model.QUser;
import com.vallalia.security.qsso.support.AnalysisUserInfo;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QSSO {
    private static Logger logger = LoggerFactory.getLogger(QSSO.class);

    @Deprecated
    public static String getUser(String token) {
        QUser user = getQUser(token);
        if (null == user) {
            return null;
        }
        return user.getUserId();
    }

    public static QUser getQUser(String token) {
        String content = null;
        try {
            content = QSSOHttpUtils.httpGet(AnalysisUserInfo.getQssoTokenUrl(token));
        } catch (IOException e) {
            // Content stays null here, and parseResponseContent turns null into a null user rather
            // than an exception.
            logger.error("call qsso api failed, please check network.");
        }
        QUser qUser = null;
        try {
            qUser = AnalysisUserInfo.parseResponseContent(content);
        } catch (RuntimeException e) {
            logger.warn(e.getMessage());
        }
        return qUser;
    }
}
