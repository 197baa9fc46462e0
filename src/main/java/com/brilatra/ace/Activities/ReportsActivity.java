/*
 * Builds a utilisation report for one member over a date range from Claim and Referral records in
 * Realm. onCreate reads the saved member number and policy end date, sets the range to the 24
 * months ending on that date, fills a spinner from Prescription records and draws the report
 * through refreshCharts and showMemberSummary. refreshCharts turns sums filtered by range and
 * member into in-patient and out-patient progress arcs, a six-slice pie chart of service costs and
 * amount labels. Choosing a spinner item or a new range in the picker changes the shared memberNo
 * or range fields and redraws. The Realm opened in onCreate is closed in onDestroy.
 */
package com.brilatra.ace.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.intrusoft.scatter.PieChart;
import com.intrusoft.scatter.ChartData;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.brilatra.ace.MainActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.model.Claim;
import com.brilatra.ace.model.Prescription;
import com.brilatra.ace.model.Referral;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import me.anwarshahriar.calligrapher.Calligrapher;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ReportsActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Opened in onCreate and closed in onDestroy; every query method reads through it.
     */
    public Realm realm;
    TextView memberNameText, facilityText, visitTypeText, claimAmountText, claimDateText, inPatientExpenseText, outPatientExpenseText, medicalText,administrativeText, dentalText, drugsText,labText, opticalText, totalExpenseText;
    ArcProgress inpatientProgress, outpatientProgress;
    CoordinatorLayout mainContent;
    Button dateRangeButton;
    PieChart pieChart;
    List<ChartData> pieSlices;

    /**
     * Bounds for the Realm between queries on claim and referral dates; both are first derived
     * from the saved policy end date and are replaced by onDateSet.
     */
    Date rangeStart, rangeEnd;

    /**
     * Matched against the memberNo field of claims and referrals; starts as the saved member_no
     * and is replaced by the spinner choice.
     */
    String memberNo;

    /**
     * Passed to the picker as its auto-highlight setting.
     */
    private boolean rangeSelected = false;
    /**
     * Spinner labels built by loadMemberNames; getMemberName maps a label back to a record by
     * rebuilding the same form-plus-strength text.
     */
    private final ArrayList<String> memberLabels = new ArrayList<>();


    /**
     * Moves the given date back 24 months on a Calendar in the default time zone, with Calendar
     * clamping the day when the target month is shorter. Formatting to yyyy-MM-dd and parsing back
     * drops the time of day, so the result is midnight. On a parse failure the stack trace is
     * printed and null is returned.
     */
    public static Date getPolicyStartDate(Date policyEnd){

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(policyEnd);
        calendar.add(Calendar.MONTH,-24);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateInString = formatter.format(calendar.getTime());

        Date startDate = null;
        try {
            startDate = formatter.parse(dateInString);
            String startDateInString = formatter.format(startDate);
            System.out.println("Policy start date: " + startDateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return startDate;
    }

    /**
     * Rounds mainValue as a whole percentage of baseValue: 250 of 1000 gives 25, and 1 of 3 gives
     * 33. Zero over a zero base gives NaN, which Math.round turns into 0.
     */
    public int percentOf(double mainValue, double baseValue) {
        return (int) Math.round((mainValue * 100)/baseValue);
    }

    /**
     * Uses grouping and exactly two decimals with the default locale's symbols: 1234.5 becomes
     * 1,234.50, and 0.5 becomes .50 because the integer part is optional.
     */
    public String formatAmount(double amount){
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        System.out.println(formatter.format(amount));
        return formatter.format(amount);

    }

    /**
     * The preferences file and its key share the same name; apply writes in the background.
     */
    void saveString(Context context, String filename, String data){
        SharedPreferences sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(filename, data);
        editor.apply();

    }

    /**
     * Reads a double stored as its raw long bits under a key equal to the file name; with nothing
     * stored, the 0 default decodes to 0.0.
     */
    private double getSavedDouble(Context context, String param){
        SharedPreferences savedPrefs = context.getSharedPreferences(param, Context.MODE_PRIVATE);
        return Double.longBitsToDouble(savedPrefs.getLong(param, 0));
    }

    /**
     * The picker gives zero-based months, hence the +1. The parts are not zero-padded, and the
     * yyyy-MM-dd parser still accepts single digits between the dashes. The strings are saved,
     * shown on the button and parsed into the range fields, both at midnight, and then the charts
     * are redrawn.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

        String startdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        String enddate = yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd;

        saveString(this, "sync_start_date", startdate);
        saveString(this, "sync_end_date", enddate);

        String stringBuilder = "Report from " + startdate + " to " + enddate;
        dateRangeButton.setText(stringBuilder);

        System.out.println("Date range start: " + parseDateQuietly(startdate));
        System.out.println("Date range End: " + parseDateQuietly(enddate));

        setRangeStart(parseDateQuietly(startdate));
        setRangeEnd(parseDateQuietly(enddate));

        refreshCharts();
    }

    public void setMemberNo(String name) {
        memberNo = name;
    }

    public void setRangeStart(Date start){
        rangeStart = start;
    }

    /**
     * Scans every Prescription and returns the rxNumber of the first whose form and strength,
     * joined by one space, equal the label. Returns null when none matches; with duplicate labels,
     * the first in query order wins.
     */
    public String getMemberName(String label){
        RealmResults<Prescription> member = realm.where(Prescription.class).findAll();
        for (int i = 0; i < member.size(); i++) {
            if (label.equals(member.get(i).getForm() + " " + member.get(i).getStrength())) return member.get(i).getRxNumber();
        }
        return null;
    }

    public void setRangeEnd(Date start){
        rangeEnd = start;
    }

    /**
     * The preferences file and its key share the name; null when nothing is stored.
     */
    public String getSavedString(String prefsName) {

        SharedPreferences pref;
        String data;
        pref = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        data = pref.getString(prefsName, null);

        return data;
    }

    /**
     * Same file-and-key scheme as getSavedString, giving false when unset.
     */
    public boolean getSavedBoolean(String prefsName) {

        SharedPreferences pref;
        boolean data;
        pref = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        data = pref.getBoolean(prefsName, false);

        return data;
    }

    /**
     * Sums claims dated within the range, ends included, for the current member and visit type; no
     * matches gives 0. Each sumOfClaims is a string parsed as a double, so a non-numeric value
     * throws NumberFormatException out of this method.
     */
    public double sumClaimsByType(String visitType){

        RealmResults<Claim> claims = realm.where(Claim.class).between("claimDate",getRangeStart(), getRangeEnd()).beginGroup().equalTo("memberNo", getMemberNo()).equalTo("typeOfVisit",visitType).endGroup().findAll();

        double sum = 0;
        for (int i = 0; i < claims.size(); i++ ) {
            sum +=  Double.parseDouble(claims.get(i).getSumOfClaims());
        }

        return sum;
    }

    /**
     * Filters referrals the same way on referralReason and sums their urgency field parsed as a
     * double, so a non-numeric urgency throws NumberFormatException. The print lines only log the
     * filter values and results.
     */
    public double sumItemServiceCosts(String itemService){

        RealmResults<Referral> referrals = realm.where(Referral.class).between("referralDate",getRangeStart(), getRangeEnd()).beginGroup().equalTo("memberNo", getMemberNo()).equalTo("referralReason", itemService).endGroup().findAll();

        System.out.println("Date range: " + getRangeStart() + " " + getRangeEnd());
        System.out.println("item service: " + itemService);
        System.out.println("member number : " + getMemberNo());

        double sum = 0;
        for (int i = 0; i < referrals.size(); i++ ) {
            sum += Double.parseDouble(referrals.get(i).getUrgency());
        }

        System.out.println("item results : " + referrals);
        return sum;
    }

    /**
     * Parses yyyy-MM-dd into a Date at midnight in the default time zone and prints it back in the
     * same pattern; on ParseException the trace is printed and null is returned.
     */
    public Date parseDate(String date){

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        try {
            startDate = formatter.parse(date);
            String startDateInString = formatter.format(startDate);
            System.out.println(startDateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return startDate;
    }

    /**
     * Same parsing and null-on-failure as parseDate; only the log line differs, printing the
     * Date's own toString form.
     */
    public Date parseDateQuietly(String date){

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        try {
            startDate = formatter.parse(date);
            System.out.println(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return startDate;
    }

    public Date getRangeStart(){
        return rangeStart;
    }

    public Date getRangeEnd(){
        return rangeEnd;
    }

    public String getMemberNo() {
        return memberNo;
    }

    /**
     * Rebuilds the labels from scratch, ordered by rxNumber, each as form, a space, then strength;
     * must run before the spinner items are set.
     */
    public void loadMemberNames() {

        memberLabels.clear();

        RealmResults<Prescription> memberNames = realm.where(Prescription.class).findAll().sort("rxNumber", Sort.ASCENDING);

        for (int i = 0; i < memberNames.size(); i++) {
            memberLabels.add(memberNames.get(i).getForm() + " " + memberNames.get(i).getStrength());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reports_layout);
        //Set up the toolbar for action bar functionality
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Utilisation Reports");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mainContent = (CoordinatorLayout) findViewById(R.id.notification_main_content);

        memberNameText = (TextView) findViewById(R.id.recent_member_name);
        facilityText = (TextView) findViewById(R.id.recent_facility);
        visitTypeText = (TextView) findViewById(R.id.recent_visit_type);
        claimAmountText = (TextView) findViewById(R.id.recent_claim_amount);
        claimDateText = (TextView) findViewById(R.id.recent_claim_date);
        dateRangeButton = (Button) findViewById(R.id.date_range_button);
        inPatientExpenseText = (TextView) findViewById(R.id.in_patient_expense);
        outPatientExpenseText = (TextView) findViewById(R.id.out_patient_expense);
        totalExpenseText = (TextView) findViewById(R.id.total_expense);
        administrativeText = (TextView) findViewById(R.id.administrative);
        medicalText = (TextView) findViewById(R.id.medical);
        drugsText = (TextView) findViewById(R.id.drugs);
        labText = (TextView) findViewById(R.id.lab);
        opticalText = (TextView) findViewById(R.id.optical);
        dentalText = (TextView) findViewById(R.id.dental);

        inpatientProgress = (ArcProgress) findViewById(R.id.inpatient_progress);
        outpatientProgress = (ArcProgress) findViewById(R.id.outpatient_progress);

        new Calligrapher(this).setFont(this, "fonts/open-sans/OpenSans-Regular.ttf", true);

        realm = Realm.getDefaultInstance();

        pieChart = (PieChart) findViewById(R.id.item_service_summary);
        pieChart.setTextSize(0.8f);
        pieChart.setAboutTextSize(38f);
        pieChart.setAboutChart("Service Expenses");
        pieSlices = new ArrayList<>();

        final MaterialSpinner materialSpinner = (MaterialSpinner) findViewById(R.id.account_spinner);

        // The range must be set before the first refreshCharts, since every sum filters on it; it
        // runs from 24 months before the saved policy end date up to that date.
        setMemberNo(getSavedString("member_no"));
        setRangeStart(getPolicyStartDate(parseDate(getSavedString("policy_end_date"))));
        setRangeEnd(parseDate(getSavedString("policy_end_date")));

        loadMemberNames();

        // toArray hands the spinner a separate array, so a later loadMemberNames call does not
        // change its items by itself.
        materialSpinner.setItems(memberLabels.toArray(new String[memberLabels.size()]));

        materialSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // The chosen label becomes an rxNumber, which is stored as the member number used
                // by every chart query; a null from getMemberName is stored as it is.
                setMemberNo(getMemberName(item));
                refreshCharts();
                showMemberSummary();
            }
        });

        dateRangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDateRangePicker();
            }
        });

        // Initial draw with the saved member and the policy range.
        refreshCharts();

        // Runtime exceptions here, such as a claim amount that fails to parse, are printed so the
        // screen still opens.
        try {
            showMemberSummary();
        }
        catch (RuntimeException ex){
            ex.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow reopens MainActivity, clearing activities above it, only when the
        // nationwide_member_activated flag is set. This screen finishes in both cases, and the
        // event still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {

            if (getSavedBoolean("nationwide_member_activated")){
                Intent goHomeIntent = new Intent(this, MainActivity.class);
                goHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goHomeIntent);
            }

            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A picker recreated by the fragment manager, for example after rotation, is found by the
        // tag openDateRangePicker uses and gets this activity as its listener again.
        DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag("Datepickerdialog");

        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    public void showMemberSummary(){
        // Uses the first claim found for the member, with no date filter; with none, all five
        // summary fields are blanked. The amount is parsed as a double before formatting, so a
        // non-numeric value throws.
        RealmResults<Claim> claims = realm.where(Claim.class).equalTo("memberNo", getMemberNo()).findAll();
        if (claims.size() > 0){
            memberNameText.setText(claims.get(0).getReference() + " " + claims.get(0).getProvider());
            facilityText.setText(claims.get(0).getFacilityName());
            visitTypeText.setText(claims.get(0).getAuthCode());
            claimAmountText.setText("GHC "+ formatAmount(Double.parseDouble(claims.get(0).getSumOfClaims())));
            claimDateText.setText(claims.get(0).getDate());
        }
        else {
            memberNameText.setText("");
            facilityText.setText("");
            visitTypeText.setText("");
            claimAmountText.setText("");
            claimDateText.setText("");
        }
    }

    public void refreshCharts(){

        // The arcs show spending as a whole percentage of the saved in-patient and out-patient
        // limits, for example 250 against a limit of 1000 gives 25.
        inpatientProgress.setProgress(percentOf(sumClaimsByType("In-Patient"), getSavedDouble(this, "in_patient_limit")));
        outpatientProgress.setProgress(percentOf(sumClaimsByType("Out-Patient"), getSavedDouble(this, "out_patient_limit")));
        inPatientExpenseText.setText("In-Patient Expense: GHC " + formatAmount(sumClaimsByType("In-Patient")));
        outPatientExpenseText.setText("Out-Patient Expense: GHC " + formatAmount(sumClaimsByType("Out-Patient")));
        // The total covers every visit type in the range, so it exceeds the in-patient plus
        // out-patient figures when other visit types exist.
        totalExpenseText.setText("Total: GHC " + formatAmount(getTotalClaims()));

        pieSlices.clear();

        // The administrative slice takes whatever of 100 the other five rounded percentages leave,
        // so the six slices add to 100. For example, costs of 1, 1 and 1 for drugs, lab and
        // medical round to 33 each, leaving 1 for administrative even with no administrative cost.
        pieSlices.add(new ChartData(getAdministrativePercent() + "%", getAdministrativePercent(), -1, ContextCompat.getColor(this, R.color.administrative)));
        pieSlices.add(new ChartData(percentOf(sumItemServiceCosts("Drugs"), getGrandTotal()) + "%", percentOf(sumItemServiceCosts("Drugs"), getGrandTotal()), -1, ContextCompat.getColor(this, R.color.drugs)));
        pieSlices.add(new ChartData(percentOf(sumItemServiceCosts("Laboratory"), getGrandTotal()) + "%", percentOf(sumItemServiceCosts("Laboratory"), getGrandTotal()), -1, ContextCompat.getColor(this, R.color.labs)));
        pieSlices.add(new ChartData(percentOf(sumItemServiceCosts("Medical"), getGrandTotal()) + "%", percentOf(sumItemServiceCosts("Medical"), getGrandTotal()), -1, ContextCompat.getColor(this, R.color.medical)));
        pieSlices.add(new ChartData(percentOf(sumItemServiceCosts("Optical"), getGrandTotal()) + "%", percentOf(sumItemServiceCosts("Optical"), getGrandTotal()), -1, ContextCompat.getColor(this, R.color.optical)));
        pieSlices.add(new ChartData(percentOf(sumItemServiceCosts("Dental"), getGrandTotal()) + "%", percentOf(sumItemServiceCosts("Dental"), getGrandTotal()), -1, ContextCompat.getColor(this, R.color.dental)));

        pieChart.setChartData(pieSlices);

        // These labels show the raw amount for each service; each call reruns its referral query.
        administrativeText.setText("Administrative : GHC " + formatAmount(sumItemServiceCosts("Administrative")));
        drugsText.setText("Drugs : GHC " + formatAmount(sumItemServiceCosts("Drugs")));
        medicalText.setText("Medical : GHC " + formatAmount(sumItemServiceCosts("Medical")));
        opticalText.setText("Optical : GHC " + formatAmount(sumItemServiceCosts("Optical")));
        dentalText.setText("Dental : GHC " + formatAmount(sumItemServiceCosts("Dental")));
        labText.setText("Lab : GHC " + formatAmount(sumItemServiceCosts("Laboratory")));

    }

    /**
     * Sum across the six referral reasons; when all are 0, every percentOf against it gives 0 and
     * the administrative share becomes 100.
     */
    public double getGrandTotal(){
        return sumItemServiceCosts("Administrative") + sumItemServiceCosts("Drugs") + sumItemServiceCosts("Medical") + sumItemServiceCosts("Optical") + sumItemServiceCosts("Dental") + sumItemServiceCosts("Laboratory");
    }

    public int getAdministrativePercent(){
        int drugsPercent = percentOf(sumItemServiceCosts("Drugs"), getGrandTotal());
        int labPercent = percentOf(sumItemServiceCosts("Laboratory"), getGrandTotal());
        int medicalPercent = percentOf(sumItemServiceCosts("Medical"), getGrandTotal());
        int opticalPercent = percentOf(sumItemServiceCosts("Optical"), getGrandTotal());
        int dentalPercent = percentOf(sumItemServiceCosts("Dental"), getGrandTotal());

        return 100 - (drugsPercent + labPercent + medicalPercent + opticalPercent + dentalPercent);
    }

    /**
     * Same filter as sumClaimsByType but without the visit-type condition.
     */
    public double getTotalClaims() {
        double sum = 0;

        RealmResults<Claim> claims = realm.where(Claim.class).between("claimDate", getRangeStart(), getRangeEnd()).equalTo("memberNo", getMemberNo()).findAll();
        for (int i = 0; i < claims.size(); i++) {
            sum += Double.parseDouble(claims.get(i).getSumOfClaims());
        }

        return sum;

    }

    /**
     * Opens the picker on today's date; the tag passed to show must match the one onResume looks
     * up.
     */
    public void openDateRangePicker() {

        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        dpd.setStartTitle("RANGE FROM");
        dpd.setEndTitle("RANGE TO");
        dpd.setAutoHighlight(rangeSelected);
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm after the superclass teardown; no query may run after this.
        realm.close();
    }
}
