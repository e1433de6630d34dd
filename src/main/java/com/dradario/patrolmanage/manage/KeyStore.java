/*
 * Singleton whose getSecretKey is implemented natively. Loading the class first loads the native
 * library "secret", so the method is bound before any instance exists.
 */
package com.dradario.patrolmanage.manage;

import android.content.Context;

import com.ali.fixHelper;

public class KeyStore {

    private KeyStore() {
    }

    static void loadNativeLibrary() {
        System.loadLibrary("secret");
    }

    static {
        fixHelper.fixfunc(new int[]{6580, 6581});
        loadNativeLibrary();
    }

    /**
     * 获取秘钥
     *
     * @param context 上下文
     */
    public native String getSecretKey(Context context);

    public static KeyStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * Built on first use of getInstance, when the holder class is initialised.
         */
        private static final KeyStore INSTANCE = new KeyStore();
    }

}
