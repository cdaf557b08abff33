/*
 * Declares loadBenjing for a tag and page number, and cancelTask for a tag.
 */
package com.xg.smalldog.presenter.recordfragmentpersenter.ineter;

public interface BenjingFragmentInterface {
    void loadBenjing(String tag, int page);

    void cancelTask(String tag);
}
