/*
 * Empty FragmentActivity base that screens can extend for support-library fragments.
 */
package com.lanrivo.app.activity;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

}
