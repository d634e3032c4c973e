/*
 * Holds no fields or methods; MenuHelper is an empty final class.
 */
package com.midadex.livefootball365.menu;

public final class MenuHelper {
}
