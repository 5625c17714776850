/*
 * Declares a shared, static layout-id table that starts empty, with zero initial capacity.
 */
package com.helper.ads.library.core;

import Z1.a_2;

import android.util.SparseIntArray;

public class DataBinderMapperImpl extends a_2 {

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

}
