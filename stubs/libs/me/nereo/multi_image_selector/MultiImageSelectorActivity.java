// Stand-in for the MultiImageSelector library, written for this project from the app's callers.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Lists the paths of the device's images, newest first, in a ListView built in code. In single
 * mode a tap returns that one path; in multi mode taps toggle up to EXTRA_SELECT_COUNT images
 * and "确定" returns them. The result is RESULT_OK with EXTRA_RESULT, an ArrayList of file
 * paths; back gives RESULT_CANCELED. EXTRA_SHOW_CAMERA is accepted and ignored: this picker
 * offers no camera.
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SHOW_CAMERA = "multi_image_selector.show_camera";
    public static final String EXTRA_SELECT_COUNT = "multi_image_selector.select_count";
    public static final String EXTRA_SELECT_MODE = "multi_image_selector.select_mode";
    public static final String EXTRA_RESULT = "multi_image_selector.result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_READ_IMAGES = 1;

    private final ArrayList<String> images = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private Button confirm;
    private boolean multi;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multi = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (multi) {
            confirm = new Button(this);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(checkedPaths());
                }
            });
            root.addView(confirm, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setGravity(Gravity.CENTER);
        empty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(empty, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView = new ListView(this);
        listView.setEmptyView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Each row shows an image's file path as plain text, whereas the library's picker shows
        // image thumbnails in a grid.
        adapter = new ArrayAdapter<>(this, multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, images);
        listView.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageTapped(position);
            }
        });

        loadImages();
        // Without the permission the query may find nothing; the list is loaded again once it is
        // granted.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_IMAGES);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        if (requestCode == REQUEST_READ_IMAGES && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /**
     * Reads the DATA column of every image, newest first. A null cursor or a refused query leaves
     * the list empty, which shows the "none" line.
     */
    private void loadImages() {
        images.clear();
        Cursor cursor = null;
        try {
            // All images go into one flat list, whereas the library's picker also lets the user
            // narrow the grid to a single folder.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (column >= 0 && cursor.moveToNext()) {
                    String path = cursor.getString(column);
                    if (path != null && path.length() > 0) {
                        images.add(path);
                    }
                }
            }
        } catch (SecurityException e) {
            images.clear();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        listView.clearChoices();
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void onImageTapped(int position) {
        if (!multi) {
            ArrayList<String> one = new ArrayList<>();
            one.add(images.get(position));
            finishWith(one);
            return;
        }
        // The tap has already toggled the row; a row past the limit is unchecked again.
        if (listView.isItemChecked(position) && checkedPaths().size() > maxCount) {
            listView.setItemChecked(position, false);
            String limit = "最多只能选择" + maxCount + "张图片";
            Toast.makeText(this, limit, Toast.LENGTH_SHORT).show();
        }
        updateConfirm();
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            int position = checked.keyAt(i);
            if (checked.valueAt(i) && position < images.size()) {
                paths.add(images.get(position));
            }
        }
        return paths;
    }

    private void updateConfirm() {
        if (confirm != null) {
            int count = checkedPaths().size();
            confirm.setText("确定(" + count + "/" + maxCount + ")");
            confirm.setEnabled(count > 0);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
