/*
 * Shows a step-by-step service guide in a StepperLayout whose steps come from
 * ProcessStepperAdapter. A default Realm instance is opened in onCreate and closed in onDestroy,
 * so it stays open for the whole life of the activity. All four stepper callbacks are empty. As a
 * result, completing, failing, changing or leaving a step has no effect here.
 */
package com.brilatra.ace.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brilatra.ace.R;
import com.brilatra.ace.adapters.ProcessStepperAdapter;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import io.realm.Realm;

public class ServiceGuideActivity extends AppCompatActivity implements StepperLayout.StepperListener {

    /**
     * Public and open only between onCreate and onDestroy. Code that reaches it outside that
     * window gets no open instance.
     */
    public Realm realm;

    private StepperLayout stepperLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_guide);

        realm = Realm.getDefaultInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Service Guide");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        me.anwarshahriar.calligrapher.Calligrapher instance = new me.anwarshahriar.calligrapher.Calligrapher(this);
        instance.setFont(this, "fonts/open-sans/OpenSans-Regular.ttf", true);

        stepperLayout = (StepperLayout) findViewById(R.id.stepperLayout);
        // The adapter receives this activity's fragment manager and the activity itself as its
        // context.
        stepperLayout.setAdapter(new ProcessStepperAdapter(getSupportFragmentManager(), this));
        stepperLayout.setListener(this);

    }

    @Override
    public void onCompleted(View view) {

    }

    @Override
    public void onError(VerificationError stepView) {

    }

    @Override
    public void onStepSelected(int stepNumber) {

    }

    @Override
    public void onReturn() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the getDefaultInstance call in onCreate. Realm counts opened instances, so each
        // get needs a matching close.
        realm.close();
    }
}
