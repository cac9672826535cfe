/*
 * Holds update information: a version name, an optional numeric version code, release notes and a
 * download URL. The constructors fill different subsets of these fields and leave the rest null.
 * The getters and setters use "latest" names that map onto the plain fields. toString prints only
 * the fields that are set.
 */
package com.app.hotelarcopalace.appupdater;

import java.net.URL;

public class AppUpdatemodal {

    private String version;
    /**
     * A boxed Integer, so null means no code was given rather than zero.
     */
    private Integer versionCode;
    private URL apk;
    private String releaseNotes;

    public AppUpdatemodal() {
    }

    public AppUpdatemodal(String version, Integer versionCode) {
        this.version = version;
        this.versionCode = versionCode;
    }

    /**
     * The version code stays null here, which callers can use to tell that only a name is known.
     */
    public AppUpdatemodal(String version, String releaseNotes, URL apk) {

        this.version = version;
        this.apk = apk;
        this.releaseNotes = releaseNotes;

    }

    public AppUpdatemodal(String version, Integer versionCode, String releaseNotes, URL apk) {

        // Reuses the three-argument constructor, then adds the code it does not set.
        this(version, releaseNotes, apk);
        this.versionCode = versionCode;

    }

    public String getLatestVersion() {
        return version;
    }

    public void setLatestVersion(String version) {
        this.version = version;
    }

    public Integer getLatestVersionCode() {
        return versionCode;
    }

    public void setLatestVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public URL getUrlToDownload() {
        return apk;
    }

    public void setUrlToDownload(URL url) {
        this.apk = url;
    }

    @Override
    public String toString() {

        // Entries are joined with no separator; for example, version "2.1" with code 5 gives
        // "Version=2.1Versioncode=5".
        StringBuffer buffer = new StringBuffer();

        if (version != null) {
            buffer.append("Version=" + version);
        }
        if (versionCode != null) {
            buffer.append("Versioncode=" + versionCode);
        }
        if (releaseNotes != null) {
            buffer.append("ReleaseNotes=" + releaseNotes);
        }
        return buffer.toString();
    }
}
