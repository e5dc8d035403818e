package com.example.testpic;

import android.app.Activity;

public class PublishedActivity extends Activity {

}
