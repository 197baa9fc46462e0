/*
 * Collects a dependent's details on a form and posts them to a remote endpoint, together with the
 * principal's stored identifiers, a Base64 profile photo and the chosen pre-existing conditions.
 * On creation it wires every picker and radio group, then starts three background requests. Two of
 * them refresh the Realm tables of conditions (Note rows) and plans (Member rows) that the
 * selection dialogs read; the third posts the principal's record found in Realm and stores the
 * returned MEMBER_NEW_ID. Values pass between steps through fields set by the setters and through
 * per-key SharedPreferences files, so the save request sends whatever the pickers and earlier
 * replies last stored. Saving runs validateForm, checks that a condition was chosen, asks for
 * confirmation, then maps STATUSCODE 100, 200 or 300 to a dialog.
 */
package com.brilatra.ace.Activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.interfaces.StringRequestListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.RequestOptions;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilatra.ace.R;
import com.brilatra.ace.model.Member;
import com.brilatra.ace.model.Note;
import com.brilatra.ace.model.Prescription;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Date picks arrive through onDateSet and picked images through a(...). Both only write fields and
 * preferences, which the save request reads when the user confirms.
 */
public class AddDependentActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, com.g.a.h.c_2  {


    FloatingActionButton pickPhotoButton;
    TextView principalIdText;
    Button dateOfBirthButton, saveButton;
    TextView preConditionsText;
    EditText surnameInput, genderInput, othernamesInput,emailInput,nhisInput,
            addressInput,phoneInput,conditionsInput,healthPlanInput;
    TextInputLayout emailLayout, sexLayout;
    CoordinatorLayout coordinatorLayout;
    RadioGroup maritalStatusGroup, relationshipGroup;
    CircularImageView profilePicture;

    private final ArrayList<String> selectedConditions = new ArrayList<>();

    /**
     * Base64 text of the last picked photo, encoded as JPEG. It stays null until a photo is picked
     * and is sent as it stands in DEPENDENT_PICTURE, so a save without a photo sends null.
     */
    String profilePictureString;
    private Calendar today;
    /**
     * statusCode holds the STATUSCODE of the most recent save reply and is overwritten on each
     * reply; healthPlan is set from the plan dialog.
     */
    String statusCode, healthPlan;
    /**
     * Values sent with the save request. onCreate seeds them with "", "Single" and "Son", so none
     * is null when validateForm calls equals on the date or the request reads them.
     */
    String maritalStatus, dateOfBirth, relationshipType;

    /**
     * Keys under which the condition dialog stores its selection. The save request reads the same
     * values through the literal strings "pre_conditions_index" and "pre_conditions_list", so each
     * literal and its constant must stay equal.
     */
    private static final String PREF_CONDITIONS_INDEX = "pre_conditions_index";
    private static final String PREF_CONDITIONS_LIST = "pre_conditions_list";

    //Realm
    Realm realm;
    Calendar minDate, maxDate;

    //load preferences
    private String getPreference(Context context, String key) {
        SharedPreferences prefs;
        // Each key lives in its own private preferences file named after the key, and inside that
        // file under the same key. A value is therefore found only when savePreference wrote it
        // with the identical key string; otherwise this returns null.
        prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    //save preferences
    private void savePreference(Context context, String key, String value) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getPreference call right after sees the new value.
        prefs.edit().putString(key, value).apply();

    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that an active network exists: a present but unconnected network still
        // counts as available, and none at all gives false. Callers then either skip their request
        // silently or show "Network not Available".
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Builds the list shown in the multi-choice condition dialog from the body of every Note row,
     * in Realm query order. The dialog's selected positions index into this list, and it stays
     * empty until loadPreConditions has stored rows.
     */
    private ArrayList getConditionNames() {

        ArrayList conditionNames = new ArrayList();

        RealmResults<Note> noteResults = realm.where(Note.class).findAll();
        for (int j = 0; j < noteResults.size(); j++) {
            conditionNames.add(noteResults.get(j).getBody());
        }
        return conditionNames;
    }

    /**
     * Same pattern for plans: one entry per Member row's plan name, filled by loadInsurancePlans.
     * An empty table gives an empty selection dialog.
     */
    private ArrayList getInsurancePlanNames() {

        ArrayList planNames = new ArrayList();

        RealmResults<Member> memberResults = realm.where(Member.class).findAll();
        for (int j = 0; j < memberResults.size(); j++) {
            planNames.add(memberResults.get(j).getPlan());
        }
        return planNames;
    }


    /**
     * month is zero-based, as Calendar expects, so formatDate(2001, 2, 9) returns "2001-03-09".
     * GregorianCalendar is lenient by default, so parts outside their range roll over; for
     * example, month 12 becomes January of the following year.
     */
    public String formatDate(int year, int month, int day) {
        Calendar calendar = new GregorianCalendar(year, month, day);
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDate.format(calendar.getTime());
    }

    public void setProfilePicture(Bitmap bitmap, String ImageUri) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        // compress picture for base 64 encoding
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the full JPEG. These bytes, not the image Glide later shows, become
        // the uploaded Base64 string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // After recycle the bitmap can no longer be drawn or compressed, so this call must follow
        // compress. The view is filled from the URI instead.
        bitmap.recycle();

        //fit picture to the image view
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .override(264, 264);

        // Loads the picture from its URI, fitted inside 264 by 264 pixels. This does not depend on
        // the bitmap that was just recycled.
        com.bumptech.glide.Glide
                .with(AddDependentActivity.this)
                .load(ImageUri)
                .apply(options)
                .into(profilePicture);

        // Base64.DEFAULT wraps lines every 76 characters. The result is kept in the field for the
        // save request and also stored under its own preference key.
        profilePictureString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        savePreference(AddDependentActivity.this, "dependent_profile_picture_string", profilePictureString);
    }

    /**
     * Takes the picked image. When b() on it returns null, a() and c() are passed to
     * setProfilePicture as the bitmap and URI. Otherwise the message of the object b() returns is
     * shown in a long toast, and the current photo and profilePictureString stay unchanged.
     */
    @Override
    public void a(com.g.a.b.a_2 image) {
        if (image.b() == null) {
            setProfilePicture(image.a(), image.c());
        } else {
            Toast.makeText(this, image.b().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void setHealthPlan(String plan) {
        healthPlan = plan;
    }

    public void setStatusCode(String status) {
        statusCode = status;
    }

    public void setDateOfBirth(String dateofbirth) {
        dateOfBirth = dateofbirth;
    }

    public void setMaritalStatus(String maritalstatus) {
        maritalStatus = maritalstatus;
    }

    public void setRelationshipType(String relationshiptype) {
        relationshipType = relationshiptype;
    }

    // snackbar message-alert for network errors
    public void showMessage(String message) {
        // setDuration(5000) replaces LENGTH_LONG, so each message stays about five seconds
        // whatever the long constant would give.
        Snackbar.make(coordinatorLayout,
                message, Snackbar.LENGTH_LONG)
                .setDuration(5000)
                .setAction("Action", null)
                .show();
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getRelationshipType() {
        return relationshipType;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dependent_member);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content_new_task);
        principalIdText = (TextView) findViewById(R.id.principal_id);
        dateOfBirthButton = (Button) findViewById(R.id.input_date_of_birth);
        saveButton = (Button) findViewById(R.id.save_details_button);
        surnameInput = (EditText) findViewById(R.id.input_surname);
        othernamesInput = (EditText) findViewById(R.id.textInput_othername);
        emailInput = (EditText) findViewById(R.id.input_email);
        genderInput = (EditText) findViewById(R.id.input_sex);
        nhisInput = (EditText) findViewById(R.id.input_nhis);
        addressInput = (EditText) findViewById(R.id.input_address);
        phoneInput = (EditText) findViewById(R.id.input_phone_number1);
        conditionsInput = (EditText) findViewById(R.id.input_conditions);
        preConditionsText = (TextView) findViewById(R.id.pre_conditions_text);
        emailLayout = (TextInputLayout) findViewById(R.id.textInput_email_layout);
        sexLayout = (TextInputLayout) findViewById(R.id.textInput_sex_layout);
        healthPlanInput = (EditText) findViewById(R.id.inputHealthPlan);
        pickPhotoButton = (FloatingActionButton) findViewById(R.id.pick_photo_fab);
        today = Calendar.getInstance();
        profilePicture = (CircularImageView) findViewById(R.id.profile_picture);
        maritalStatusGroup = (RadioGroup) findViewById(R.id.radioMaritalStatus);
        relationshipGroup = (RadioGroup) findViewById(R.id.radioRelationship);

        //initialize realm
        realm = Realm.getDefaultInstance();

        //setup toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_new_task);
        setSupportActionBar(toolbar);
        // The toolbar was just installed, so the action bar exists here. Its Up arrow is handled
        // in onOptionsItemSelected, which finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // collapsing toolbar
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_new_task);
        collapsingToolbarLayout.setTitle("Add");

        //minimum date of birth
        minDate = Calendar.getInstance();
        minDate.set(1930, minDate.get(Calendar.MONTH), minDate.get(Calendar.DATE));

        //maximum date of birth
        maxDate = Calendar.getInstance();
        maxDate.set(2020, (minDate.get(Calendar.MONTH) + 11), minDate.get(Calendar.DATE));

        //set principal id from stored preference
        principalIdText.setText(getPreference(AddDependentActivity.this, "principal_id"));

        // set empty date of birth
        setDateOfBirth("");

        // Opens a dialog fragment with no tag. The button text and dateOfBirth are filled only in
        // onDateSet; until it runs, dateOfBirth stays "" and validateForm rejects the form.
        dateOfBirthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.c.a.a_2().show(getSupportFragmentManager(), null);
            }


        });

        // set empty date of birth
        setDateOfBirth("");

        //default set to single
        setMaritalStatus("Single");

        //default set to son
        setRelationshipType("Son");


        // Ids that aren't listed fall through all branches and keep the previous value. An
        // unexpected button therefore never clears the marital status, and "Single" stands until
        // another button is checked.
        maritalStatusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioSingle) {
                    setMaritalStatus("Single");
                } else if (checkedId == R.id.radioMarried) {
                    setMaritalStatus("Married");
                } else if (checkedId == R.id.radioDivorced) {
                    setMaritalStatus("Divorced");
                } else if (checkedId == R.id.radioWidow) {
                    setMaritalStatus("Widowed");
                }

            }
        });

        // Same rule as for marital status: only the four known ids change relationshipType, and
        // "Son" stays until one of the others is checked.
        relationshipGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioSon) {
                    setRelationshipType("Son");
                } else if (checkedId == R.id.radioDaughter) {
                    setRelationshipType("Daughter");
                } else if (checkedId == R.id.radioSpouse) {
                    setRelationshipType("Spouse");
                } else if (checkedId == R.id.radioOther) {
                    setRelationshipType("Other");
                }

            }
        });

        // pick a profile photo
        pickPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the picker's options object and shows it, passing this activity, which
                // implements the callback interface declared on the class. The image handed back
                // reaches setProfilePicture through a(...).
                com.g.a.c.a_2 options = new com.g.a.c.a_2();
                options.b("Select passport sized photo");
                options.b(ContextCompat.getColor(AddDependentActivity.this, R.color.grey_900));
                options.d(500);
                options.i(Gravity.TOP);
                options.f(0);
                options.b(false);
                options.c("Take Photo");
                options.d("Choose Image");
                options.h(R.drawable.picture_gallery);
                options.g(R.drawable.photo_camera);
                com.g.a.d.b_2.b(options).a(AddDependentActivity.this); //show the image picker dialog

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Two gates run before confirmation. validateForm marks every missing required
                // field, and the condition text must be non-blank after trim, which holds only
                // after the multi-choice dialog has stored at least one selection.
                if (!validateForm()) {

                    //show message if main form fields not validated
                    es.dmoral.toasty.Toasty.warning(AddDependentActivity.this, "All required fields must be entered");
                    return;
                } else if (preConditionsText.getText().toString().trim().equals("")) {
                    //show message if main conditions field not validated
                    es.dmoral.toasty.Toasty.warning(AddDependentActivity.this, "At least one pre-existing condition must be selected");
                    return;
                }

                //confirm adding the dependent
                new SweetAlertDialog(AddDependentActivity.this, SweetAlertDialog.WARNING_TYPE)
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

                                // The dialog closes before the network check, so the "Network not
                                // Available" snackbar appears over the form itself.
                                sweetAlertDialog.dismissWithAnimation();

                                //upload details to server if connection available else show a snack message
                                if (isNetworkAvailable()) {
                                    // Looked up on each confirm and declared final so that both
                                    // request callbacks can hide it again.
                                    final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbLoading);
                                    progressBar.setVisibility(View.VISIBLE);

                                    // Every value is read at confirm time: form texts, the date,
                                    // the marital and relationship fields, and the photo string,
                                    // which is null if no photo was picked. Preferences such as
                                    // member_new_id are read too; that one holds a value only if a
                                    // postPrincipalDetails reply was stored earlier. getPreference
                                    // gives null for any key never stored.
                                    com.androidnetworking.AndroidNetworking.post("https://api.service-host.example/mobile_api/ami/add_dependent.php")
                                            .addBodyParameter("METHOD", "MEMBERUPDATE")
                                            .addBodyParameter("RESPONSETYPE", "JSON")
                                            .addBodyParameter("PRINCIPAL_ID", getPreference(AddDependentActivity.this, "principal_id"))
                                            .addBodyParameter("SURNAME", String.valueOf(surnameInput.getText()))
                                            .addBodyParameter("OTHERNAMES", String.valueOf(othernamesInput.getText()))
                                            .addBodyParameter("INS_COMPANY", "AMI")
                                            .addBodyParameter("SEX", String.valueOf(genderInput.getText()))
                                            .addBodyParameter("DATE_OF_BIRTH", getDateOfBirth()) //get validated date of birth
                                            .addBodyParameter("MEMBER_NEW_ID", getPreference(AddDependentActivity.this, "member_new_id"))
                                            .addBodyParameter("PHONE_NUMBER", String.valueOf(phoneInput.getText()))
                                            .addBodyParameter("EMAIL_ADDRESS", String.valueOf(emailInput.getText()))
                                            .addBodyParameter("NHIS", String.valueOf(nhisInput.getText()))
                                            .addBodyParameter("RELATIONSHIP_TYPE", getRelationshipType()) //get selected relationship type
                                            .addBodyParameter("MARITAL_STATUS", getMaritalStatus()) //get selected marital status
                                            .addBodyParameter("POSTAL_ADDRESS", String.valueOf(addressInput.getText()))
                                            .addBodyParameter("EMPLOYER_ID", getPreference(AddDependentActivity.this, "employer_id"))
                                            .addBodyParameter("EMPLOYER", getPreference(AddDependentActivity.this, "employer_name"))
                                            .addBodyParameter("DEPENDENT_PICTURE", profilePictureString) //base64 profile picture picked on this screen
                                            .addBodyParameter("CONDITIONS_STRING_INDEX", getPreference(AddDependentActivity.this, "pre_conditions_index"))
                                            .addBodyParameter("CONDITIONS_STRING", getPreference(AddDependentActivity.this, "pre_conditions_list"))
                                            .setPriority(com.androidnetworking.common.Priority.HIGH)
                                            .build()
                                            .getAsString(new StringRequestListener() {
                                                @Override
                                                public void onError(com.androidnetworking.error.ANError anError) {
                                                    // Hides the spinner and shows the library's error
                                                    // detail in a snackbar. No dialog appears on this
                                                    // path and the form keeps its contents.
                                                    progressBar.setVisibility(View.INVISIBLE);
                                                    System.out.println("Return JSON Errors : " + anError.getErrorDetail() + " " + anError.getMessage());
                                                    showMessage(anError.getErrorDetail());

                                                }

                                                @Override
                                                public void onResponse(String response) {

                                                    // A null body leaves the progress bar visible,
                                                    // because it is hidden only inside this check.
                                                    if (response != null) {
                                                        progressBar.setVisibility(View.INVISIBLE);
                                                        System.out.println("Add dependent json response : " + response);

                                                        try {
                                                            // A body that isn't a JSON object, or that lacks
                                                            // STATUSCODE, throws JSONException. The catch below
                                                            // only logs it, so the user sees no dialog, although
                                                            // the spinner is already hidden.
                                                            JSONObject jsonObject = new JSONObject(response);

                                                            System.out.println("Return JSON String Values : " + response);

                                                            setStatusCode(jsonObject.getString("STATUSCODE"));
                                                            System.out.println("STATUS CODE Value : " + getStatusCode());


                                                            // The three checks are separate ifs on the same
                                                            // string, so at most one matches. Any other code,
                                                            // such as "400", shows nothing at all.
                                                            if (getStatusCode().equals("100")) {
                                                                //show duplicate dependent dialog

                                                                new SweetAlertDialog(AddDependentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                                        .setTitleText("Dependent already exist with the same name and date of birth")
                                                                        .setConfirmText("Ok")
                                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                            @Override
                                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                                sDialog.dismissWithAnimation();

                                                                            }
                                                                        })
                                                                        .show();

                                                            }


                                                            // "200" is the only success path. The form isn't
                                                            // cleared and the screen stays open after the dialog
                                                            // closes, so pressing save again repeats the
                                                            // request.
                                                            if (getStatusCode().equals("200")) {
                                                                //show completed request dialog

                                                                new SweetAlertDialog(AddDependentActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                                                        .setTitleText("Dependent Successfully Added ")
                                                                        .setContentText("Awaiting HR approval")
                                                                        .setConfirmText("Ok")
                                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                            @Override
                                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                                sDialog.dismissWithAnimation();

                                                                            }
                                                                        })
                                                                        .show();

                                                            }


                                                            // "300" shows a fixed failure message; the reply
                                                            // carries no further detail that is displayed.
                                                            if (getStatusCode().equals("300")) {
                                                                //show failed request dialog

                                                                new SweetAlertDialog(AddDependentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                                        .setTitleText("Could not add dependent,error unknown")
                                                                        .setConfirmText("Ok")
                                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                            @Override
                                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                                sDialog.dismissWithAnimation();

                                                                            }
                                                                        })
                                                                        .show();

                                                            }




                                                        } catch (JSONException e) {

                                                            // Returning here changes nothing, since no code
                                                            // follows the catch inside this callback.
                                                            System.out.println("Return JSON Exceptions : " + e);
                                                            return;
                                                        }


                                                    }

                                                }
                                            });

                                } else {
                                    // No request is built when there is no network, so nothing is
                                    // sent and no progress bar is shown.
                                    showMessage("Network not Available");
                                }


                            }
                        })
                        .show();
            }

        });

        // Reads plan names from Member rows on each click, so plans stored by a loadInsurancePlans
        // reply that arrived after onCreate are included. With no rows the dialog lists nothing.
        healthPlanInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new MaterialDialog.Builder(AddDependentActivity.this)

                        .title("Select Health Plan")
                        .items(getInsurancePlanNames())

                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                                // The chosen name goes into the field that validateForm reads and
                                // into healthPlan.
                                healthPlanInput.setText(text);
                                setHealthPlan(text.toString());


                            }
                        })
                        .show();

            }


        });

        // Gender choices come from the R.array.gender resource. The picked text is written into
        // the field that validateForm requires and that the request sends as SEX.
        genderInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new MaterialDialog.Builder(AddDependentActivity.this)

                        .items(R.array.gender)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                                genderInput.setText(text.toString());
                            }
                        })
                        .show();

            }
        });


        conditionsInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passing null preselects nothing, so every opening starts with no items checked.
                // The new selection then replaces the stored strings entirely rather than adding
                // to them.
                new MaterialDialog.Builder(AddDependentActivity.this)

                        .title("Pre-existing Conditions")
                        .items(getConditionNames())

                        .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {

                                // Three strings are built in one pass over the selected positions.
                                // Separators go before every item except the first, so a single
                                // selection has none.
                                StringBuilder theSelectedItemIds = new StringBuilder();
                                StringBuilder preConditionsList = new StringBuilder();
                                // This local shadows the TextView field of the same name, which is
                                // why the view is reached below through AddDependentActivity.this.
                                StringBuilder preConditionsText = new StringBuilder();

                                for (int i = 0; i < which.length; i++) {
                                    if (i > 0) {
                                        preConditionsList.append("@@@");
                                    }
                                    if (i > 0) {
                                        theSelectedItemIds.append("@@");
                                    }
                                    if (i > 0) {
                                        preConditionsText.append("\n");
                                    }
                                    preConditionsList.append(text[i]);
                                    // Example: picking positions 0 and 2, labelled Asthma and
                                    // Diabetes, gives the list "Asthma@@@Diabetes", the index
                                    // "1@@3" and the display text "0: Asthma" and "2: Diabetes" on
                                    // two lines. The index is the list position plus one, not the
                                    // id stored in the Note title.
                                    theSelectedItemIds.append((which[i] + 1));
                                    preConditionsText.append(which[i]).append(": ").append(text[i]);
                                }


                                //set text to view text view field
                                AddDependentActivity.this.preConditionsText.setText(preConditionsText.toString());

                                //save selected list index to preferences
                                savePreference(AddDependentActivity.this, PREF_CONDITIONS_INDEX, theSelectedItemIds.toString());

                                //save selected list text to preferences
                                savePreference(AddDependentActivity.this, PREF_CONDITIONS_LIST, preConditionsList.toString());

                                return true;
                            }
                        })
                        .positiveText(R.string.choose).show();
            }

        });


        // These requests start after all listeners are set and return at once. The dialogs show
        // the previously cached Realm data until the replies are stored.
        loadPreConditions();

        loadInsurancePlans();

        postPrincipalDetails();

    }


    /**
     * Receives a zero-based month. The same formatted string is shown on the button and kept in
     * dateOfBirth for validation and upload.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // update BirthDate Display
        dateOfBirthButton.setText(formatDate(year, monthOfYear, dayOfMonth));

        // set DOB
        setDateOfBirth(formatDate(year, monthOfYear, dayOfMonth));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // close the screen on the Home/Up button
        int id = item.getItemId();

        // The Up arrow ends the activity, and the call still passes to super, which returns its
        // own result.
        if (id == android.R.id.home) {
            finish();
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Acts only when a network is available and some Prescription row has rxNumber equal to the
     * stored member_no; the first such row supplies every field. Its only lasting effect is
     * storing MEMBER_NEW_ID, which the dependent save request sends later.
     */
    public void postPrincipalDetails() {


        //send member details and plan details

        if (isNetworkAvailable()) {

            RealmResults<Prescription> CheckResults = realm.where(Prescription.class).equalTo("rxNumber", getPreference(AddDependentActivity.this, "member_no")).findAll();
            //try to grab the data from the database first
            if (CheckResults.size() > 0) {

                com.androidnetworking.AndroidNetworking.post("https://api.service-host.example/mobile_api/ami/add_principal_member.php")
                        .addBodyParameter("METHOD", "MEMBERUPDATE")
                        .addBodyParameter("RESPONSETYPE", "JSON")
                        .addBodyParameter("PRINCIPAL_ID", CheckResults.get(0).getQuantity()) //principal id
                        .addBodyParameter("MEMBER_NO", CheckResults.get(0).getRxNumber()) //member no
                        .addBodyParameter("SURNAME", CheckResults.get(0).getStrength()) //surname
                        .addBodyParameter("OTHERNAMES", CheckResults.get(0).getForm()) //othernames
                        .addBodyParameter("SEX", CheckResults.get(0).getDirections()) //sex
                        .addBodyParameter("DATE_OF_BIRTH", CheckResults.get(0).getIndication()) //date of birth
                        .addBodyParameter("MEMBER_PLAN", CheckResults.get(0).getDaysSupply()) //member plan
                        .addBodyParameter("MEMBER_PLAN_ID", CheckResults.get(0).getPrescriberName()) //member plan id
                        .addBodyParameter("PHONE_NUMBER", CheckResults.get(0).getPharmacyPhone()) //phone number
                        .addBodyParameter("MEMBER_ID", CheckResults.get(0).getDrugName()) //member id
                        .addBodyParameter("MEMBER_TYPE", CheckResults.get(0).getRoute()) //member type
                        .addBodyParameter("RELATIONSHIP_TYPE", CheckResults.get(0).getFrequency()) //relationship type
                        .addBodyParameter("EXPIRY_DATE", CheckResults.get(0).getIndication2()) //expiry date
                        .addBodyParameter("EMPLOYER_ID", CheckResults.get(0).getPrescriberNpi()) //employer id
                        .addBodyParameter("EMPLOYER", CheckResults.get(0).getRefills()) //employer name
                        .addBodyParameter("INS_COMPANY", "NMH") //ins company
                        .setPriority(com.androidnetworking.common.Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            // Errors are only logged, so member_new_id keeps whatever value was
                            // stored before, or stays unset.
                            @Override
                            public void onError(com.androidnetworking.error.ANError anError) {

                                System.out.println("Return JSON Errors : " + anError.getErrorDetail() + " " + anError.getMessage());

                            }

                            @Override
                            public void onResponse(String response) {

                                if (response != null) {

                                    System.out.println("Add principal json response : " + response);

                                    try {
                                        JSONObject jsonObject = new JSONObject(response);

                                        System.out.println("Return JSON String Values : " + response);

                                        // getString throws when MEMBER_NEW_ID is absent, and the
                                        // catch below handles that. An empty value is skipped, so
                                        // an id stored earlier isn't overwritten with "".
                                        if (!jsonObject.getString("MEMBER_NEW_ID").isEmpty()) {
                                            savePreference(AddDependentActivity.this, "member_new_id", jsonObject.getString("MEMBER_NEW_ID"));
                                        }


                                    } catch (JSONException e) {

                                        System.out.println("Return JSON Exceptions : " + e);
                                    }


                                }

                            }
                        });
            }

        }
    }



    /**
     * Refreshes the cached condition list from the server when a network is available. Failures
     * only log, leaving the old Note rows as they are.
     */
    public void loadPreConditions() {


        if (isNetworkAvailable()) {


            com.androidnetworking.AndroidNetworking.post("http://api.service-host.example/mobile_api/ami/existing_conditions_list.php")
                    .addBodyParameter("REQUEST_METHOD", "POST")
                    .addBodyParameter("METHOD", "PRECONDITIONSLIST")
                    .addBodyParameter("RESPONSETYPE", "JSON")
                    .setPriority(com.androidnetworking.common.Priority.HIGH)
                    .build()
                    .getAsJSONArray(new com.androidnetworking.interfaces.JSONArrayRequestListener() {
                        @Override
                        public void onError(com.androidnetworking.error.ANError anError) {
                            System.out.println("Return JSON Exceptions on response body : " + anError.getErrorBody());
                            Log.d("JSONexception", "onError errorDetail : " + anError.getErrorDetail());
                        }

                        @Override
                        public void onResponse(JSONArray response) {

                            if (response != null) {

                                JSONArray jsonArray;
                                try {
                                    // Re-parses the array from its text, giving a separate copy
                                    // that the loop below reads.
                                    jsonArray = new JSONArray(response.toString());

                                    System.out.println("Return JSON String Values now : " + jsonArray);

                                    StringBuilder preconditionsResponse = new StringBuilder();

                                    if (jsonArray != null) {

                                        // Deletion and inserts share one transaction, so readers
                                        // see either the old list or the whole new one, never a
                                        // half-filled table.
                                        realm.beginTransaction();

                                        // An empty array deletes nothing and adds nothing, so the
                                        // previous conditions stay cached.
                                        if (jsonArray.length() > 0) {
                                            //delete existing results
                                            RealmResults<Note> notetResults = realm.where(Note.class).findAll();
                                            if (notetResults.size() > 0) {
                                                notetResults.deleteAllFromRealm();
                                            }
                                        }

                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            //add new results
                                            Note row = realm.createObject(Note.class);
                                            // Each condition's id goes into title and its name
                                            // into body. Only body is listed by getConditionNames.
                                            row.setTitle(jsonArray.getJSONObject(j).getString("id")); //condition id
                                            row.setBody(jsonArray.getJSONObject(j).getString("condition")); //condition name

                                            System.out.println("JSON Array item name: " + jsonArray.getJSONObject(j).getString("condition"));

                                        }
                                        realm.commitTransaction();

                                    }


                                } catch (JSONException e) {

                                    System.out.println("Return JSON Exceptions on try decode : " + e.getMessage());
                                    // A missing "id" or "condition" key throws partway through the
                                    // loop. Cancelling undoes the deletion and any rows already
                                    // created, leaving the old list intact.
                                    if (realm.isInTransaction()) {
                                        realm.cancelTransaction();
                                    }
                                }

                            }
                        }
                    });

        }
    }


    /**
     * Same refresh pattern as loadPreConditions, but it stores Member rows that the health plan
     * dialog reads.
     */
    public void loadInsurancePlans() {


        if (isNetworkAvailable()) {


            com.androidnetworking.AndroidNetworking.post("http://api.service-host.example/mobile_api/ami/insurance_plans_list.php")
                    .addBodyParameter("REQUEST_METHOD", "POST")
                    .addBodyParameter("METHOD", "PRECONDITIONSLIST")
                    .addBodyParameter("RESPONSETYPE", "JSON")
                    .setPriority(com.androidnetworking.common.Priority.HIGH)
                    .build()
                    .getAsJSONArray(new com.androidnetworking.interfaces.JSONArrayRequestListener() {
                        @Override
                        public void onError(com.androidnetworking.error.ANError anError) {
                            System.out.println("Return JSON Exceptions on response body : " + anError.getErrorBody());
                            Log.d("JSONexception", "onError errorDetail : " + anError.getErrorDetail());
                        }

                        @Override
                        public void onResponse(JSONArray response) {

                            if (response != null) {

                                JSONArray jsonArray;
                                try {
                                    jsonArray = new JSONArray(response.toString());

                                    System.out.println("Return JSON String Values now : " + jsonArray);

                                    StringBuilder preconditionsResponse = new StringBuilder();

                                    if (jsonArray != null) {

                                        // As with conditions, deletion and inserts share one
                                        // transaction so the plan list is replaced as a whole.
                                        realm.beginTransaction();

                                        if (jsonArray.length() > 0) {
                                            //delete existing results
                                            RealmResults<Member> memelistResults = realm.where(Member.class).findAll();
                                            if (memelistResults.size() > 0) {
                                                memelistResults.deleteAllFromRealm();
                                            }
                                        }

                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            //add new results
                                            Member row = realm.createObject(Member.class);
                                            row.setCompanyId(jsonArray.getJSONObject(j).getString("CompanyID"));
                                            row.setCompany(jsonArray.getJSONObject(j).getString("Company"));
                                            row.setPlanId(jsonArray.getJSONObject(j).getString("PlanID"));
                                            // Plan is the field that getInsurancePlanNames lists;
                                            // the other values are stored alongside it on the same
                                            // row.
                                            row.setPlan(jsonArray.getJSONObject(j).getString("Plan"));
                                            row.setInsCompany(jsonArray.getJSONObject(j).getString("ins_company"));

                                            System.out.println("JSON Array plan name: " + jsonArray.getJSONObject(j).getString("Plan"));

                                        }
                                        realm.commitTransaction();

                                    }


                                } catch (JSONException e) {

                                    System.out.println("Return JSON Exceptions on try decode : " + e.getMessage());
                                    // A missing key on any item rolls back the deletion and
                                    // partial inserts, so the earlier plans remain.
                                    if (realm.isInTransaction()) {
                                        realm.cancelTransaction();
                                    }
                                }

                            }
                        }
                    });

        }
    }


    //validate forms
    public boolean validateForm() {

        // Returns false when surname, other names, phone, gender or date of birth is empty. Every
        // text field is marked before the result is returned, so all missing ones show their
        // errors together.
        String surname = surnameInput.getText().toString();
        String othernames = othernamesInput.getText().toString();
        String email = emailInput.getText().toString();
        String gender = genderInput.getText().toString();
        String nhis = nhisInput.getText().toString();
        String healthPlan = healthPlanInput.getText().toString();
        String phone = phoneInput.getText().toString();
        boolean validate;


        // Only the surname branch can set validate to true; later branches can only set it to
        // false. For example, a filled surname with an empty phone gives true, then false.
        if (surname.isEmpty()) {
            surnameInput.setError("Surname required");
            validate = false;
        } else {
            surnameInput.setError(null);
            validate = true;
        }


        if (othernames.isEmpty()) {
            othernamesInput.setError("Othernames required");
            validate = false;
        } else {
            othernamesInput.setError(null);

        }

        if (phone.isEmpty()) {
            phoneInput.setError("Phone number required");
            validate = false;
        } else {
            phoneInput.setError(null);

        }

        if (gender.isEmpty()) {
            genderInput.setError("Gender required");
            validate = false;
        } else {
            genderInput.setError(null);

        }


        //check date of birth
        if (!getDateOfBirth().equals("")) {
            // The date is checked last, so its early return still leaves the text-field errors
            // above visible. dateOfBirth is "" until onDateSet has run.
            dateOfBirthButton.setError(null);
        } else {
            dateOfBirthButton.setError("Select date of birth");
            return false;
        }


        // true only when all four text fields are non-empty and a date was picked.
        return validate;
    }
}
