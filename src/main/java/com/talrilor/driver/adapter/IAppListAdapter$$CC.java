/*
 * A static helper that returns an ItemClickListener which ignores every click, matching the
 * interface's default method.
 */
package com.talrilor.driver.adapter;

import android.support.annotation.NonNull;

public abstract class IAppListAdapter$$CC {
    public static IAppListAdapter.ItemClickListener getItemClickListener(final IAppListAdapter adapter) {
        return new IAppListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(@NonNull Object data) {
            }
        };
    }
}
