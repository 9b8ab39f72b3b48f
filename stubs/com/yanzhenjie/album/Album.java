// Stand-in for the Album 1.x image picker (not served): starts the platform's image picker and turns its result into file paths.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Album.album(activity).requestCode(code).camera(on).title(title).columnCount(columns)
 * .selectCount(count).start() starts the picker for result; Album.parseResult(data) gives the
 * picked files' paths. The platform's picker shows its own sources and layout, so the camera and
 * column settings are taken and not used.
 */
public final class Album {
    private static Context context;

    private Album() {
    }

    public static Builder album(Activity activity) {
        context = activity.getApplicationContext();
        return new Builder(activity);
    }

    /**
     * file: URIs give their path; content: URIs the MediaStore DATA column of their row.
     */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                paths.add(uri.getPath());
            } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                Cursor cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                // A content row that cannot be found or read gives no path, so the list can be
                // shorter than the picks; Album's own picker returns its paths directly.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        paths.add(cursor.getString(0));
                    }
                    cursor.close();
                }
            }
        }
        return paths;
    }

    public static final class Builder {
        private final Activity activity;
        private final Intent intent;
        private int requestCode;

        private Builder(Activity activity) {
            this.activity = activity;
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }

        /** Request code of the result. */
        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** Camera offered in the picker: not used. */
        public Builder camera(boolean camera) {
            return this;
        }

        public Builder title(String title) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
            return this;
        }

        /** Columns of the picker's grid: not used. */
        public Builder columnCount(int columns) {
            return this;
        }

        /** How many images may be picked: more than one allows several. */
        public Builder selectCount(int count) {
            // Only turns multiple choice on or off: the platform picker sets no upper limit, so
            // more than count images can come back, unlike Album's picker, which stops at the
            // select count.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
            return this;
        }

        public void start() {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
