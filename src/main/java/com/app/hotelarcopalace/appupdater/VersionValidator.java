package com.app.hotelarcopalace.appupdater;

import java.math.BigInteger;

/**
 * A version name compared part by part as numbers; missing parts count as 0, so "1.2" equals
 * "1.2.0" and "1.10" is newer than "1.9".
 */
public class VersionValidator implements Comparable<VersionValidator> {

    private String mVersion;

    public VersionValidator(String version) {
        mVersion = version == null ? "" : version.trim();
    }

    public String get() {
        return mVersion;
    }

    /**
     * Call only when both names passed AppUpdateUtils.isStringAVersion.
     */
    @Override
    public int compareTo(VersionValidator other) {
        String[] mine = mVersion.split("\\.");
        String[] theirs = other.get().split("\\.");
        int length = Math.max(mine.length, theirs.length);
        for (int i = 0; i < length; i++) {
            BigInteger a = i < mine.length ? new BigInteger(mine[i]) : BigInteger.ZERO;
            BigInteger b = i < theirs.length ? new BigInteger(theirs[i]) : BigInteger.ZERO;
            int result = a.compareTo(b);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
