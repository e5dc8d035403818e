package com.lanrivo.app;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import com.lanrivo.mobile.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void inflates() {
        Context c = RuntimeEnvironment.getApplication();
        View v = View.inflate(c, R.layout.activity_splash, null);
        assertNotNull(v.findViewById(R.id.iamgeview_logo));
    }
}
