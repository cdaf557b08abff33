// Stand-in for the Matisse library (not served): where camera captures would be stored
// (public or private directory, FileProvider authority). Kept as given.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
