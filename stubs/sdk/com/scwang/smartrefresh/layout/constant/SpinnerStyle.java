// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * How the footer moves while the content is pulled.
 */
public enum SpinnerStyle {
    Translate
}
