// Replacement for the in-house net.gtr.framework library (not served anywhere), written from the
// app's callers (ui/fragment/SimpleDialogFragment).
package net.gtr.framework.rx;

import android.view.View;

import java.io.Serializable;

/**
 * What SimpleDialogFragment shows: texts, an optional custom layout and the button actions. The
 * views and listeners are not serialised with the fragment's arguments.
 */
public class Actions4SimpleDlg implements Serializable {
    public String title;
    public String message;
    public String confirmBtnText;
    public String cancelBtnText;
    public String moreText;
    public transient View layoutView;
    public transient View.OnClickListener confirmListener;
    public transient View.OnClickListener cancelListener;
    public transient View.OnClickListener moreListener;
}
