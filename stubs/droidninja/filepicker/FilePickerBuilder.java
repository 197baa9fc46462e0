// Stand-in for the file picker's builder: opens FilePickerActivity for request 233.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import droidninja.filepicker.utils.g;

import java.util.ArrayList;

public class b_2 {
    private final Intent intent = new Intent();

    public static b_2 a() {
        return new b_2();
    }

    /** Most photos that may be chosen. */
    public b_2 a(int maxCount) {
        intent.putExtra(FilePickerActivity.MAX, maxCount);
        return this;
    }

    /** Photos shown as already chosen. */
    public b_2 a(ArrayList<String> selectedPaths) {
        intent.putStringArrayListExtra(FilePickerActivity.SELECTED, selectedPaths);
        return this;
    }

    public b_2 b(int themeRes) {
        intent.putExtra(FilePickerActivity.THEME, themeRes);
        return this;
    }

    public b_2 a(String title) {
        intent.putExtra(FilePickerActivity.TITLE, title);
        return this;
    }

    public b_2 a(g orientation) {
        intent.putExtra(FilePickerActivity.ORIENTATION, orientation.orientation);
        return this;
    }

    // Display switches of the original picker; this plain list of pictures has no such choices.
    public b_2 a(boolean on) {
        return this;
    }

    public b_2 b(boolean on) {
        return this;
    }

    public b_2 c(boolean on) {
        return this;
    }

    public b_2 d(boolean on) {
        return this;
    }

    public b_2 e(boolean on) {
        return this;
    }

    public void a(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, FilePickerActivity.class), FilePickerActivity.REQUEST_PHOTOS);
    }
}
