// Stand-in for the image picker: a dialog choosing camera or gallery, answering the host's com.g.a.h.c_2.
package com.g.a.d;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.g.a.c.a_2;
import com.g.a.h.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class b_2 extends Fragment {
    private static final int CAMERA = 1, GALLERY = 2;
    private a_2 options;

    public static b_2 b(a_2 options) {
        b_2 picker = new b_2();
        picker.options = options;
        return picker;
    }

    /** Shows the choice; the picture goes to the activity, which implements com.g.a.h.c_2. */
    public void a(final Activity activity) {
        TextView title = new TextView(activity);
        title.setText(options.title);
        title.setTextSize(20);
        title.setPadding(48, 32, 48, 16);
        if (options.titleColor != 0) title.setTextColor(options.titleColor);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(options.orientation);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setCustomTitle(title).setView(buttons)
                .setCancelable(options.cancelable).create();
        buttons.addView(button(activity, dialog, options.cameraText, options.cameraIcon,
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA), new LinearLayout.LayoutParams(0, -2, 1f));
        buttons.addView(button(activity, dialog, options.galleryText, options.galleryIcon,
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY), new LinearLayout.LayoutParams(0, -2, 1f));
        dialog.show();
    }

    private Button button(final Activity activity, final AlertDialog dialog, String text, int icon, final Intent intent, final int request) {
        Button button = new Button(activity);
        button.setText(text);
        int g = options.iconGravity;
        button.setCompoundDrawablesWithIntrinsicBounds(g == Gravity.LEFT || g == Gravity.START ? icon : 0, g == Gravity.TOP ? icon : 0,
                g == Gravity.RIGHT || g == Gravity.END ? icon : 0, g == Gravity.BOTTOM ? icon : 0);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            // the fragment stays attached (and across rotation) until the answer comes back
            setRetainInstance(true);
            activity.getFragmentManager().beginTransaction().add(this, "image_picker").commitNow();
            startActivityForResult(intent, request);
        });
        return button;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity host = getActivity();
        getFragmentManager().beginTransaction().remove(this).commit();
        if (resultCode != Activity.RESULT_OK) return;
        com.g.a.b.a_2 result;
        try {
            Bitmap bitmap;
            String path;
            if (requestCode == CAMERA) {
                // without EXTRA_OUTPUT the camera returns its picture in the "data" extra
                bitmap = data == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) throw new IllegalStateException("The camera returned no picture");
                File file = new File(host.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                path = file.getPath();
            } else {
                Uri uri = data == null ? null : data.getData();
                if (uri == null) throw new IllegalStateException("No picture was chosen");
                try (InputStream in = host.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) throw new IllegalStateException("The picture could not be read");
                path = uri.toString();
            }
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (options.maxSize > 0 && longest > options.maxSize) {
                float scale = options.maxSize / (float) longest;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            result = new com.g.a.b.a_2(bitmap, null, path);
        } catch (Exception e) {
            result = new com.g.a.b.a_2(null, e, null);
        }
        ((c_2) host).a(result);
    }
}
