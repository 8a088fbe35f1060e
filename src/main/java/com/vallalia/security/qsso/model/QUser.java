/*
 * Holds one user's details as plain mutable properties, each read and written through its own
 * getter and setter with no checks, so any of them may be null until set.
 */
package com.vallalia.security.qsso.model;

import java.util.List;

public class QUser {
    private String userId;
    private String userName;
    private String uniqueName;
    private String email;
    private List<String> dept;
    private String manager;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<String> getDept() {
        return dept;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it show
     * through getDept; null is kept as is.
     */
    public void setDept(List<String> dept) {
        this.dept = dept;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }
}
