// Stand-in for the file picker's builder: opens FilePickerActivity for request FilePickerConst.REQUEST_CODE_PHOTO.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import droidninja.filepicker.utils.Orientation;

import java.util.ArrayList;

public class FilePickerBuilder {
    private final Intent intent = new Intent();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    /** Most photos that may be chosen. */
    public FilePickerBuilder setMaxCount(int maxCount) {
        intent.putExtra(FilePickerActivity.MAX, maxCount);
        return this;
    }

    /** Photos shown as already chosen. */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedPaths) {
        intent.putStringArrayListExtra(FilePickerActivity.SELECTED, selectedPaths);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int themeRes) {
        intent.putExtra(FilePickerActivity.THEME, themeRes);
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        intent.putExtra(FilePickerActivity.TITLE, title);
        return this;
    }

    public FilePickerBuilder withOrientation(Orientation orientation) {
        intent.putExtra(FilePickerActivity.ORIENTATION, orientation.orientation);
        return this;
    }

    // Display switches of the original picker; this plain list of pictures has no such choices.
    public FilePickerBuilder a(boolean on) {
        return this;
    }

    public FilePickerBuilder b(boolean on) {
        return this;
    }

    public FilePickerBuilder c(boolean on) {
        return this;
    }

    public FilePickerBuilder d(boolean on) {
        return this;
    }

    public FilePickerBuilder e(boolean on) {
        return this;
    }

    public void pickPhoto(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, FilePickerActivity.class), FilePickerConst.REQUEST_CODE_PHOTO);
    }
}
