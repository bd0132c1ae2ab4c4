// Stand-in for AlivcShowMoreDialog of the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.view.choice;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the Aliyun player skin's AlivcShowMoreDialog: the dialog that holds the "more"
 * panel; a plain dialog showing the content it is given.
 */
public class AlivcShowMoreDialog extends Dialog {

    public AlivcShowMoreDialog(Context context) {
        super(context);
    }
}
