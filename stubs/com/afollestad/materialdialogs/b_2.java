// Stands in for MaterialDialog's DialogAction under its short name.
package com.afollestad.materialdialogs;

public class b_2 extends DialogAction {
}
