/*
 * Declares two callbacks an app item view reports through, each taking the view.
 */
package com.pelterel.nfclauncher;

import android.view.View;

public interface AppItemClickListener {

    void onExeClick(View view);

    void onLongClick(View view);
}
