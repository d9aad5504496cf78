/*
 * Callbacks for a login dialog: a Facebook click, a Facebook error and a button login.
 */
package com.pelneto.sample.utils;

public interface ListenerDialogLogin {
    void clickFacebookLogin(boolean bool1);

    void errorFacebook(String error);

    void clickButtonLogin(String s, String s1);
}
