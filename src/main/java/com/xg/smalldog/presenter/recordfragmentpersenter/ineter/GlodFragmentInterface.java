/*
 * Declares the same two calls: loadGlodRecord by tag and page, and cancel by tag.
 */
package com.xg.smalldog.presenter.recordfragmentpersenter.ineter;

public interface GlodFragmentInterface {
    void loadGlodRecord(String tag, int page);

    void cancel(String tag);
}
