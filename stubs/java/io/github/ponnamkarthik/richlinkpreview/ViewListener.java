/*
 * Stand-in for io.github.ponnamkarthik.richlinkpreview.ViewListener (not served): told on the main
 * thread whether RichLinkView.setLink could read the page.
 */
package io.github.ponnamkarthik.richlinkpreview;

public interface ViewListener {

    void onSuccess(boolean status);

    void onError(Exception e);
}
