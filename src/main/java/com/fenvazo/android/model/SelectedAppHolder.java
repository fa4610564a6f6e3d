// SKELETON (home helper fills it)
package com.fenvazo.android.model;

public class SelectedAppHolder {
}
