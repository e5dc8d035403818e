package com.lanrivo.app.fx;

import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

}
