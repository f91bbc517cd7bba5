/*
 * Callback through which a generated form button reports a click.
 */
package com.cyvatix.merchant.util;

import android.support.annotation.NonNull;

public interface ButtonClickInterface {
    void onClick(@NonNull Boolean isClick);
}
