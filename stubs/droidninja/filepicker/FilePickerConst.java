// Stand-in for the file picker's constants: the request code of a photo pick and the result's key.
package droidninja.filepicker;

public class FilePickerConst {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";
}
