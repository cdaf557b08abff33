/*
 * A single void call whose only input is the picked picture as an Android Uri.
 */
package com.xg.smalldog.presenter.inter;

import android.net.Uri;

/**
 * Presenter contract of PersonActivity: uploads the picked picture and sets it as the avatar.
 */
public interface PersonActivityInterface {
    void setLogo(Uri uri);
}
