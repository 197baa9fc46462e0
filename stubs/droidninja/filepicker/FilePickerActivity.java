// Stand-in for the file picker's screen: lists the pictures folders' images and returns the chosen paths.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FilePickerActivity extends Activity {
    static final String MAX = "max", SELECTED = "selected", THEME = "theme", TITLE = "title", ORIENTATION = "orientation";

    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent in = getIntent();
        if (in.getIntExtra(THEME, 0) != 0) setTheme(in.getIntExtra(THEME, 0));
        super.onCreate(savedInstanceState);
        setRequestedOrientation(in.getIntExtra(ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        if (in.getStringExtra(TITLE) != null) setTitle(in.getStringExtra(TITLE));
        final int max = in.getIntExtra(MAX, Integer.MAX_VALUE);
        ArrayList<String> selected = in.getStringArrayListExtra(SELECTED);
        if (selected == null) selected = new ArrayList<>();

        // Only the Pictures and DCIM folders are walked here; the library's picker reads images
        // from MediaStore.
        find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        for (String p : selected) if (!paths.contains(p)) paths.add(p);
        Collections.sort(paths);
        ArrayList<String> names = new ArrayList<>();
        for (String p : paths) names.add(new File(p).getName());

        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < paths.size(); i++) list.setItemChecked(i, selected.contains(paths.get(i)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "At most " + max + " photos", Toast.LENGTH_SHORT).show();
            }
        });

        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) if (list.isItemChecked(i)) chosen.add(paths.get(i));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA, chosen));
            finish();
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(done);
        setContentView(layout);
    }

    private void find(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) find(f);
            else if (name.matches(".*\\.(jpe?g|png|gif|webp|bmp|heic)")) paths.add(f.getPath());
        }
    }
}
