package com.applovin.impl.a.a;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.confirm.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class ApplovinClickLambdaTest {

    // The confirm dialog's right button is the click lambda's case 10: it hands the click to the dialog's callback.
    @Test
    public void confirmDialogsRightButtonConfirmsThroughItsCallback() {
        ConfirmDialog dialog = new ConfirmDialog();
        int[] confirmed = {0};
        dialog.callback = () -> confirmed[0]++;

        new b_2(dialog, 10).onClick(null);

        assertEquals(1, confirmed[0]);
    }
}
