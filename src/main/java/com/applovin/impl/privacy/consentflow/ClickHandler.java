/*
 * One DialogInterface click listener serving two purposes chosen by index: index 0 treats target
 * as a Uri and forwards the click to EventLogger.onUriClicked, and any other index treats target
 * as an AlertDialogController and forwards it to handlePositiveClickFor.
 */
package com.applovin.impl.privacy.consentflow;

import android.content.DialogInterface;
import android.net.Uri;

import com.applovin.impl.sdk.dialog.AlertDialogController;

public final class ClickHandler
    implements DialogInterface.OnClickListener
{

    public final int index;
    public final Object target;

    public ClickHandler(Object obj, int i)
    {
        index = i;
        target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // target must match index, since a wrong pairing fails with ClassCastException at the
        // cast.
        switch (index)
        {
        default:
            AlertDialogController.handlePositiveClickFor((AlertDialogController)target, dialoginterface, i);
            return;

        case 0:
            EventLogger.onUriClicked((Uri)target, dialoginterface, i);
            return;
        }
    }
}
