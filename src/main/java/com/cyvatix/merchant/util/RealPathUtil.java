package com.cyvatix.merchant.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked gallery image URI into a file path through the MediaStore data column.
 * Returns null when no path is found.
 */
public class RealPathUtil {

    public static String getRealPathFromURI_API11to18(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return query(context, uri, null, null);
    }

    /**
     * Document URIs of the media provider carry ids like "image:42", looked up by _id; other
     * URIs go the API 11 to 18 way.
     */
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        if (!DocumentsContract.isDocumentUri(context, uri)
                || !"com.android.providers.media.documents".equals(uri.getAuthority())) {
            return getRealPathFromURI_API11to18(context, uri);
        }
        String[] split = DocumentsContract.getDocumentId(uri).split(":");
        String id = split[split.length - 1];
        return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + " = ?", new String[]{id});
    }

    private static String query(Context context, Uri uri, String selection, String[] args) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
