// Stand-in for the PAX terminal SDK: entry point that gives the device layer (one per process).
package com.pax.neptunelite.api;

import android.content.Context;

import com.pax.dal.IDAL;

public class NeptuneLiteUser {
    private static final NeptuneLiteUser instance = new NeptuneLiteUser();
    private IDAL dal;

    public static NeptuneLiteUser getInstance() {
        return instance;
    }

    public synchronized IDAL getDal(Context context) {
        if (dal == null) dal = new IDAL();
        return dal;
    }
}
