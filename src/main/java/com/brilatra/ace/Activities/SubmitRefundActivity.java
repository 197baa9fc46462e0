/*
 * Collects a refund claim made of member details, a receipt number and date, a list of receipt
 * items and photo attachments, and posts it as form fields to a server. Much of the state passes
 * through SharedPreferences: each added item re-serialises the whole stored receipt list into
 * "@@"-joined amount, reason and description strings, photo picks store "@@@"-joined Base64 JPEGs
 * under "attachment_list", and the submit click reads these keys back. Member choices come from
 * Prescription records in a Realm that onCreate opens and onDestroy closes, after blanking the
 * stored list and keys. Attaching goes through a permission check before the picker opens, and the
 * picker result rebuilds the attachment grid.
 */
package com.brilatra.ace.Activities;

import android.Manifest.permission;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.interfaces.StringRequestListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gun0912.tedpermission.TedPermission;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.brilatra.ace.R;
import com.brilatra.ace.adapters.PhotoAdapter;
import com.brilatra.ace.adapters.ReceiptAdapter;
import com.brilatra.ace.model.Credentials;
import com.brilatra.ace.model.Prescription;
import com.brilatra.ace.Utils.AppInitializer;

import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.Orientation;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnDateSetListener so onDateSet can store and show a chosen receipt date; the other
 * interface supplies the a(...) callback further down.
 */
public class SubmitRefundActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, com.g.a.h.c_2 {

    Button addReceiptButton, saveRefundButton, attachReceiptButton, receiptDateButton;
    EditText memberNameEdit, memberNumberEdit, companyNameEdit, memberPhoneEdit,
            receiptNumberEdit, itemDescriptionEdit, claimAmountEdit, reasonEdit,
            accountNameEdit, accountNumberEdit;
    CoordinatorLayout coordinatorLayout;
    /**
     * receiptDate starts as "" in onCreate and is replaced by onDateSet; statusCode keeps the
     * STATUSCODE of the last server response; memberNumber starts from the "member_no" preference
     * and is replaced on each spinner selection.
     */
    String receiptDate, statusCode, memberNumber;
    RecyclerView createdTaskRecyclerView;
    /**
     * Filled with the current time in onCreate.
     */
    private Calendar now;
    ImageView receiptImage;
    Realm realm;

    Calendar minDate, maxDate;


    /**
     * Each key is also used as the name of its own preferences file, so every value lives in a
     * separate file; returns null when the key was never written or was removed.
     */
    private String getPref(Context context, String key) {
        final SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }
    /**
     * apply() writes in the background; putString with a null value removes the key, which
     * onDestroy relies on so that a later getPref returns null.
     */
    private void savePref(Context context, String key, String value) {
        final SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
    
    /**
     * Photos come first and documents after them in the merged list, and a null list is skipped. A
     * new three-column staggered layout and a new PhotoAdapter are installed on every call, so the
     * grid always shows exactly the two lists passed in; if the layout has no R.id.recyclerview,
     * nothing is shown.
     */
    private void refreshAttachments(ArrayList<String> selectedPhotos, ArrayList<String> docs) {
        ArrayList<String> listOfFiles = new ArrayList<>();
        if(selectedPhotos != null) listOfFiles.addAll(selectedPhotos);
        if(docs != null) listOfFiles.addAll(docs);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        if (recyclerView != null) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new PhotoAdapter(this, listOfFiles));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Returns true whenever the system reports an active network at all; the NetworkInfo is not
     * inspected further.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * The outcome arrives in permissionListener; the denied message is shown by TedPermission when
     * the user refuses.
     */
    private void requestPermissions() {
        TedPermission.with(getApplicationContext())
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you might have wrong locations of health facilities\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION,
                        permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * monthOfYear is zero-based as in Calendar, so month 0 is written as "01" in the MM field; the
     * result is a plain yyyy-MM-dd string with no time part.
     */
    public String formatDate(int year, int monthOfYear, int dayOfMonth){
        GregorianCalendar date =
                new GregorianCalendar(year, monthOfYear, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date.getTime());
    }

    /**
     * Compresses at JPEG quality 60 and encodes with Base64.DEFAULT, which wraps lines. Each call
     * also overwrites "receipt_picture_string", so after several photos are encoded only the last
     * one remains there.
     */
    public String encodeBitmap(Bitmap bitmap){
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOS);
        String receiptBitmap = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
        savePref(this, "receipt_picture_string", receiptBitmap );
        return receiptBitmap;
    }

    /**
     * On grant, pickFilesWithPermission runs again and now finds storage access, so the picker
     * opens as long as a network is reported; on denial the denied permission names are listed in
     * an error toast.
     */
    com.gun0912.tedpermission.PermissionListener permissionListener = new com.gun0912.tedpermission.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            Toast.makeText(SubmitRefundActivity.this, "Permission Granted", Toast.LENGTH_SHORT).show();
            pickFilesWithPermission(SubmitRefundActivity.this);
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            es.dmoral.toasty.Toasty.error(SubmitRefundActivity.this, "Permission Denied\n" + deniedPermissions.toString());
        }
    };

    /**
     * With no network reported nothing happens and the user gets no message. Either read or write
     * storage permission is enough to open the picker; otherwise the permission request runs, and
     * its grant callback comes back here.
     */
    public void pickFilesWithPermission(Context context){

        if(isNetworkAvailable()){
            if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                    android.support.v4.content.ContextCompat.checkSelfPermission(context, permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {
                openFilePicker();
            } else {
                requestPermissions();
            }
        }
    }

    /**
     * When b() returns null, the bitmap from a() is shown in the receipt image view and encoded,
     * which stores it under "receipt_picture_string"; otherwise the message from b() is shown in a
     * long toast and the image is left as it was.
     */
    @Override
    public void a(com.g.a.b.a_2 imagePayload) {
        if (imagePayload.b() == null) {
            receiptImage.setImageBitmap(imagePayload.a());
            encodeBitmap(imagePayload.a());
        } else
            Toast.makeText(this, imagePayload.b().getMessage(), Toast.LENGTH_LONG).show();
    }

    public void setReceiptDate(String date) {
        this.receiptDate = date;
    }

    public void setStatusCode(String code) {
        this.statusCode = code;
    }

    public void setMemberNumber(String number) {
        this.memberNumber = number;
    }

    /**
     * Rebuilds each display name as form, a space and strength, the same format loadMemberNames
     * uses for the spinner, and returns the rxNumber of the first record that matches. Names that
     * appear twice resolve to the first in Realm's unsorted order, which need not match the
     * spinner's rxNumber order; no match, such as the blank spinner item, gives null.
     */
    public String findMemberNumberByName(String fullName){
        RealmResults<Prescription> prescriptions = realm.where(Prescription.class).findAll();
        for (int i = 0; i < prescriptions.size(); i++) {
            Prescription prescription = prescriptions.get(i);
            if (fullName.equals(prescription.getForm() + " " + prescription.getStrength())) return prescription.getRxNumber();
        }
        return null;
    }

    /**
     * Only the first record with this rxNumber is used; when none is found both fields are
     * blanked, so an unknown number never leaves stale member details in the form.
     */
    public void fillMemberDetails(String memberNumber){
        RealmResults<Prescription> prescriptionList =
                realm.where(Prescription.class).equalTo("rxNumber", memberNumber).findAll();
        if (prescriptionList.size() > 0) {
            memberNumberEdit.setText(prescriptionList.get(0).getRxNumber());
            memberPhoneEdit.setText(prescriptionList.get(0).getPharmacyPhone());
        } else {
            memberNumberEdit.setText("");
            memberPhoneEdit.setText("");
        }
    }

    /**
     * setDuration(5000) overrides LENGTH_LONG, so the bar stays for five seconds; the "Action"
     * button has no listener and only dismisses it.
     */
    public void showSnackbar(String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
                .setDuration(5000).setAction("Action", null).show();
    }

    /**
     * The argument is a file path, not encoded data. The image is decoded at full size in
     * ARGB_8888; a missing or unreadable file is caught and printed and gives null, and
     * decodeStream also gives null for data that is not an image, so callers must check for null.
     */
    public Bitmap decodeImage(String imageDataString){
        Bitmap bm = null;

        try {
            File file = new File(imageDataString);
            BitmapFactory.Options bOptions = new BitmapFactory.Options();
            bOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // try-with-resources closes the stream even when decoding throws.
            try (FileInputStream in = new FileInputStream(file)) {
                bm = BitmapFactory.decodeStream(in, null, bOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    public void showSuccessDialog(String dialogMessage){
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setContentText(dialogMessage).show();
    }

    public void showErrorDialog(String dialogMessage){
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        dialog.setContentText(dialogMessage).show();
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Kept as one final list so loadMemberNames can refill it; the clear() at the start stops
     * names from piling up on a second load.
     */
    final private ArrayList<String> memberNames = new ArrayList<>();
    public void loadMemberNames() {
        memberNames.clear();
        // Sorting by rxNumber means the spinner lists names in member-number order, not
        // alphabetically.
        RealmResults<Prescription> prescriptionResults = realm.where(Prescription.class)
                .findAll().sort("rxNumber", Sort.ASCENDING);

        for(int i = 0; i < prescriptionResults.size(); i++) {
            String memberName = prescriptionResults.get(i).getForm()
                    + " " + prescriptionResults.get(i).getStrength();
            memberNames.add(memberName);
        }
    }

    // From here for selecting image using FilePicker with MultiSelect Option
    private int maxPhotos = 8;
    /**
     * Both lists start empty, so a first refresh shows an empty grid; onActivityResult replaces
     * them whole.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<String> selectedDocs = new ArrayList<>();

    public void openFilePicker(){
        // Photos and documents share the cap of maxPhotos, so with 3 documents already chosen at
        // most 5 photos can be picked.
        final int photosLeft = maxPhotos - selectedDocs.size();
        droidninja.filepicker.FilePickerBuilder.getInstance()
                .setMaxCount(photosLeft)
                .setSelectedFiles(selectedPhotos)
                .setActivityTheme(R.style.LibAppTheme)
                .setActivityTitle("Select document photo")
                .e(true)
                .c(false)
                .d(true)
                .b(true)
                .a(true)
                .withOrientation(Orientation.UNSPECIFIED)
                .pickPhoto(this);
    }

    /**
     * The photo request replaces selectedPhotos instead of appending, which works because
     * openFilePicker passes the current selection in as preselected. The local StringBuilder named
     * receiptImage hides the ImageView field of the same name inside this case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FilePickerConst.REQUEST_CODE_PHOTO:
                if (resultCode == RESULT_OK && data != null) {
                    selectedPhotos = new ArrayList<>();
                    selectedPhotos.addAll(data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA));
                    StringBuilder receiptImage = new StringBuilder();

                    // Images are joined with "@@@". Base64 never contains '@', so the separator
                    // cannot appear inside an image; three photos give "A@@@B@@@C".
                    // A file that can't be opened or decoded as an image is left out.
                    for (int i=0; i<selectedPhotos.size(); i++) {
                        Bitmap photo = decodeImage(selectedPhotos.get(i));
                        if (photo == null)
                            continue;
                        if (receiptImage.length() > 0)
                            receiptImage.append("@@@");
                        receiptImage.append(encodeBitmap(photo));
                    }
                    System.out.println("Image : " + receiptImage);
                    // The whole attachment string is replaced on each pick; if every chosen file
                    // fails to decode, an empty string is stored.
                    savePref(this, "attachment_list", receiptImage.toString() );
                } break;
            // Request code 234 delivers documents under "SELECTED_DOCS", which replace the
            // previous document list.
            case 234: if (resultCode == RESULT_OK && data != null) {
                selectedDocs = new ArrayList<>();
                selectedDocs.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
            } break;
            default: break;
        }
        // Runs for every request code and for cancelled results too, so the grid is redrawn from
        // whatever the lists hold.
        refreshAttachments(selectedPhotos, selectedDocs);
    }
    // End of selecting image using FilePicker with MultiSelect Option



    /* Implementation and Manipulation of Recycler List of Receipt items */
    RecyclerView.Adapter receiptAdapter;
    private ArrayList<Credentials> receipts;


    /**
     * Views are bound and Realm is opened before loadMemberNames and fillMemberDetails run, since
     * both query Realm and write into the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_refund_layout);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content_new_task);
        addReceiptButton = (Button) findViewById(R.id.add_receipt);
        saveRefundButton = (Button) findViewById(R.id.save_refund_button);
        attachReceiptButton = (Button) findViewById(R.id.attach_receipt_button);
        memberNameEdit = (EditText) findViewById(R.id.member_name);
        memberNumberEdit = (EditText) findViewById(R.id.member_number);
        receiptNumberEdit = (EditText) findViewById(R.id.receipt_number);
        companyNameEdit = (EditText) findViewById(R.id.company_name);
        memberPhoneEdit = (EditText) findViewById(R.id.member_phone_number);
        accountNameEdit = (EditText) findViewById(R.id.account_name);
        accountNumberEdit = (EditText) findViewById(R.id.account_number);


        receiptDateButton = (Button) findViewById(R.id.input_receipt_date);
        now = Calendar.getInstance();
        receiptImage = (ImageView) findViewById(R.id.receipt_image);
        // This instance is closed in onDestroy and also handed to every ReceiptAdapter.
        realm = Realm.getDefaultInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Submit Refund");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        minDate = Calendar.getInstance();
        // Keeps today's month and day but moves the year to 1930.
        minDate.set(1930, minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));

        maxDate = Calendar.getInstance();
        // With the default lenient Calendar a month index above 11 rolls into the next year, so
        // month index 5 plus 11 gives 16, which becomes month index 4 of the following year.
        maxDate.set(2020, minDate.get(Calendar.MONTH)+11, minDate.get(Calendar.DAY_OF_MONTH));

        MaterialSpinner spinner = (MaterialSpinner) findViewById(R.id.account_spinner);

        // The stored member number may be null if "member_no" was never saved.
        setMemberNumber(getPref(this,"member_no"));

            loadMemberNames();

            String[] memberNamesArray = (String[]) memberNames.toArray(new String[memberNames.size()]);

            // A single blank item is set when Realm holds no prescriptions, so the spinner is
            // never empty.
            if(memberNamesArray.length <= 0){
                String[] itemList = {""};
                spinner.setItems(itemList);
            } else
                spinner.setItems(memberNamesArray);

            // The chosen display name is mapped back to an rxNumber, which becomes the member
            // number and fills the number and phone fields; the blank item maps to null and clears
            // them.
            spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                    setMemberNumber(findMemberNumberByName(item));
                    fillMemberDetails(findMemberNumberByName(item));
                }
            });

        // Shows the stored member's details before any spinner selection is made.
        fillMemberDetails(getPref(this, "member_no"));
        // Submitting before a date is picked sends an empty RECEIPT_DATE.
        setReceiptDate("");

        // For receipt details
        receipts = new ArrayList<>();
        // Items saved under "receipt_list" by an earlier session survive only if onDestroy did not
        // run; the adapter is attached only when the list is non-empty.
        final ArrayList<Credentials> existingList = AppInitializer.loadList("receipt_list", Credentials.class);

        createdTaskRecyclerView = (RecyclerView) findViewById(R.id.created_task_recyclerview);
        createdTaskRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Both orientations get the same single-column grid.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            createdTaskRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        }else {
            createdTaskRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        }

        if (existingList.size() > 0) {
            receiptAdapter = new ReceiptAdapter(getApplicationContext(), existingList, realm);
            receiptAdapter.notifyDataSetChanged();
            createdTaskRecyclerView.setAdapter(receiptAdapter);
        }
        // End of Receipt Details

        addReceiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                // The item views live in the dialog's custom layout, so they are looked up only
                // after build(), below.
                MaterialDialog materialDialog =
                        new MaterialDialog.Builder(SubmitRefundActivity.this)
                                .title("ADD RECEIPT ITEM")
                                .customView(R.layout.dialog_custom_view, true)
                                .positiveText("Add Receipt")
                                .negativeText(android.R.string.cancel)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {

                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                        // Description and amount are required; the reason may be
                                        // empty. Each item is stored in Credentials with the
                                        // amount as password, the reason as token and the
                                        // description as username.
                                        if(!itemDescriptionEdit.getText().toString().isEmpty() &&
                                                !claimAmountEdit.getText().toString().isEmpty()) {
                                            // Save Items in the list
                                            final ArrayList<Credentials> existingList =
                                                    AppInitializer.loadList("receipt_list", Credentials.class);

                                            Credentials cred = new Credentials();
                                            cred.setPassword(claimAmountEdit.getText().toString());
                                            cred.setToken(reasonEdit.getText().toString());
                                            cred.setUsername(itemDescriptionEdit.getText().toString());
                                            existingList.add(cred);

                                            // The list is saved and then loaded again, so the
                                            // adapter shows exactly what the persisted
                                            // "receipt_list" holds.
                                            AppInitializer.saveList("receipt_list", existingList);
                                            final ArrayList<Credentials> newList =
                                                    AppInitializer.loadList("receipt_list", Credentials.class);

                                            if (newList.size() > 0) {
                                                receiptAdapter = new ReceiptAdapter(getApplicationContext(), newList, realm);
                                                receiptAdapter.notifyDataSetChanged();
                                                createdTaskRecyclerView.setAdapter(receiptAdapter);
                                            }

                                            // The three strings stay index-aligned: item i is the
                                            // i-th "@@" segment of each. Two items with amounts 10
                                            // and 25 give "10@@25", and reasons "" and "late" give
                                            // "@@late", so an empty reason still keeps its place.
                                            StringBuilder itemAmount = new StringBuilder();
                                            StringBuilder itemReason = new StringBuilder();
                                            StringBuilder itemDescription = new StringBuilder();

                                            for(int i = 0; i < newList.size(); i++){
                                                if(i > 0){
                                                    itemAmount.append("@@");
                                                    itemReason.append("@@");
                                                    itemDescription.append("@@");
                                                }

                                                itemAmount.append(newList.get(i).getPassword());
                                                itemReason.append(newList.get(i).getToken());
                                                itemDescription.append(newList.get(i).getUsername());
                                            }
                                            // These keys are what the submit request sends, and
                                            // they are rebuilt from the whole list every time,
                                            // never appended to.
                                            savePref(SubmitRefundActivity.this, "item_amount", itemAmount.toString());
                                            savePref(SubmitRefundActivity.this, "item_reason", itemReason.toString());
                                            savePref(SubmitRefundActivity.this, "item_description", itemDescription.toString());
                                            // Close of Saving Items in the list

                                        } else {
                                            es.dmoral.toasty.Toasty.warning(SubmitRefundActivity.this, "An item must be specified");
                                        }
                                    }
                                }).build();

                // Stored in fields so the positive callback and validateForm can read them; every
                // opening of the dialog replaces them with the new dialog's views.
                itemDescriptionEdit = (EditText) materialDialog.getCustomView().findViewById(R.id.item_description);
                claimAmountEdit = (EditText) materialDialog.getCustomView().findViewById(R.id.claim_amount);
                reasonEdit = (EditText) materialDialog.getCustomView().findViewById(R.id.reason);
                materialDialog.show();
            }
        });

        attachReceiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android M on, permissions are always requested through TedPermission, whose
                // grant callback opens the picker; on older versions the storage check in
                // pickFilesWithPermission decides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions();
                }else {
                    pickFilesWithPermission(SubmitRefundActivity.this);
                }
            }
        });

        receiptDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.c.a.a_2 datePickerFragment = new com.c.a.a_2();
                datePickerFragment.show(getSupportFragmentManager(), null);
            }
        });

        // Validation runs first, then a confirmation dialog; the network check happens only after
        // the user confirms.
        saveRefundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!validateForm()){
                    es.dmoral.toasty.Toasty.warning(SubmitRefundActivity.this, "All required fields must be entered");
                } else {
                    new SweetAlertDialog(SubmitRefundActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setCancelText("No")
                            .setConfirmText("Yes")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    if(isNetworkAvailable()){

                                        // The bar is hidden again in onError, and in onResponse
                                        // whenever the response is not null.
                                        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbLoading);
                                        progressBar.setVisibility(View.VISIBLE);

                                        // The member number comes from the edit field, not the
                                        // memberNumber field; items and attachments come from the
                                        // preferences written by the item dialog and the photo
                                        // picker, so a part never added is sent as null. METHOD,
                                        // RESPONSETYPE and INS_COMPANY are fixed values.
                                        com.androidnetworking.AndroidNetworking
                                                .post("https://api.example/mobile_api/add_refund.php")
                                                .addBodyParameter("METHOD", "MEMBERUPDATE")
                                                .addBodyParameter("RESPONSETYPE", "JSON")
                                                .addBodyParameter("INS_COMPANY", "AMI")
                                                .addBodyParameter("MEMBER_NUMBER", String.valueOf(memberNumberEdit.getText()))
                                                .addBodyParameter("MOBILE_MONEY_NAME", String.valueOf(accountNameEdit.getText()))
                                                .addBodyParameter("MOBILE_MONEY_NUMBER", String.valueOf(accountNumberEdit.getText()))
                                                .addBodyParameter("RECEIPT_NUMBER", String.valueOf(receiptNumberEdit.getText()))
                                                .addBodyParameter("RECEIPT_DATE", getReceiptDate())
                                                .addBodyParameter("ITEM_DESCRIPTION", getPref(SubmitRefundActivity.this, "item_description"))
                                                .addBodyParameter("ITEM_AMOUNT", getPref(SubmitRefundActivity.this, "item_amount"))
                                                .addBodyParameter("ITEM_REASON", getPref(SubmitRefundActivity.this, "item_reason"))
                                                .addBodyParameter("ATTACHMENT_LIST", getPref(SubmitRefundActivity.this, "attachment_list"))
                                                .setPriority(com.androidnetworking.common.Priority.HIGH)
                                                .build()
                                                .getAsString(new StringRequestListener() {
                                            @Override
                                            public void onError(com.androidnetworking.error.ANError anError) {
                                                // The server's error detail is shown in the snackbar
                                                // and both parts are printed to standard output.
                                                progressBar.setVisibility(View.INVISIBLE);
                                                System.out.println("Return JSON Errors : " + anError.getErrorDetail()
                                                        + " " + anError.getMessage());
                                                showSnackbar(anError.getErrorDetail());
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                // "200" means success and "100" means the receipt
                                                // was already submitted. Any other code gets a
                                                // generic error, as does a response that is not
                                                // JSON or has no STATUSCODE.
                                                if (response != null) {
                                                    progressBar.setVisibility(View.INVISIBLE);
                                                    System.out.println("Return JSON String Values : " + response);
                                                    try {
                                                        JSONObject jObject = new JSONObject(response);
                                                        System.out.println("Return JSON String Values : " + response);

                                                        // Get the string value of STATUSCODE
                                                        setStatusCode(jObject.getString("STATUSCODE"));
                                                        System.out.println("STATUS CODE Value : " + getStatusCode());

                                                        // Show different dialog according to the status code
                                                        if(getStatusCode().equals("200")){
                                                            showSuccessDialog("Refund submitted successfully");
                                                        }
                                                        else if (getStatusCode().equals("100")){
                                                            showErrorDialog("Receipt already submtted");
                                                        } else {
                                                            showErrorDialog("Could not submit refund");
                                                        }

                                                    } catch (JSONException e) {
                                                        System.out.println("Return JSON Exceptions : " + e);
                                                        showErrorDialog("Could not submit refund");
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        showSnackbar("Network not Available");
                                    }
                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        setReceiptDate(formatDate(year, monthOfYear, dayOfMonth));
        receiptDateButton.setText(formatDate(year, monthOfYear, dayOfMonth));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored receipt list, its items and the attached photos are emptied so the next
        // opening of this screen starts with none, and none are submitted. Rotation also destroys
        // the activity, so it clears them as well.
        final ArrayList<Credentials> existingList = AppInitializer.loadList("receipt_list", Credentials.class);
        existingList.clear();
        AppInitializer.saveList("receipt_list", existingList);
        savePref(this, "item_amount", null);
        savePref(this, "item_reason", null);
        savePref(this, "item_description", null);
        savePref(this, "attachment_list", null);
        // Closed after the preference clearing; Realm throws an IllegalStateException on any query
        // made through a closed instance.
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the activity, which leads to onDestroy and the clearing of the
        // stored items and attachments.
        if(item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks member number, phone, account name, account number and receipt number. Every check
     * runs even after one fails, so all errors show at once, and fields that pass have old errors
     * cleared. Receipt date, items and attachments are not checked here; the result is true only
     * when all five fields are non-empty.
     */
    public boolean validateForm(){

        boolean validResult = true;
        String memberNumber = memberNumberEdit.getText().toString();
        String memberPhoneNumber = memberPhoneEdit.getText().toString();
        String accountName = accountNameEdit.getText().toString();
        String accountNumber = accountNumberEdit.getText().toString();
        String receiptDate = addReceiptButton.getText().toString();
        String receiptNumber = receiptNumberEdit.getText().toString();
        // The item fields only exist once the add receipt dialog has been opened
        String itemDescription = itemDescriptionEdit != null ? itemDescriptionEdit.getText().toString() : "";
        String claimAmount = claimAmountEdit != null ? claimAmountEdit.getText().toString() : "";
        String reason = reasonEdit != null ? reasonEdit.getText().toString() : "";


        if (memberNumber.isEmpty()) {
            memberNumberEdit.setError("Membership number required");
            validResult = false;
        } else {
            memberNumberEdit.setError(null);
        }

        if (memberPhoneNumber.isEmpty()) {
            memberPhoneEdit.setError("Phone number required");
            validResult = false;
        } else {
            memberPhoneEdit.setError(null);
        }

        if (accountName.isEmpty()) {
            accountNameEdit.setError("Bank account name");
            validResult = false;
        } else {
            accountNameEdit.setError(null);
        }

        if (accountNumber.isEmpty()) {
            accountNumberEdit.setError("Account number required");
            validResult = false;
        } else {
            accountNumberEdit.setError(null);
        }

        if (receiptNumber.isEmpty()) {
            receiptNumberEdit.setError("Receipt number");
            validResult = false;
        } else {
            receiptNumberEdit.setError(null);
        }

        return validResult;
    }

}
