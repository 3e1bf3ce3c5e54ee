/*
 * Holds the two flags of one update, both false until set; UpdateAppUtils reads force to decide
 * whether the dialog can be closed.
 */
package com.jaldalio.clean.update.model;

/**
 * Settings of one update: a forced update cannot be put off; needCheckMd5 is kept as callers set it
 * (always false), since the dialog hands the download to the browser and has no file to check.
 * A Java class, so Kotlin callers can write both {@code isForce = ...} and {@code setForce(...)}.
 */
public class UpdateConfig {
    /**
     * true hides the cancel button, ignores back and outside taps, and keeps the dialog open after
     * the download starts.
     */
    private boolean force;
    private boolean needCheckMd5;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    /**
     * The get prefix, not is, gives Kotlin the property name needCheckMd5.
     */
    public boolean getNeedCheckMd5() {
        return needCheckMd5;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }
}
