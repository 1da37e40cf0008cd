/*
 * Declares, for subclasses to fill in, how many items there are and the View for each id.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;

public abstract class RollingTextAdapter {

    public abstract View getView(Context context, View convertView, int id);

    public abstract int getCount();
}
