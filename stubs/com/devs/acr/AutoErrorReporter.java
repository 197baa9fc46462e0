// Stand-in for the crash reporter (AutoErrorReporter): saves a report of an uncaught crash in the app's files and passes the crash on.
package com.devs.acr;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class AutoErrorReporter {
    private final Application application;
    private String[] emails = {};
    private String subject = "";

    private AutoErrorReporter(Application application) {
        this.application = application;
    }

    public static AutoErrorReporter get(Application application) {
        return new AutoErrorReporter(application);
    }

    /** Addresses the report is meant for. */
    public AutoErrorReporter setEmailAddresses(String... emails) {
        this.emails = emails;
        return this;
    }

    public AutoErrorReporter setEmailSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public void start() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            save(thread, error);
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }

    private void save(Thread thread, Throwable error) {
        long now = System.currentTimeMillis();
        File file = new File(application.getFilesDir(), "crash_" + now + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println("Subject: " + subject);
            // The addresses and subject are only written into the saved file; the library uses
            // them to send the report by email.
            out.println("To: " + String.join(", ", emails));
            out.println("Time: " + new Date(now));
            out.println("App: " + application.getPackageName() + " " + versionName());
            out.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")");
            out.println("Thread: " + thread.getName());
            out.println();
            error.printStackTrace(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String versionName() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
