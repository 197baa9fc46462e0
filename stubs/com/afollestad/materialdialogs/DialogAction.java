// Stands in for MaterialDialog's DialogAction (which button was pressed); b_2 is its short name.
package com.afollestad.materialdialogs;

public class DialogAction {
    public static final b_2 POSITIVE = new b_2(), NEGATIVE = new b_2();
}
